// Stand-in for the sticker view library: a SeekBar that shows its value in a popup above the thumb while dragged.
package com.xiaopo.flying.sticker.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.SeekBar;

/**
 * On down and move, shows the progress percentage in a popup above the thumb; up or cancel
 * dismisses it.
 */
public class PopupSeekBar extends SeekBar {
	private PercentPopupWindow valuePopup;

	public PopupSeekBar(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setValuePopupWindow(PercentPopupWindow popup) {
		valuePopup = popup;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		boolean handled = super.onTouchEvent(event);
		if (valuePopup != null && isEnabled()) {
			switch (event.getActionMasked()) {
				case MotionEvent.ACTION_DOWN:
				case MotionEvent.ACTION_MOVE:
					valuePopup.showValue(getProgress() * 100f / getMax());
					int x = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) * getProgress() / getMax();
					int y = -2 * getHeight();
					if (valuePopup.isShowing())
						valuePopup.update(this, x, y, -1, -1);
					else
						valuePopup.showAsDropDown(this, x, y);
					break;
				case MotionEvent.ACTION_UP:
				case MotionEvent.ACTION_CANCEL:
					valuePopup.dismiss();
					break;
			}
		}
		return handled;
	}
}
