// Stand-in for the colour-picker dialog library: told of each colour the user selects in the dialog.
package com.b.a;

public interface g {
	void a(int color);
}
