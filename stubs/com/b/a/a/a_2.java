// Stand-in for the colour-picker dialog library: the positive button's listener.
package com.b.a.a;

import android.content.DialogInterface;

public interface a_2 {
	void a(DialogInterface dialog, int selectedColor, Integer[] allColors);
}
