// Stand-in for the colour-picker dialog library: holds only the picker's look that the dialog builder takes.
package com.flask.colorpicker;

public class ColorPickerView {
	public enum WHEEL_TYPE {
		/**
		 * Only FLOWER here; the library's enum also has CIRCLE.
		 */
		FLOWER
	}
}
