/*
 * Click handler that routes a tap to the screen's own back-press handling, so the view acts like
 * the back key.
 */
package appo.calligraphyart.calligraphylogo;

import android.view.View;

class BackClickListener implements View.OnClickListener
{
	final StarCalliSave_Images_ShowActivity activity;
	
	BackClickListener(StarCalliSave_Images_ShowActivity activity)
	{
		this.activity = activity;
	}

	public void onClick(View view)
	{
		this.activity.onBackPressed();
	}
}
