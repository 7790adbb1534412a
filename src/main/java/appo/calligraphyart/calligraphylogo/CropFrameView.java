/*
 * Keeps two rectangles: the crop frame in view coordinates, and the picture's on-screen rectangle.
 * Both are computed lazily from the ImageView's drawable and image matrix on first use. A touch
 * down decides which edges, or the whole frame, a drag controls; moves then shift those, clamped
 * to the picture and to a minimum size. Drawing shades everything outside the frame. The crop
 * screen reads the result through getBitmapRect, which scales the frame back into bitmap pixels.
 */
package appo.calligraphyart.calligraphylogo;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

/**
 * Crop frame laid over the crop screen's picture. Dragging inside moves it, dragging near an
 * edge or corner moves that edge or corner. It stays inside the picture as shown.
 */
class CropFrameView extends View {
	final ImageView image;
	RectF frame;
	RectF imageRect;
	float lastX, lastY;
	boolean dragLeft, dragTop, dragRight, dragBottom, moving;
	/**
	 * Touch reach around an edge: 24dp converted to pixels. Twice this is also the smallest frame
	 * side.
	 */
	final float handle;
	Paint shadePaint = new Paint();
	Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

	CropFrameView(Context context, ImageView image) {
		super(context);
		this.image = image;
		handle = 24 * context.getResources().getDisplayMetrics().density;
		// Alpha 0x99 is 153 of 255, about 60% black over the area that will be cut away.
		shadePaint.setColor(0x99000000);
		linePaint.setColor(Color.WHITE);
		linePaint.setStyle(Paint.Style.STROKE);
		linePaint.setStrokeWidth(2 * context.getResources().getDisplayMetrics().density);
	}

	/**
	 * The frame starts as the whole picture, in this view's coordinates.
	 */
	private RectF getFrame() {
		if (frame == null) {
			// Needs a drawable already set and the ImageView laid out. onDraw and touch events
			// both come after layout.
			imageRect = new RectF(0, 0, image.getDrawable().getIntrinsicWidth(), image.getDrawable().getIntrinsicHeight());
			// The image matrix maps drawable pixels into the ImageView's content area, including
			// its scale type.
			image.getImageMatrix().mapRect(imageRect);
			// Adds the ImageView's position and padding, moving the rectangle from the content
			// area into its parent's coordinates.
			imageRect.offset(image.getLeft() + image.getPaddingLeft(), image.getTop() + image.getPaddingTop());
			frame = new RectF(imageRect);
		}
		return frame;
	}

	/**
	 * The frame in the pixels of a bitmap of the given size, the one the picture shows.
	 */
	Rect getBitmapRect(int width, int height) {
		RectF f = getFrame();
		// One factor serves both axes, taken from the width, which fits a uniformly scaled
		// picture. Example: a 1000 px wide bitmap shown 500 px wide gives scale 2, so a frame edge
		// 50 px right of the picture's left edge is bitmap column 100.
		float scale = width / imageRect.width();
		int left = Math.max(0, Math.round((f.left - imageRect.left) * scale));
		int top = Math.max(0, Math.round((f.top - imageRect.top) * scale));
		int right = Math.min(width, Math.round((f.right - imageRect.left) * scale));
		int bottom = Math.min(height, Math.round((f.bottom - imageRect.top) * scale));
		// Clamped to the bitmap, with width and height kept at least 1, because
		// Bitmap.createBitmap needs positive sizes.
		return new Rect(left, top, Math.max(right, left + 1), Math.max(bottom, top + 1));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		RectF f = getFrame();
		// Four strips, above, below, left and right of the frame, cover the outside without
		// shading the frame's interior.
		canvas.drawRect(0, 0, getWidth(), f.top, shadePaint);
		canvas.drawRect(0, f.bottom, getWidth(), getHeight(), shadePaint);
		canvas.drawRect(0, f.top, f.left, f.bottom, shadePaint);
		canvas.drawRect(f.right, f.top, getWidth(), f.bottom, shadePaint);
		canvas.drawRect(f, linePaint);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		RectF f = getFrame();
		float x = event.getX(), y = event.getY();
		switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				// nearX and nearY are true when the touch lies within the frame's span widened by
				// the handle. An edge can be grabbed only alongside the frame, not anywhere on its
				// extended line.
				boolean nearX = x > f.left - handle && x < f.right + handle;
				boolean nearY = y > f.top - handle && y < f.bottom + handle;
				dragLeft = nearY && Math.abs(x - f.left) < handle;
				// On a narrow frame both edges can be in reach; left then wins over right, and top
				// wins over bottom.
				dragRight = nearY && !dragLeft && Math.abs(x - f.right) < handle;
				dragTop = nearX && Math.abs(y - f.top) < handle;
				dragBottom = nearX && !dragTop && Math.abs(y - f.bottom) < handle;
				// The whole frame moves only when no edge was grabbed and the touch is inside it.
				// A touch outside leaves every flag false, so the following moves change nothing.
				moving = !(dragLeft || dragRight || dragTop || dragBottom) && f.contains(x, y);
				break;
			case MotionEvent.ACTION_MOVE:
				// Delta from the previous event. lastX and lastY are updated after every event,
				// the down included, so the first move measures from the touch point.
				float dx = x - lastX, dy = y - lastY;
				float min = 2 * handle;
				if (moving) {
					// Limits the shift so the frame stays inside the picture. Example: with 10 px
					// of room on the right, dx 25 becomes 10.
					dx = Math.max(imageRect.left - f.left, Math.min(dx, imageRect.right - f.right));
					dy = Math.max(imageRect.top - f.top, Math.min(dy, imageRect.bottom - f.bottom));
					f.offset(dx, dy);
				}
				if (dragLeft)
					f.left = Math.max(imageRect.left, Math.min(f.left + dx, f.right - min));
				if (dragRight)
					f.right = Math.min(imageRect.right, Math.max(f.right + dx, f.left + min));
				if (dragTop)
					f.top = Math.max(imageRect.top, Math.min(f.top + dy, f.bottom - min));
				if (dragBottom)
					f.bottom = Math.min(imageRect.bottom, Math.max(f.bottom + dy, f.top + min));
				invalidate();
				break;
		}
		lastX = x;
		lastY = y;
		// Always consumes the event, so move events keep arriving even when the down hit nothing.
		return true;
	}
}
