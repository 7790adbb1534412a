// Stand-in for the colour-picker dialog library: told of each colour the user selects in the dialog.
package com.flask.colorpicker;

public interface OnColorSelectedListener {
	void onColorSelected(int selectedColor);
}
