// Stand-in for the colour-picker dialog library: builds a dialog of `density` hue swatches to tap and,
// optionally, an editable "#RRGGBB" field; its buttons hand the chosen colour to the listeners.
package com.flask.colorpicker.builder;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.flask.colorpicker.ColorPickerView;
import com.flask.colorpicker.OnColorSelectedListener;

public class ColorPickerDialogBuilder {
	private static final int SWATCHES_PER_ROW = 6;

	private final Context context;
	private String title;
	private int selectedColor;
	private int density;
	private OnColorSelectedListener selectListener;
	private String positiveText, negativeText;
	private ColorPickerClickListener positiveListener;
	private DialogInterface.OnClickListener negativeListener;
	private boolean showEditText;
	private int editTextColor = Color.BLACK;
	private EditText colorEdit;

	private ColorPickerDialogBuilder(Context context) {
		this.context = context;
	}

	public static ColorPickerDialogBuilder with(Context context) {
		return new ColorPickerDialogBuilder(context);
	}

	public ColorPickerDialogBuilder setTitle(String title) {
		this.title = title;
		return this;
	}

	public ColorPickerDialogBuilder initialColor(int initialColor) {
		selectedColor = initialColor;
		return this;
	}

	/** The swatch dialog has one look for every type. */
	public ColorPickerDialogBuilder wheelType(ColorPickerView.WHEEL_TYPE type) {
		return this;
	}

	public ColorPickerDialogBuilder density(int density) {
		this.density = density;
		return this;
	}

	public ColorPickerDialogBuilder setOnColorSelectedListener(OnColorSelectedListener listener) {
		selectListener = listener;
		return this;
	}

	public ColorPickerDialogBuilder setPositiveButton(String text, ColorPickerClickListener listener) {
		positiveText = text;
		positiveListener = listener;
		return this;
	}

	public ColorPickerDialogBuilder setNegativeButton(String text, DialogInterface.OnClickListener listener) {
		negativeText = text;
		negativeListener = listener;
		return this;
	}

	public ColorPickerDialogBuilder showColorEdit(boolean showEditText) {
		this.showEditText = showEditText;
		return this;
	}

	public ColorPickerDialogBuilder setColorEditTextColor(int color) {
		editTextColor = color;
		return this;
	}

	/**
	 * The library's dialog shows a colour wheel; this one shows rows of swatches, so tapping a
	 * swatch by position depends on this layout, not the library's.
	 */
	public AlertDialog build() {
		float dp = context.getResources().getDisplayMetrics().density;
		LinearLayout content = new LinearLayout(context);
		content.setOrientation(LinearLayout.VERTICAL);
		int pad = (int) (16 * dp);
		content.setPadding(pad, pad, pad, pad);

		final Integer[] colors = new Integer[density];
		LinearLayout row = null;
		for (int i = 0; i < density; i++) {
			colors[i] = Color.HSVToColor(new float[] { 360f * i / density, 1f, 1f });
			if (i % SWATCHES_PER_ROW == 0) {
				row = new LinearLayout(context);
				content.addView(row);
			}
			View swatch = new View(context);
			swatch.setBackgroundColor(colors[i]);
			final int color = colors[i];
			swatch.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					choose(color);
					if (colorEdit != null)
						colorEdit.setText(hex(color));
				}
			});
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams((int) (40 * dp), (int) (40 * dp));
			params.setMargins((int) (2 * dp), (int) (2 * dp), (int) (2 * dp), (int) (2 * dp));
			row.addView(swatch, params);
		}

		if (showEditText) {
			colorEdit = new EditText(context);
			colorEdit.setSingleLine(true);
			colorEdit.setTextColor(editTextColor);
			colorEdit.setText(hex(selectedColor));
			colorEdit.addTextChangedListener(new TextWatcher() {
				@Override
				public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				}

				@Override
				public void onTextChanged(CharSequence s, int start, int before, int count) {
				}

				@Override
				public void afterTextChanged(Editable s) {
					try {
						int color = Color.parseColor(s.toString().trim());
						if (color != selectedColor)
							choose(color);
					} catch (IllegalArgumentException e) {
						// not a colour (yet): keep the last one
					}
				}
			});
			content.addView(colorEdit);
		}

		return new AlertDialog.Builder(context)
				.setTitle(title)
				.setView(content)
				.setPositiveButton(positiveText, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						positiveListener.onClick(dialog, selectedColor, colors);
					}
				})
				.setNegativeButton(negativeText, negativeListener)
				.create();
	}

	private void choose(int color) {
		selectedColor = color;
		selectListener.onColorSelected(color);
	}

	private static String hex(int color) {
		if (Color.alpha(color) == 0xFF)
			return String.format("#%06X", color & 0xFFFFFF);
		return String.format("#%08X", color);
	}
}
