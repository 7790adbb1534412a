/*
 * WebView client for the privacy-policy screen. When a page finishes it dismisses the activity's
 * progress dialog, and when loading fails it shows the error description in a short toast on the
 * host activity. The dialog must exist before the first page finishes.
 */
package appo.calligraphyart.calligraphylogo;

import android.app.Activity;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

class PrivacyPolicyWebViewClient
  extends WebViewClient
{
  private final Activity hostActivity;
  
  PrivacyPolicyWebViewClient(StarCalliPrivacyPolicyActivity activity, Activity hostActivity)
  {
    this.activity = activity;
    this.hostActivity = hostActivity;
  }
  
  public void onPageFinished(WebView webView, String url)
  {
    this.activity.progressDialog.dismiss();
    super.onPageFinished(webView, url);
  }
  
  public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl)
  {
    Toast.makeText(this.hostActivity, description, Toast.LENGTH_SHORT).show();
  }
  final StarCalliPrivacyPolicyActivity activity;
}
