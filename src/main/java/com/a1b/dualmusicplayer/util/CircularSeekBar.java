package com.a1b.dualmusicplayer.util;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A ring that shows progress as an arc from the top, clockwise, with a thumb at its end. Dragging
 * on the ring sets the progress from the touch's angle round the centre. A mirrored ring
 * (android:scaleX="-1") runs anticlockwise on screen, since touches reach it in its own
 * coordinates.
 */
public class CircularSeekBar extends View {

	/**
	 * Called as the ring is pressed, dragged and let go.
	 */
	public interface OnCircularSeekBarChangeListener {

		void onProgressChanged(CircularSeekBar circularSeekBar, int progress, boolean fromUser);

		void onStopTrackingTouch(CircularSeekBar seekBar);

		void onStartTrackingTouch(CircularSeekBar seekBar);
	}

	private int max = 100;
	private int progress = 0;
	private OnCircularSeekBarChangeListener listener = null;

	private final float strokeWidth;
	private final float thumbRadius;
	private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint thumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final RectF ringBounds = new RectF();

	public CircularSeekBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		float density = getResources().getDisplayMetrics().density;
		strokeWidth = 8 * density;
		thumbRadius = 10 * density;

		ringPaint.setStyle(Paint.Style.STROKE);
		ringPaint.setStrokeWidth(strokeWidth);
		ringPaint.setColor(Color.rgb(144, 164, 174));
		arcPaint.setStyle(Paint.Style.STROKE);
		arcPaint.setStrokeWidth(strokeWidth);
		arcPaint.setColor(Color.rgb(79, 195, 247));
		thumbPaint.setColor(Color.WHITE);
	}

	public void setMax(int max) {
		this.max = max;
		invalidate();
	}

	public int getProgress() {
		return progress;
	}

	public void setProgress(int progress) {
		this.progress = progress;
		invalidate();
	}

	public void setOnSeekBarChangeListener(OnCircularSeekBarChangeListener listener) {
		this.listener = listener;
	}

	private float radius() {
		return Math.min(getWidth(), getHeight()) / 2f - thumbRadius;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		float cx = getWidth() / 2f;
		float cy = getHeight() / 2f;
		float r = radius();
		ringBounds.set(cx - r, cy - r, cx + r, cy + r);
		float sweep = max > 0 ? 360f * progress / max : 0;

		canvas.drawCircle(cx, cy, r, ringPaint);
		canvas.drawArc(ringBounds, -90, sweep, false, arcPaint);
		double end = Math.toRadians(sweep - 90);
		canvas.drawCircle(cx + (float) (r * Math.cos(end)), cy + (float) (r * Math.sin(end)),
				thumbRadius, thumbPaint);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		float dx = event.getX() - getWidth() / 2f;
		float dy = event.getY() - getHeight() / 2f;

		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// Only a press on the ring is taken, so a concentric ring beneath can get the others.
			if (Math.abs(Math.hypot(dx, dy) - radius()) > thumbRadius * 1.5f) {
				return false;
			}
			if (listener != null) {
				listener.onStartTrackingTouch(this);
			}
			setProgressFromTouch(dx, dy);
			return true;
		case MotionEvent.ACTION_MOVE:
			setProgressFromTouch(dx, dy);
			return true;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			if (listener != null) {
				listener.onStopTrackingTouch(this);
			}
			return true;
		}
		return false;
	}

	/**
	 * The angle from the top, clockwise, gives the progress.
	 */
	private void setProgressFromTouch(float dx, float dy) {
		double degrees = Math.toDegrees(Math.atan2(dx, -dy));
		if (degrees < 0) {
			degrees += 360;
		}
		setProgress((int) Math.round(degrees * max / 360));
		if (listener != null) {
			listener.onProgressChanged(this, progress, true);
		}
	}
}
