/* Stand-in for the material-design progress dialog: a title in the given colour above a spinner. */
package com.gc.materialdesign.widgets;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Shows the title in the given colour above an indeterminate spinner, padded by 16
 * density-independent pixels.
 */
public class ProgressDialog extends Dialog {

	public ProgressDialog(Context context, String title, int titleColor) {
		super(context);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
		LinearLayout layout = new LinearLayout(context);
		layout.setOrientation(LinearLayout.VERTICAL);
		layout.setGravity(Gravity.CENTER_HORIZONTAL);
		layout.setPadding(pad, pad, pad, pad);
		TextView titleView = new TextView(context);
		titleView.setText(title);
		titleView.setTextColor(titleColor);
		titleView.setTextSize(18);
		layout.addView(titleView);
		ProgressBar spinner = new ProgressBar(context);
		spinner.setIndeterminate(true);
		layout.addView(spinner);
		setContentView(layout);
	}
}
