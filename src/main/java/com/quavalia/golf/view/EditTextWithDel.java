/*
 * Text field that shows a clear icon in the right compound slot only while focused and non-empty,
 * and clears its text when a touch is released over that slot. Visibility is recomputed after each
 * text change and each focus change, keeping the other three compound drawables as they are.
 */
package com.quavalia.golf.view;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

import com.quavalia.golf.R;

/**
 * 有焦点且有文字时右边显示清除图标，点它清空输入
 */
public class EditTextWithDel extends EditText {

	private Drawable delDrawable;

	public EditTextWithDel(Context context) {
		super(context);
		init();
	}

	public EditTextWithDel(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public EditTextWithDel(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init();
	}

	private void init() {
		delDrawable = getResources().getDrawable(R.drawable.edittext_del);
		// setCompoundDrawables needs bounds set beforehand, so the icon gets its intrinsic size
		// once here.
		delDrawable.setBounds(0, 0, delDrawable.getIntrinsicWidth(), delDrawable.getIntrinsicHeight());
		addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				updateDelDrawable();
			}
		});
		updateDelDrawable();
	}

	private void updateDelDrawable() {
		Drawable[] drawables = getCompoundDrawables();
		boolean show = isFocused() && length() > 0;
		// Left, top and bottom pass back unchanged; only the right slot switches between the icon
		// and null.
		setCompoundDrawables(drawables[0], drawables[1], show ? delDrawable : null, drawables[3]);
	}

	@Override
	protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
		super.onFocusChanged(focused, direction, previouslyFocusedRect);
		updateDelDrawable();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// The identity check confirms the icon shows; any x right of width minus total right
		// padding counts, icon and its padding included.
		if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] == delDrawable
				&& event.getX() > getWidth() - getTotalPaddingRight()) {
			// Clearing fires afterTextChanged, which hides the icon since the length is now 0.
			setText("");
		}
		// The event still goes to EditText so focus and cursor handling go on.
		return super.onTouchEvent(event);
	}
}
