// Stand-in for the sticker view library: the fixed set of brushes, in id order.
package com.xiaopo.flying.sticker.a;

import android.content.Context;

import appo.calligraphyart.calligraphylogo.R;

import java.util.ArrayList;
import java.util.List;

public class b_2 {
	private static a_2[] brushes;

	public static void b(Context context) {
		brushes = new a_2[] {
				new a_2(0, 0, "Fine pen", R.drawable.brush_0, 0xFF000000, 1f, 8f),
				new a_2(1, 0, "Pen", R.drawable.brush_1, 0xFF1A237E, 2f, 16f),
				new a_2(2, 0, "Marker", R.drawable.brush_2, 0xFFD32F2F, 4f, 30f),
				new a_2(3, 0, "Brush", R.drawable.brush_3, 0xFF4488CC, 6f, 45f),
				new a_2(4, 0, "Broad brush", R.drawable.brush_4, 0xFF388E3C, 10f, 70f),
				new a_2(5, 0, "Roller", R.drawable.brush_5, 0xFFFFA000, 20f, 110f)
		};
	}

	public static a_2[] a(Context context) {
		return brushes;
	}

	public static List<a_2> a(Context context, int type) {
		List<a_2> list = new ArrayList<a_2>();
		for (a_2 brush : brushes)
			if (brush.type == type)
				list.add(brush);
		return list;
	}
}
