/*
 * A title bar that inflates a fixed layout into itself and sets up its back, left and right
 * buttons, its image button and its title from XML attributes. The constructor decides each
 * control's visibility once from those attributes. The public setters later change text or
 * listeners and force the right-hand controls visible. The back button finishes the Activity that
 * findActivity finds by walking the Context's wrapper chain, and TitleViewNew uses the same
 * helper.
 */
package com.quavalia.golf.view;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quavalia.golf.R;

/**
 * 标题栏（布局title_view）：返回键、左按钮、标题、右按钮及其左边的图标按钮，由R.styleable.TitleView的属性设置。
 * 返回键关闭所在的Activity。右按钮的id为btn_right，图标按钮的id为ib_btn_right_toleft，页面可直接绑定它们。
 */
public class TitleView extends RelativeLayout {

	private Button btnBack;
	private Button btnLeft;
	private TextView txtTitle;
	private Button btnRight;
	private ImageButton ibRightToLeft;

	public TitleView(Context context) {
		this(context, null);
	}

	public TitleView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public TitleView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		// attachToRoot true makes the layout's views children of this RelativeLayout, so the
		// findViewById calls below find them.
		LayoutInflater.from(context).inflate(R.layout.title_view, this, true);
		btnBack = (Button) findViewById(R.id.title_btn_back);
		btnLeft = (Button) findViewById(R.id.title_btn_left);
		txtTitle = (TextView) findViewById(R.id.title_txt_title);
		btnRight = (Button) findViewById(R.id.btn_right);
		ibRightToLeft = (ImageButton) findViewById(R.id.ib_btn_right_toleft);

		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TitleView);
		txtTitle.setText(a.getString(R.styleable.TitleView_titleText));

		btnLeft.setText(a.getString(R.styleable.TitleView_leftBtnText));
		// The size is overridden only when the attribute exists; the unit is px because
		// getDimension has already converted to pixels.
		if (a.hasValue(R.styleable.TitleView_leftBtnTextSize)) {
			btnLeft.setTextSize(TypedValue.COMPLEX_UNIT_PX,
					a.getDimension(R.styleable.TitleView_leftBtnTextSize, btnLeft.getTextSize()));
		}
		btnLeft.setVisibility(a.getBoolean(R.styleable.TitleView_hasLeftBtn, false) ? VISIBLE : GONE);

		String rightText = a.getString(R.styleable.TitleView_rightBtnText);
		btnRight.setText(rightText);
		Drawable rightIcon = a.getDrawable(R.styleable.TitleView_RightBtnIcon);
		if (rightIcon != null) {
			btnRight.setCompoundDrawablesWithIntrinsicBounds(rightIcon, null, null, null);
		}
		// The right button shows if the flag is set or if text or an icon is given, so
		// rightBtnText on its own is enough to show it.
		boolean hasRight = a.getBoolean(R.styleable.TitleView_hasRightBtn, false) || rightText != null
				|| rightIcon != null;
		btnRight.setVisibility(hasRight ? VISIBLE : GONE);

		// This code makes the image button visible only when an icon is given; without one it
		// keeps the layout's visibility.
		Drawable toLeftIcon = a.getDrawable(R.styleable.TitleView_RightBtnToLeftIcon);
		if (toLeftIcon != null) {
			ibRightToLeft.setImageDrawable(toLeftIcon);
			ibRightToLeft.setVisibility(VISIBLE);
		}

		Drawable background = a.getDrawable(R.styleable.TitleView_custom_background);
		// An explicit custom_background comes first, then any background from the view's own
		// attributes, and the main color is used only when neither exists.
		if (background != null) {
			setBackground(background);
		} else if (getBackground() == null) {
			setBackgroundResource(R.color.main_color);
		}
		if (a.hasValue(R.styleable.TitleView_custom_text_color)) {
			// hasValue guards the 0 default, which would otherwise make every label transparent.
			int color = a.getColor(R.styleable.TitleView_custom_text_color, 0);
			txtTitle.setTextColor(color);
			btnBack.setTextColor(color);
			btnLeft.setTextColor(color);
			btnRight.setTextColor(color);
		}

		// The back button is shown unless hasBackBtn is set to false.
		if (a.getBoolean(R.styleable.TitleView_hasBackBtn, true)) {
			btnBack.setVisibility(VISIBLE);
			btnBack.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					// The Context is resolved at click time, so a view built with a wrapped
					// Context still finds its Activity.
					Activity activity = findActivity(getContext());
					if (activity != null) {
						activity.finish();
					}
				}
			});
		} else {
			btnBack.setVisibility(GONE);
		}
		a.recycle();
	}

	/**
	 * Unwraps ContextWrapper layers until it meets an Activity; it returns null for any chain that
	 * holds no Activity.
	 */
	static Activity findActivity(Context context) {
		while (context instanceof ContextWrapper) {
			if (context instanceof Activity) {
				return (Activity) context;
			}
			context = ((ContextWrapper) context).getBaseContext();
		}
		return null;
	}

	public void setTitleText(String title) {
		txtTitle.setText(title);
	}

	public void setRightButtonText(String text) {
		btnRight.setText(text);
		// Setting text or a listener also makes the button visible, even if hasRightBtn was false.
		btnRight.setVisibility(VISIBLE);
	}

	public void setRightButtonListener(OnClickListener listener) {
		btnRight.setOnClickListener(listener);
		btnRight.setVisibility(VISIBLE);
	}

	/** 右按钮左边的图标按钮 */
	public void setRightAlignToLeftButtonListener(OnClickListener listener) {
		ibRightToLeft.setOnClickListener(listener);
		ibRightToLeft.setVisibility(VISIBLE);
	}
}
