/*
 * Shows the splash layout and stores the store package name once. It then posts GoToMainRunnable
 * to run after 3000 ms on a Handler bound to the main thread.
 */
package appo.calligraphyart.calligraphylogo;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;

import star.store.AppConstants;

/**
 * Launcher screen: shows the dots for a moment, then opens the main screen.
 */
public class StarCalliSplashActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.starcalliactivity_splash);

		// The download screens read the store folder name from this preference.
		SharedPreferences prefs = getSharedPreferences(PrefsKeys.PREFS_NAME, Context.MODE_PRIVATE);
		// Written only when the key is absent, so a stored value is never replaced by a later
		// AppConstants value. commit writes the value before the method returns.
		if (!prefs.contains("packagename"))
			prefs.edit().putString("packagename", AppConstants.packageName).commit();

		new Handler().postDelayed(new GoToMainRunnable(this), 3000);
	}
}
