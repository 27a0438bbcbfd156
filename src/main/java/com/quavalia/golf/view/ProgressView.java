/*
 * Draws a bar from the left edge whose width grows with elapsed time while recording runs. START
 * records a start time and the progress reached so far and posts a repeating tick; each tick
 * recomputes progress from the clock, redraws and posts itself again until the state leaves START,
 * while PAUSE takes a last reading and cancels the tick.
 */
package com.quavalia.golf.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

import com.quavalia.golf.R;

/**
 * 录像进度条：START后随时间变长，PAUSE时停住。
 * perPixel为每毫秒的像素数（宽度/总时长），perProgress为已走过的像素，两者相比即得录了多久。
 */
public class ProgressView extends View {

	public enum State {
		START, PAUSE
	}

	public float perPixel = 0;
	public float perProgress = 0;

	/**
	 * Default length is 15000 ms; a change takes effect at the next START, when perPixel is
	 * recomputed.
	 */
	private int totalTime = 15 * 1000;
	private State currentState = State.PAUSE;
	private long startTime;
	private float startProgress;
	private final Paint paint = new Paint();

	private final Runnable tick = new Runnable() {
		@Override
		public void run() {
			if (currentState == State.START) {
				update();
				invalidate();
				// About 50 redraws a second; progress comes from the clock, not from counting
				// ticks, so a late tick does not slow the bar.
				postDelayed(this, 20);
			}
		}
	};

	public ProgressView(Context context) {
		this(context, null);
	}

	public ProgressView(Context context, AttributeSet attrs) {
		super(context, attrs);
		paint.setColor(context.getResources().getColor(R.color.main_color));
	}

	public void setTotalTime(int totalTime) {
		this.totalTime = totalTime;
	}

	public void setCurrentState(State state) {
		// A START while already started and a PAUSE while paused change nothing.
		if (state == State.START && currentState != State.START) {
			// Before layout the width is 0, so the screen width is used; e.g. 1080px over 15000 ms
			// gives 0.072 px per ms.
			int width = getWidth() > 0 ? getWidth() : getResources().getDisplayMetrics().widthPixels;
			perPixel = (float) width / totalTime;
			startTime = SystemClock.uptimeMillis();
			// Resuming keeps the pixels already reached and adds time counted from now.
			startProgress = perProgress;
			currentState = state;
			removeCallbacks(tick);
			post(tick);
		} else if (state == State.PAUSE && currentState == State.START) {
			update();
			currentState = state;
			removeCallbacks(tick);
			invalidate();
		}
	}

	private void update() {
		long elapsed = SystemClock.uptimeMillis() - startTime;
		// Capped at perPixel * totalTime, the full width: e.g. 0.072 * 15000 = 1080px, reached
		// after 15 s.
		perProgress = Math.min(startProgress + elapsed * perPixel, perPixel * totalTime);
	}

	/** 回到起点 */
	public void reSet() {
		removeCallbacks(tick);
		currentState = State.PAUSE;
		// Clears the progress, so the next START begins from the left edge.
		perProgress = 0;
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		canvas.drawRect(0, 0, perProgress, getHeight(), paint);
	}
}
