/*
 * Hands the composed canvas to the vignette screen. It hides the option list, clears the selection
 * and captures the canvas into AppConfig.bitmap, then starts the vignette activity and finishes
 * this one.
 */
package appo.calligraphyart.calligraphylogo;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.view.View;

final class VignetteClickListener implements View.OnClickListener {
    VignetteClickListener(StarCalliTextActivity activity) {
        this.activity = activity;
    }

    @SuppressLint({"NewApi"})
    public void onClick(View view) {
        this.activity.optionList.setVisibility(View.GONE);
        this.activity.stickerView.clearSelection();
        // Captured after hiding the options and clearing the selection. The bitmap reaches the
        // next screen through AppConfig.
        AppConfig.bitmap = this.activity.captureCanvas();
        Intent vignetteIntent = new Intent(this.activity, StarCalliVignateActivity.class);
        this.activity.startActivity(vignetteIntent);
        // finish() only schedules destruction, so the popup can still be dismissed on the next
        // line.
        this.activity.finish();
        this.activity.popupWindow.dismiss();
    }
	final StarCalliTextActivity activity;
}
