/*
 * Click listener that sends an ACTION_VIEW intent with a market: URI built from the app's package
 * name.
 */
package appo.calligraphyart.calligraphylogo;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * Opens this app's page in the store app.
 */
class RateUsListener implements View.OnClickListener {
    final Activity activity;

    RateUsListener(Activity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        try {
            // The market: scheme needs an installed store app. Without one,
            // ActivityNotFoundException is caught and the click does nothing.
            this.activity.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=" + this.activity.getApplicationContext().getPackageName())));
        } catch (ActivityNotFoundException e) {
        }
    }
}
