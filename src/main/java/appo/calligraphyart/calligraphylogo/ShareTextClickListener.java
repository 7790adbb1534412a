/*
 * Opens a chooser to share plain text, with the app name as subject and the sharemsg string
 * followed by a store link built from this app's package name. Any failure is swallowed, and no
 * chooser appears.
 */
package appo.calligraphyart.calligraphylogo;

import android.content.Intent;
import android.view.View;

final class ShareTextClickListener implements View.OnClickListener {
    ShareTextClickListener(StarCalliTextActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        try {
            Intent shareIntent = new Intent("android.intent.action.SEND");
            shareIntent.setType("text/plain");
            shareIntent.putExtra("android.intent.extra.SUBJECT", this.activity.getResources().getString(R.string.app_name));
            String shareMessage = this.activity.getResources().getString(R.string.sharemsg);
            // The link follows the message with no separator, so any spacing before the link must
            // come from the sharemsg string.
            shareIntent.putExtra("android.intent.extra.TEXT", shareMessage + "https://play.google.com/store/apps/details?id=" + this.activity.getApplicationContext().getPackageName() + " \n\n");
            this.activity.startActivity(Intent.createChooser(shareIntent, "Choose one"));
        } catch (Exception e) {
        }

    }
final StarCalliTextActivity activity;
}
