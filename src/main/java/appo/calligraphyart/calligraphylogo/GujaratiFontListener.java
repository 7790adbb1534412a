package appo.calligraphyart.calligraphylogo;

import android.graphics.Typeface;
import android.view.View;
import android.widget.AdapterView;

class GujaratiFontListener implements AdapterView.OnItemClickListener {
    final StarCalliEditTextGujActivity activity;

    GujaratiFontListener(StarCalliEditTextGujActivity starCalliEditTextGujActivity) {
        this.activity = starCalliEditTextGujActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
        AppConfig.selectedFontPath = "gujarati/" + this.activity.fontNames[i];
        this.activity.typeface = Typeface.createFromAsset(this.activity.getAssets(), "gujarati/" + this.activity.fontNames[i]);
        this.activity.outputText.setTypeface(this.activity.typeface);
    }
}
