/*
 * Share handler. It builds an ACTION_SEND intent of type text/plain, with the app name as the
 * subject and the share message plus the store link as the text, and launches it through a chooser
 * titled "Choose one".
 */
package appo.calligraphyart.calligraphylogo;

import android.content.Intent;
import android.view.View;

/**
 * Shares a text message that links to this app's own store listing.
 */
class VignetteShareTextClickListener implements View.OnClickListener {
    final StarCalliVignateActivity activity;

    VignetteShareTextClickListener(StarCalliVignateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Any exception while the intent is built or started is caught and dropped, so a failure
        // shows nothing to the user and leaves the screen as it was.
        try {
            Intent sendIntent = new Intent("android.intent.action.SEND");
            sendIntent.setType("text/plain");
            sendIntent.putExtra("android.intent.extra.SUBJECT", this.activity.getResources().getString(R.string.app_name));
            // The text is the share message, then the store link ending in this app's package
            // name, then a blank line.
            String shareBody = this.activity.getResources().getString(R.string.sharemsg) + "https://play.google.com/store/apps/details?id=" + this.activity.getApplicationContext().getPackageName() + " \n\n";
            sendIntent.putExtra("android.intent.extra.TEXT", shareBody);
            // The chooser makes the user pick a receiving app on every share, even if a default is
            // set.
            this.activity.startActivity(Intent.createChooser(sendIntent, "Choose one"));
        } catch (Exception e) {
        }
    }
}
