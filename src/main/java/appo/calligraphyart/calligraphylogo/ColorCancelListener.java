package appo.calligraphyart.calligraphylogo;

import android.content.DialogInterface;

class ColorCancelListener implements DialogInterface.OnClickListener {
    final StarCalliEditTextGujActivity activity;

    ColorCancelListener(StarCalliEditTextGujActivity activity) {
        this.activity = activity;
    }

    public void onClick(DialogInterface dialog, int which) {
    }
}
