/*
 * A View that draws the bitmap centred at its own size, then paints a radial gradient over the
 * picture's rectangle, stretched to the oval in bounds. Intensity picks black or white and the
 * strength; feather picks where the fade begins. Each setter redraws. Touches go through a
 * GestureDetector, handleScroll moves the oval, and the oval is saved and restored with the view
 * state.
 */
package appo.calligraphyart.calligraphylogo;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RadialGradient;
import android.graphics.RectF;
import android.graphics.Shader;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/**
 * Shows a bitmap with a vignette: outside an oval the picture darkens (intensity above 0) or
 * lightens (below 0), over a soft edge whose width is the feather. Dragging moves the oval.
 */
public class StarCalligraphyImageViewVignette extends View {
	Bitmap bitmap;
	/** -100..100 */
	int intensity = 0;
	/** 0..1, the share of the oval's radius that fades. */
	float feather = 0.5f;
	/** The vignette oval, in view coordinates. Null until the first draw places it on the picture. */
	RectF bounds;
	GestureDetector gestureDetector;
	Paint bitmapPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
	Paint vignettePaint = new Paint();
	Matrix shaderMatrix = new Matrix();

	public StarCalligraphyImageViewVignette(Context context, AttributeSet attrs) {
		super(context, attrs);
		gestureDetector = new GestureDetector(context, new VignetteGestureListener(this));
	}

	public void setImageBitmap(Bitmap bitmap) {
		this.bitmap = bitmap;
		invalidate();
	}

	/**
	 * NONE, the only type, shows the picture at its own size, centred.
	 */
	public void setDisplayType(it.sephiroth.android.library.imagezoom.ImageViewTouchBase.DisplayType type) {
	}

	public int getVignetteIntensity() {
		return intensity;
	}

	public void setVignetteIntensity(int intensity) {
		this.intensity = intensity;
		invalidate();
	}

	public float getVignetteFeather() {
		return feather;
	}

	public void setVignetteFeather(float feather) {
		this.feather = feather;
		invalidate();
	}

	boolean handleDown(MotionEvent event) {
		return true;
	}

	boolean handleScroll(MotionEvent event1, MotionEvent event2, float distanceX, float distanceY) {
		// There is no oval before the first draw, so drags that early do nothing.
		if (bounds == null)
			return false;
		// Scroll distances are the old position minus the new one, so subtracting them moves the
		// oval with the finger.
		bounds.offset(-distanceX, -distanceY);
		invalidate();
		return true;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Every event goes through the detector, and its answer is what this view reports.
		return gestureDetector.onTouchEvent(event);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if (bitmap == null)
			return;
		// Centred without scaling. A bitmap larger than the view gets negative offsets and is cut
		// off at the edges.
		float left = (getWidth() - bitmap.getWidth()) / 2f;
		float top = (getHeight() - bitmap.getHeight()) / 2f;
		RectF imageRect = new RectF(left, top, left + bitmap.getWidth(), top + bitmap.getHeight());
		// A restored state without an oval comes back as an empty rectangle.
		if (bounds == null || bounds.isEmpty())
			bounds = new RectF(imageRect);
		canvas.drawBitmap(bitmap, left, top, bitmapPaint);

		// A unit circle gradient stretched onto the oval: clear up to the feathered edge, then the
		// edge colour, which also fills everything outside the oval.
		int alpha = Math.abs(intensity) * 255 / 100;
		int edge = intensity >= 0 ? Color.argb(alpha, 0, 0, 0) : Color.argb(alpha, 255, 255, 255);
		// Same colour with zero alpha, so the fade from centre to edge changes only opacity, never
		// hue.
		int clear = edge & 0x00FFFFFF;
		// Feather 0.5 starts the fade at half the radius. Feather 0 is held at 0.99, which still
		// leaves a narrow band before the edge.
		float inner = Math.min(1f - feather, 0.99f);
		// CLAMP repeats the edge colour beyond radius 1, so all of the picture outside the oval
		// gets the full tint.
		RadialGradient gradient = new RadialGradient(0, 0, 1, new int[]{clear, clear, edge},
				new float[]{0, inner, 1}, Shader.TileMode.CLAMP);
		// Scale, then translate: the unit circle becomes an ellipse with the oval's half-width and
		// half-height, centred on it. Example: a 400x200 oval centred at (300,300) gives radii 200
		// and 100.
		shaderMatrix.setScale(bounds.width() / 2, bounds.height() / 2);
		shaderMatrix.postTranslate(bounds.centerX(), bounds.centerY());
		gradient.setLocalMatrix(shaderMatrix);
		vignettePaint.setShader(gradient);
		// Only the picture's rectangle is painted, so the tint never covers the view's empty
		// margins.
		canvas.drawRect(imageRect, vignettePaint);
	}

	@Override
	protected Parcelable onSaveInstanceState() {
		VignetteSavedState state = new VignetteSavedState(super.onSaveInstanceState());
		// Only the oval is kept in the saved state. Intensity and feather are not saved here.
		state.bounds = bounds;
		return state;
	}

	@Override
	protected void onRestoreInstanceState(Parcelable state) {
		// The cast assumes this state was produced by onSaveInstanceState above.
		VignetteSavedState savedState = (VignetteSavedState) state;
		super.onRestoreInstanceState(savedState.getSuperState());
		bounds = savedState.bounds;
		invalidate();
	}
}
