// Stand-in for the sticker view library: a drawing brush (id, label, icon, default colour, size range).
package com.xiaopo.flying.sticker.brush;

public class Brush {
	public final int id;
	public final String label;
	public final int icon;
	public final int color;
	final int type;
	private final float minSize, maxSize;

	Brush(int id, int type, String label, int icon, int color, float minSize, float maxSize) {
		this.id = id;
		this.type = type;
		this.label = label;
		this.icon = icon;
		this.color = color;
		this.minSize = minSize;
		this.maxSize = maxSize;
	}

	/** Stroke width in pixels for a size fraction 0..1. */
	public float strokeWidth(float fraction) {
		return minSize + (maxSize - minSize) * fraction;
	}
}
