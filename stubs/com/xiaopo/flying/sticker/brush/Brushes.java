// Stand-in for the sticker view library: the fixed set of brushes, in id order.
package com.xiaopo.flying.sticker.brush;

import android.content.Context;

import appo.calligraphyart.calligraphylogo.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds six brushes, all of type 0, built by init, which must run before either getBrushes call.
 */
public class Brushes {
	private static Brush[] brushes;

	public static void init(Context context) {
		brushes = new Brush[] {
				new Brush(0, 0, "Fine pen", R.drawable.brush_0, 0xFF000000, 1f, 8f),
				new Brush(1, 0, "Pen", R.drawable.brush_1, 0xFF1A237E, 2f, 16f),
				new Brush(2, 0, "Marker", R.drawable.brush_2, 0xFFD32F2F, 4f, 30f),
				new Brush(3, 0, "Brush", R.drawable.brush_3, 0xFF4488CC, 6f, 45f),
				new Brush(4, 0, "Broad brush", R.drawable.brush_4, 0xFF388E3C, 10f, 70f),
				new Brush(5, 0, "Roller", R.drawable.brush_5, 0xFFFFA000, 20f, 110f)
		};
	}

	public static Brush[] getBrushes(Context context) {
		return brushes;
	}

	public static List<Brush> getBrushes(Context context, int type) {
		List<Brush> list = new ArrayList<Brush>();
		for (Brush brush : brushes)
			if (brush.type == type)
				list.add(brush);
		return list;
	}
}
