// Stand-in for the sticker view library: a small popup that shows a seek bar's value as a percentage while it is dragged.
package com.xiaopo.flying.sticker.widget;

import android.content.Context;
import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

public class PercentPopupWindow extends PopupWindow {
	private final TextView label;

	public PercentPopupWindow(Context context) {
		super(context);
		label = new TextView(context);
		label.setTextColor(Color.WHITE);
		label.setBackgroundColor(0xCC000000);
		label.setPadding(16, 8, 16, 8);
		setContentView(label);
		setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
		setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		setTouchable(false);
	}

	String valueText(float percent) {
		return Math.round(percent) + "%";
	}

	void showValue(float percent) {
		label.setText(valueText(percent));
	}
}
