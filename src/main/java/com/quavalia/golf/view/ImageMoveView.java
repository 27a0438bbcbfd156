/*
 * Hosts one image button that the user can drag inside this layout and that snaps to the nearest
 * edge when dropped. The button's position lives only in its right and bottom margins, starting 10
 * px from the bottom-right corner. onWindowFocusChanged stores this view's window position in
 * inWindow, which the touch listener subtracts from raw event coordinates, so that position is
 * {0,0} until focus first changes. A release that moved under 10 px on both axes fires the
 * OnSingleTapListener, and the snap logic still runs afterwards.
 */
package com.quavalia.golf.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

public class ImageMoveView extends RelativeLayout {
	private ImageButton btn_Move;
	private OnSingleTapListener moveViewListenner;
	private RelativeLayout.LayoutParams layoutParams;
	private float deltaX;
	private float deltaY;
	private float downX;
	private float downY;
	private float btn_rightX;
	private float btn_bottomY;
	/**
	 * These hold the distance from the touch point to the button's bottom edge (btn_widthY) and
	 * right edge (btn_widthX), taken on ACTION_DOWN so the grabbed spot stays under the finger.
	 */
	private float btn_widthY = 0;
	private float btn_widthX = 0;
	private int[] inWindow = new int[2];
	private float btn_maginLeft;
	private float btn_maginTop;
	private float inX = 0;
	private float inY = 0;

	public interface OnSingleTapListener {
		public void onClick();
	}

	public ImageMoveView(Context context) {
		super(context);
		init(context);
	}

	public ImageMoveView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public ImageMoveView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	/**
	 * This overloads rather than replaces View.setOnClickListener, and the listener given here is
	 * the one fired on a tap.
	 */
	public void setOnClickListener(OnSingleTapListener moveViewListenner) {
		this.moveViewListenner = moveViewListenner;
	}

	@Override
	public void onWindowFocusChanged(boolean hasWindowFocus) {
		this.getLocationInWindow(inWindow);
		super.onWindowFocusChanged(hasWindowFocus);
	}

	private void init(Context context) {
		btn_Move = new ImageButton(context);
		btn_Move.setBackgroundDrawable(null);
		RelativeLayout.LayoutParams layoutParam = new LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		layoutParam.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		layoutParam.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		layoutParam.setMargins(0, 0, 10, 10);
		addView(btn_Move, layoutParam);
		// The button's own params object is kept so that later margin edits change it in place
		// before setLayoutParams applies them.
		layoutParams = (LayoutParams) btn_Move.getLayoutParams();

		btn_Move.setOnTouchListener(new OnTouchListener() {

			@SuppressLint("ClickableViewAccessibility")
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				deltaX = event.getRawX();
				deltaY = event.getRawY();

				// These are the distances from the finger to this view's bottom and right edges,
				// recomputed on every event.
				btn_bottomY = ImageMoveView.this.getHeight()
						- (deltaY - inWindow[1]);
				btn_rightX = ImageMoveView.this.getWidth()
						- (deltaX - inWindow[0]);
				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					inX = event.getX();
					inY = event.getY();
					btn_widthY = btn_Move.getHeight() - inY;
					btn_widthX = btn_Move.getWidth() - inX;
					downX = event.getRawX();
					downY = event.getRawY();

					break;
				case MotionEvent.ACTION_MOVE:
					// The button is clamped to the right edge (margin 0) or the left edge (margin
					// = view width - button width); otherwise the grab offset is kept. For a view
					// 1000 wide at window x 0, a button 100 wide grabbed at inX 30 and the finger
					// at 500: btn_widthX is 70 and rightMargin is 500 - 70 = 430, so the button's
					// right edge sits at 570.
					if (deltaX + btn_widthX >= inWindow[0]
							+ ImageMoveView.this.getWidth()) {
						layoutParams.rightMargin = 0;
					} else if (deltaX - (btn_Move.getWidth() - btn_widthX) <= inWindow[0]) {
						layoutParams.rightMargin = ImageMoveView.this
								.getWidth() - btn_Move.getWidth();
					} else
						layoutParams.rightMargin = (int) (btn_rightX - btn_widthX);

					if (deltaY + btn_widthY >= inWindow[1]
							+ ImageMoveView.this.getHeight()) {
						layoutParams.bottomMargin = 0;
					} else if (deltaY
							- (btn_Move.getHeight() - btn_widthY) <= inWindow[1]) {
						layoutParams.bottomMargin = ImageMoveView.this
								.getHeight() - btn_Move.getHeight();
					} else {
						layoutParams.bottomMargin = (int) (btn_bottomY - btn_widthY);
					}

					btn_Move.setLayoutParams(layoutParams);
					break;
				case MotionEvent.ACTION_UP:
					// A tap is movement below 10 px on both axes between the down and up raw
					// positions.
					if (Math.abs(downX - deltaX) < 10
							&& Math.abs(downY - deltaY) < 10) {
						if (moveViewListenner != null) {
							moveViewListenner.onClick();
						}
					}
					// These are the gaps to the left and top edges; with the two margins they give
					// four edge distances.
					btn_maginLeft = ImageMoveView.this.getWidth()
							- btn_Move.getWidth() - layoutParams.rightMargin;
					btn_maginTop = ImageMoveView.this.getHeight()
							- btn_Move.getHeight() - layoutParams.bottomMargin;
					// A button already touching any edge is left where it is.
					if (btn_maginTop == 0 || btn_maginLeft == 0
							|| layoutParams.rightMargin == 0
							|| layoutParams.bottomMargin == 0) {

					} else {
						// Snap to the smallest of the four distances. For a view 1000x800, a
						// button 100x100, rightMargin 300 and bottomMargin 50, left is 600 and top
						// is 650, so bottom wins. The margin is set to 0 and the button slides
						// from its old spot over 200 ms.
						if (layoutParams.bottomMargin <= btn_maginTop
								&& layoutParams.bottomMargin < btn_maginLeft
								&& layoutParams.bottomMargin < layoutParams.rightMargin) {
							Animation translateIn = new TranslateAnimation(
									Animation.ABSOLUTE, 0, Animation.ABSOLUTE,
									0, Animation.ABSOLUTE,
									-layoutParams.bottomMargin,
									Animation.ABSOLUTE, 0);
							translateIn.setDuration(200);
							btn_Move.startAnimation(translateIn);
							layoutParams.bottomMargin = 0;
							btn_Move.setLayoutParams(layoutParams);
						} else if (btn_maginTop < layoutParams.bottomMargin
								&& btn_maginTop < btn_maginLeft
								&& btn_maginTop < layoutParams.rightMargin) {
							Animation translateIn = new TranslateAnimation(
									Animation.ABSOLUTE, 0, Animation.ABSOLUTE,
									0, Animation.ABSOLUTE, btn_maginTop,
									Animation.ABSOLUTE, 0);
							translateIn.setDuration(200);
							btn_Move.startAnimation(translateIn);
							layoutParams.bottomMargin = ImageMoveView.this
									.getHeight()
									- btn_Move.getHeight();
							btn_Move.setLayoutParams(layoutParams);
						} else if (btn_maginLeft < btn_maginTop
								&& btn_maginLeft < layoutParams.bottomMargin
								&& btn_maginLeft < layoutParams.rightMargin) {
							Animation translateIn = new TranslateAnimation(
									Animation.ABSOLUTE, btn_maginLeft,
									Animation.ABSOLUTE, 0, Animation.ABSOLUTE,
									0, Animation.ABSOLUTE, 0);
							translateIn.setDuration(200);
							btn_Move.startAnimation(translateIn);
							layoutParams.rightMargin = ImageMoveView.this
									.getWidth()
									- btn_Move.getWidth();
							btn_Move.setLayoutParams(layoutParams);
						} else if (layoutParams.rightMargin < btn_maginTop
								&& layoutParams.rightMargin < layoutParams.bottomMargin
								&& layoutParams.rightMargin <= btn_maginLeft) {
							Animation translateIn = new TranslateAnimation(
									Animation.ABSOLUTE,
									-layoutParams.rightMargin, Animation.ABSOLUTE,
									0, Animation.ABSOLUTE, 0,
									Animation.ABSOLUTE, 0);
							translateIn.setDuration(200);
							btn_Move.startAnimation(translateIn);
							layoutParams.rightMargin = 0;
							btn_Move.setLayoutParams(layoutParams);
						}

					}
					break;
				}
				// Returning false leaves the event to the button's own onTouchEvent as well.
				return false;
			}
		});
	}

	public ImageButton getButtonMove() {
		return btn_Move;
	}
	
	public void setImageResource(int resId)
	{
		btn_Move.setImageResource(resId);
	}
}
