// Stand-in for the sticker view library: a drawing brush (id, label, icon, default colour, size range).
package com.xiaopo.flying.sticker.a;

public class a_2 {
	public final int l;
	public final String z;
	public final int A;
	public final int j;
	final int type;
	private final float minSize, maxSize;

	a_2(int id, int type, String label, int icon, int color, float minSize, float maxSize) {
		this.l = id;
		this.type = type;
		this.z = label;
		this.A = icon;
		this.j = color;
		this.minSize = minSize;
		this.maxSize = maxSize;
	}

	/** Stroke width in pixels for a size fraction 0..1. */
	public float a(float fraction) {
		return minSize + (maxSize - minSize) * fraction;
	}
}
