/*
 * Loads the privacy policy URL from string resources into a WebView. A progress dialog stays up
 * until the page's client closes it.
 */
package appo.calligraphyart.calligraphylogo;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.webkit.WebView;

/**
 * Shows the privacy policy page, with a dialog until it has loaded.
 */
public class StarCalliPrivacyPolicyActivity extends Activity {
	ProgressDialog progressDialog;
	WebView webView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.starcalliactivity_privacy_policy);
		webView = (WebView) findViewById(R.id.webView1);
		// The client dismisses the dialog when the page finishes.
		progressDialog = new ProgressDialog(this);
		progressDialog.setMessage("Please Wait...");
		// Shown before loading starts, so it covers the whole load.
		progressDialog.show();
		webView.setWebViewClient(new PrivacyPolicyWebViewClient(this, this));
		webView.loadUrl(getString(R.string.privacy_policy_url));
	}
}
