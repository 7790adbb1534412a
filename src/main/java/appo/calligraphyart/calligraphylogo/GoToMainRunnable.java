/*
 * Runnable that starts the main screen from the splash activity and then finishes the splash, so
 * going back does not return to it.
 */
package appo.calligraphyart.calligraphylogo;

import android.content.Intent;

class GoToMainRunnable
  implements Runnable
{
  GoToMainRunnable(StarCalliSplashActivity activity)
  {
    this.activity = activity;
  }
  
  public void run()
  {
    Intent mainIntent = new Intent(this.activity, StarCalliMainActivity.class);
    this.activity.startActivity(mainIntent);
    this.activity.finish();
  }
  final StarCalliSplashActivity activity;
}
