// Stand-in for the colour-picker dialog library: the picker's look.
package com.b.a;

public enum f {
	FLOWER
}
