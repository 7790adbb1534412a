// Stand-in for the sticker view library: a canvas view with a background (colour and/or picture), brush strokes
// drawn over it, and movable stickers (drawables) on top; a touch selects and moves a sticker, or draws in brush mode.
package com.xiaopo.flying.sticker;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.xiaopo.flying.sticker.brush.Brush;

import java.util.ArrayList;
import java.util.List;

public class StickerView extends View {
	/** Brush mode: touches draw strokes instead of moving stickers. */
	public boolean brushMode;

	private static class Sticker {
		Drawable drawable;
		boolean isText;
		int index;
		final Matrix matrix = new Matrix();
	}

	private static class Stroke {
		final Path path = new Path();
		final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	}

	private final List<Sticker> stickers = new ArrayList<Sticker>();
	private final List<Stroke> strokes = new ArrayList<Stroke>();
	private Sticker selected;
	private boolean selectionHidden;
	private boolean locked;
	private Stroke currentStroke;
	private float lastX, lastY;

	private Bitmap backImage;
	private int bgColor = Color.TRANSPARENT;

	private Brush brush;
	private int drawingColor = Color.BLACK;
	private float drawingAlpha = 1f;
	private float drawingScaledSize = 0.5f;
	private int drawingBgColor = Color.WHITE;
	private boolean erasing;

	private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint bitmapPaint = new Paint(Paint.FILTER_BITMAP_FLAG);

	public StickerView(Context context, AttributeSet attrs) {
		super(context, attrs);
		borderPaint.setStyle(Paint.Style.STROKE);
		borderPaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
		borderPaint.setColor(0xFF33B5E5);
	}

	/** Adds a sticker in the middle of the view (shrunk to fit once the view has a size) and selects it. index is the caller's own number for it. */
	public void addSticker(Drawable drawable, boolean isText, int index) {
		Sticker sticker = new Sticker();
		sticker.drawable = drawable;
		sticker.isText = isText;
		sticker.index = index;
		int w = drawable.getIntrinsicWidth(), h = drawable.getIntrinsicHeight();
		drawable.setBounds(0, 0, w, h);
		float scale = 1f;
		if (getWidth() > 0 && getHeight() > 0)
			scale = Math.min(1f, Math.min(getWidth() / (float) w, getHeight() / (float) h));
		sticker.matrix.postScale(scale, scale);
		sticker.matrix.postTranslate((getWidth() - w * scale) / 2, (getHeight() - h * scale) / 2);
		stickers.add(sticker);
		selected = sticker;
		selectionHidden = false;
		invalidate();
	}

	/** Hides the selection border (before a capture); the next touch shows it again. */
	public void hideSelection() {
		selectionHidden = true;
		invalidate();
	}

	public void clearSelection() {
		selected = null;
		invalidate();
	}

	public Drawable getCurrentDrawable() {
		return selected == null ? null : selected.drawable;
	}

	public void replaceDrawable(Drawable drawable) {
		drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
		selected.drawable = drawable;
		invalidate();
	}

	public void replaceBitmap(Bitmap bitmap) {
		replaceDrawable(new BitmapDrawable(getResources(), bitmap));
	}

	public boolean getIsText() {
		return selected != null && selected.isText;
	}

	/** The index given with the selected sticker in addSticker(Drawable, boolean, int); -1 with no selection. */
	public int getStickerPos() {
		return selected == null ? -1 : selected.index;
	}

	public void setBackImage(Bitmap bitmap) {
		backImage = bitmap;
		invalidate();
	}

	public void setImageBitmap(Bitmap bitmap) {
		setBackImage(bitmap);
	}

	public void setBgColor(int color) {
		bgColor = color;
		invalidate();
	}

	public void setLocked(boolean locked) {
		this.locked = locked;
	}

	public void setBrush(Brush brush) {
		this.brush = brush;
		erasing = false;
	}

	public Brush getBrush() {
		return brush;
	}

	public void setDrawingColor(int color) {
		drawingColor = color;
		erasing = false;
	}

	public void setDrawingAlpha(float alpha) {
		drawingAlpha = alpha;
	}

	public void setDrawingScaledSize(float size) {
		drawingScaledSize = size;
	}

	public float getDrawingScaledSize() {
		return drawingScaledSize;
	}

	public void setDrawingBgColor(int color) {
		drawingBgColor = color;
	}

	/** Eraser: the next strokes paint in the drawing background colour, until a brush or colour is chosen. */
	public void setEraser() {
		erasing = true;
	}

	/** Removes the last stroke. */
	public void undo() {
		if (!strokes.isEmpty()) {
			strokes.remove(strokes.size() - 1);
			invalidate();
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		canvas.drawColor(bgColor);
		if (backImage != null) {
			Matrix fit = new Matrix();
			fit.setRectToRect(new RectF(0, 0, backImage.getWidth(), backImage.getHeight()),
					new RectF(0, 0, getWidth(), getHeight()), Matrix.ScaleToFit.CENTER);
			canvas.drawBitmap(backImage, fit, bitmapPaint);
		}
		for (Stroke stroke : strokes)
			canvas.drawPath(stroke.path, stroke.paint);
		for (Sticker sticker : stickers) {
			canvas.save();
			canvas.concat(sticker.matrix);
			sticker.drawable.draw(canvas);
			canvas.restore();
		}
		if (selected != null && !selectionHidden) {
			RectF border = new RectF(selected.drawable.getBounds());
			selected.matrix.mapRect(border);
			canvas.drawRect(border, borderPaint);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (locked)
			return super.onTouchEvent(event);
		float x = event.getX(), y = event.getY();
		if (brushMode) {
			switch (event.getActionMasked()) {
				case MotionEvent.ACTION_DOWN:
					currentStroke = new Stroke();
					Paint paint = currentStroke.paint;
					paint.setStyle(Paint.Style.STROKE);
					paint.setStrokeCap(Paint.Cap.ROUND);
					paint.setStrokeJoin(Paint.Join.ROUND);
					paint.setStrokeWidth(brush.strokeWidth(drawingScaledSize));
					if (erasing) {
						paint.setColor(drawingBgColor);
					} else {
						paint.setColor(drawingColor);
						paint.setAlpha((int) (drawingAlpha * 255));
					}
					currentStroke.path.moveTo(x, y);
					currentStroke.path.lineTo(x, y);
					strokes.add(currentStroke);
					break;
				case MotionEvent.ACTION_MOVE:
					currentStroke.path.quadTo(lastX, lastY, (x + lastX) / 2, (y + lastY) / 2);
					break;
				case MotionEvent.ACTION_UP:
					currentStroke.path.lineTo(x, y);
					currentStroke = null;
					break;
			}
		} else {
			// Only one finger moving a sticker is handled here; the library's view also scales and
			// rotates stickers with two fingers and draws control icons at the border corners.
			switch (event.getActionMasked()) {
				case MotionEvent.ACTION_DOWN:
					selected = stickerAt(x, y);
					selectionHidden = false;
					break;
				case MotionEvent.ACTION_MOVE:
					if (selected != null)
						selected.matrix.postTranslate(x - lastX, y - lastY);
					break;
			}
		}
		lastX = x;
		lastY = y;
		invalidate();
		return true;
	}

	/** The topmost sticker under the point, or null. */
	private Sticker stickerAt(float x, float y) {
		Matrix inverse = new Matrix();
		float[] point = new float[2];
		for (int i = stickers.size() - 1; i >= 0; i--) {
			Sticker sticker = stickers.get(i);
			sticker.matrix.invert(inverse);
			point[0] = x;
			point[1] = y;
			inverse.mapPoints(point);
			if (sticker.drawable.getBounds().contains((int) point[0], (int) point[1]))
				return sticker;
		}
		return null;
	}
}
