// Stand-in for the sticker view library: the value popup of the brush size seek bar; it shows b(percent).
package com.xiaopo.flying.sticker.widget;

import android.content.Context;

public class SizePopupWindow extends a_2 {
	public SizePopupWindow(Context context) {
		super(context);
	}

	/** The size shown for a seek bar position of percent (0..100). */
	public float b(float percent) {
		return percent;
	}

	@Override
	String valueText(float percent) {
		return String.format("%.1f", b(percent));
	}
}
