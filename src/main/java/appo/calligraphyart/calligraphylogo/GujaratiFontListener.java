/*
 * Handles a tap in a list of Gujarati fonts by loading the tapped font from the app's assets,
 * recording its asset path in shared config, and applying it to the activity's output text.
 */
package appo.calligraphyart.calligraphylogo;

import android.graphics.Typeface;
import android.view.View;
import android.widget.AdapterView;

class GujaratiFontListener implements AdapterView.OnItemClickListener {
    final StarCalliEditTextGujActivity activity;

    GujaratiFontListener(StarCalliEditTextGujActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position indexes the activity's fontNames array, so the list must be backed by that
        // array in the same order; both the stored path and the loaded asset get the same folder
        // prefix.
        AppConfig.selectedFontPath = "gujarati/" + this.activity.fontNames[position];
        this.activity.typeface = Typeface.createFromAsset(this.activity.getAssets(), "gujarati/" + this.activity.fontNames[position]);
        this.activity.outputText.setTypeface(this.activity.typeface);
    }
}
