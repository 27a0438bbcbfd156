/*
 * A title bar variant whose back button, right text button and right image button stay as the
 * layout defines them until a setter is called; each setter that installs a listener also makes
 * its control visible. It reuses TitleView.findActivity for the default back action and to find
 * the focused view when it shows or hides the soft keyboard.
 */
package com.quavalia.golf.view;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quavalia.golf.R;

/**
 * 标题栏（布局view_title）：返回键、右按钮和右图标按钮在代码中设置后才显示；
 * 标题可由R.styleable.TitleView的titleText给出。
 */
public class TitleViewNew extends RelativeLayout {

	private Button btnBack;
	private TextView txtTitle;
	private Button btnRight;
	private ImageButton ibRight;

	public TitleViewNew(Context context) {
		this(context, null);
	}

	public TitleViewNew(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public TitleViewNew(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		LayoutInflater.from(context).inflate(R.layout.view_title, this, true);
		btnBack = (Button) findViewById(R.id.title_new_btn_back);
		txtTitle = (TextView) findViewById(R.id.title_new_txt_title);
		btnRight = (Button) findViewById(R.id.title_new_btn_right);
		ibRight = (ImageButton) findViewById(R.id.title_new_ib_right);

		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TitleView);
		txtTitle.setText(a.getString(R.styleable.TitleView_titleText));
		a.recycle();
		// A background given in XML is kept, and the main color serves only when there is none.
		if (getBackground() == null) {
			setBackgroundResource(R.color.main_color);
		}
	}

	public void setTitle(String title) {
		txtTitle.setText(title);
	}

	public void setTitle(int resId) {
		txtTitle.setText(resId);
	}

	/** 显示返回键，点击关闭所在的Activity */
	public void setBackBtn() {
		// The default listener looks up the enclosing Activity at click time and finishes it; if
		// no Activity is found, the click does nothing.
		setBackBtn(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Activity activity = TitleView.findActivity(getContext());
				if (activity != null) {
					activity.finish();
				}
			}
		});
	}

	public void setBackBtn(OnClickListener listener) {
		btnBack.setVisibility(VISIBLE);
		btnBack.setOnClickListener(listener);
	}

	public void setRightImgBtn(int resId, OnClickListener listener) {
		ibRight.setImageResource(resId);
		ibRight.setVisibility(VISIBLE);
		ibRight.setOnClickListener(listener);
	}

	public void setRightImgBtn(int resId) {
		// This only swaps the image; unlike the two-argument form, it neither shows the button nor
		// sets a listener.
		ibRight.setImageResource(resId);
	}

	public void setRightBtn(String text, OnClickListener listener) {
		btnRight.setText(text);
		btnRight.setVisibility(VISIBLE);
		btnRight.setOnClickListener(listener);
	}

	public void setRightTextColor(int color) {
		btnRight.setTextColor(color);
	}

	/** 标题文字右边的图片 */
	public void setOnTitleRightImage(int resId) {
		// Places the drawable to the right of the title text; passing 0 removes it.
		txtTitle.setCompoundDrawablesWithIntrinsicBounds(0, 0, resId, 0);
	}

	public void setOnTitleListener(OnClickListener listener) {
		txtTitle.setOnClickListener(listener);
	}

	/** 显示或隐藏软键盘 */
	public void showInput(boolean show) {
		InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
		Activity activity = TitleView.findActivity(getContext());
		// The focused view is preferred as the keyboard's target, and this view is used instead
		// when there is no Activity or no focus.
		View focus = activity == null ? null : activity.getCurrentFocus();
		if (show) {
			// SHOW_FORCED requests the keyboard even though the request does not come straight
			// from the user.
			imm.showSoftInput(focus != null ? focus : this, InputMethodManager.SHOW_FORCED);
		} else {
			imm.hideSoftInputFromWindow(focus != null ? focus.getWindowToken() : getWindowToken(), 0);
		}
	}
}
