// Stand-in for the sticker view library: the value popup of the brush size seek bar; it shows sizeFor(percent).
package com.xiaopo.flying.sticker.widget;

import android.content.Context;

public class SizePopupWindow extends PercentPopupWindow {
	public SizePopupWindow(Context context) {
		super(context);
	}

	/** The size shown for a seek bar position of percent (0..100). */
	public float sizeFor(float percent) {
		return percent;
	}

	@Override
	String valueText(float percent) {
		return String.format("%.1f", sizeFor(percent));
	}
}
