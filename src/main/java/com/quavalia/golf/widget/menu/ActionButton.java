/*
 * A floating button: a FrameLayout holding one ImageView that shows a fixed drawable, pinned to
 * the bottom-right corner with size and margin taken from dimension resources. Each constructor
 * stores the context and calls init, which builds the image view, clears its background and
 * attaches it through setContentView. Callers can change the picture with setImageResource or
 * attach another view with setContentView, which also makes that view the one later calls act on.
 */
package com.quavalia.golf.widget.menu;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.quavalia.golf.R;

public class ActionButton extends FrameLayout {

	public View getContentView() {
		return contentView;
	}

	private Context mContext;
	private ImageView contentView;

	public ActionButton(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		mContext = context;
		init();
	}

	public ActionButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		mContext = context;
		init();
	}

	public ActionButton(Context context) {
		super(context);
		mContext = context;
		init();
	}

	private void init() {
		contentView = new ImageView(mContext);
		contentView.setImageDrawable(mContext.getResources().getDrawable(
				R.drawable.btn_add_bg_focuse));
		// Calls the private Drawable overload below, so this clears the image view's background,
		// not the frame's.
		setBackgroundResource(null);
		if (contentView != null) {
			setContentView(contentView, null);
		}
	}

	/**
	 * 设置ButtonView
	 * 
	 * @param view
	 * @param params
	 */
	public void setContentView(View view, FrameLayout.LayoutParams params) {
		// Without params the view becomes a square of action_button_size pixels at the
		// bottom-right, inset by action_button_margin on the right and bottom edges.
		if (params == null) {
			int widthDp = mContext.getResources().getDimensionPixelSize(
					com.quavalia.golf.R.dimen.action_button_size);
			int margin = mContext.getResources().getDimensionPixelSize(
					com.quavalia.golf.R.dimen.action_button_margin);
			params = new FrameLayout.LayoutParams(widthDp, widthDp,
					Gravity.RIGHT | Gravity.BOTTOM);
			params.setMargins(0, 0, margin, margin);
		}
		// The view must be an ImageView or this cast throws ClassCastException; setImageResource
		// acts on this field.
		this.contentView = (ImageView) view;
		addView(view, params);
	}

	@SuppressWarnings("deprecation")
	@SuppressLint("NewApi")
	private void setBackgroundResource(Drawable drawable) {
		// setBackground exists only from API 16, so older devices use setBackgroundDrawable.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
			contentView.setBackground(drawable);
		} else {
			contentView.setBackgroundDrawable(drawable);
		}
	}

	public void setImageResource(int resID) {
		contentView.setImageResource(resID);
	}

}
