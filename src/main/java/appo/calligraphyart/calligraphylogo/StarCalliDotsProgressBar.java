/*
 * Draws a horizontally centred row of dots and paints the dot at activeIndex in the active colour.
 * onMeasure records the available width and fixes the height to the dot diameter plus vertical
 * padding. onDraw lays the row out from those stored sizes. A Runnable posted on the view's
 * Handler shares activeIndex, dotCount and step with the view. startAnimation sets activeIndex to
 * -1, which matches no dot, so every dot draws inactive until the runnable changes it.
 */
package appo.calligraphyart.calligraphylogo;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;

public class StarCalliDotsProgressBar extends View {
	/* Backing paints */
	private Paint activePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private Paint inactivePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

	/* Dot radius in px */
	private float dotRadius;

	/* How many pixels long and wide this view is */
	private int viewWidth;
	private int viewHeight;

	/* Animation vars */
	Handler handler = new Handler();

	int activeIndex = 0;
	private int dotSpacing = 7;
	int dotCount = 6;
	int step = 1;

	/**
	 * The runnable receives this view, so it reads and writes the package-visible animation fields
	 * directly.
	 */
	Runnable animRunnable = new DotsProgressRunnable(this);

	public StarCalliDotsProgressBar(Context context) {
		super(context);
		init(context);
	}

	public StarCalliDotsProgressBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public StarCalliDotsProgressBar(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	private void init(Context context) {

		dotRadius = 8;

		activePaint.setStyle(Paint.Style.FILL);
		activePaint.setColor(Color.parseColor("#000000"));

		inactivePaint.setStyle(Paint.Style.FILL);
		inactivePaint.setColor(0x66ffffff);
		// Animation is started from every constructor, so the view begins posting as soon as it is
		// created.
		startAnimation();
	}

	public void startAnimation() {
		activeIndex = -1;
		// Removing any pending post first keeps repeated calls from stacking several runnables on
		// the handler.
		handler.removeCallbacks(animRunnable);
		handler.post(animRunnable);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		float radius = dotRadius;
		float cX, cY;
		// Starting x for the row, found by centring the total row width, e.g. width 200, 6 dots of
		// radius 8 and spacing 7 gives (200 - 96 - 35) / 2 = 34.5.
		cX = (viewWidth - dotCount * radius * 2 - (dotCount - 1) * dotSpacing) / 2f;
		cY = viewHeight / 2;

		for (int i = 0; i < dotCount; i++) {
			if (i == activeIndex) {
				canvas.drawCircle(cX, cY, radius, activePaint);
			} else {
				canvas.drawCircle(cX, cY, radius, inactivePaint);
			}
			// Each step advances by one diameter plus the spacing, e.g. 16 + 7 = 23 px.
			cX += 2 * radius + dotSpacing;
		}

	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);

		viewWidth = MeasureSpec.getSize(widthMeasureSpec);

		// The radius is cast to int before doubling, so radius 8 gives a height of 16, to which
		// the padding is added.
		viewHeight = (int) dotRadius * 2;
		viewHeight += getPaddingBottom() + getPaddingTop();
		setMeasuredDimension(viewWidth, viewHeight);
	}

	/**
	 * The new count is read on the next draw, and no redraw is requested here.
	 */
	public void setDotsCount(int count) {
		dotCount = count;
	}
}
