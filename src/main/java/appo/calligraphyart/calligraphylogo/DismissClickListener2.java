package appo.calligraphyart.calligraphylogo;

import android.content.DialogInterface;

class DismissClickListener2 implements DialogInterface.OnClickListener {
    final StarCalliEditTextActivity activity;

    DismissClickListener2(StarCalliEditTextActivity activity) {
        this.activity = activity;
    }

    public void onClick(DialogInterface dialog, int which) {
    }
}
