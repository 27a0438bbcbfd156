/*
 * Builds one settings row: the view is a horizontal container into which a fixed layout is
 * inflated, then XML attributes set the icon, the left and right texts, the arrow and their
 * styling. An attribute absent from XML leaves the inflated layout's own value in place, and the
 * setters let code change both texts later.
 */
package com.quavalia.golf.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quavalia.golf.R;

/**
 * 设置项一行（布局custom_common_item_layout）：图标、左边文字、右边文字、箭头，由R.styleable.ItemLayout的属性设置
 */
public class CustomItemLayout extends LinearLayout {

	private ImageView imgIcon;
	private TextView txtLeft;
	private TextView txtRight;
	private ImageView ivArrow;

	public CustomItemLayout(Context context) {
		this(context, null);
	}

	public CustomItemLayout(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public CustomItemLayout(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		setOrientation(HORIZONTAL);
		setGravity(Gravity.CENTER_VERTICAL);
		// 48dp minimum; e.g. density 2.0 gives 96px, and the cast drops fractions.
		setMinimumHeight((int) (48 * getResources().getDisplayMetrics().density));
		// White only when neither XML nor a style gave a background.
		if (getBackground() == null) {
			setBackgroundColor(Color.WHITE);
		}
		// Attached to this row, so the findViewById calls below search the inflated children.
		LayoutInflater.from(context).inflate(R.layout.custom_common_item_layout, this, true);
		imgIcon = (ImageView) findViewById(R.id.img_icon);
		txtLeft = (TextView) findViewById(R.id.item_text_left);
		txtRight = (TextView) findViewById(R.id.item_text_right);
		ivArrow = (ImageView) findViewById(R.id.iv_arrow);

		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ItemLayout);
		// The arrow shows unless hasArrow is set to false.
		ivArrow.setVisibility(a.getBoolean(R.styleable.ItemLayout_hasArrow, true) ? VISIBLE : GONE);
		Drawable arrow = a.getDrawable(R.styleable.ItemLayout_rightArrowSrc);
		if (arrow != null) {
			ivArrow.setImageDrawable(arrow);
		}
		// The icon view is made visible only when an icon is given; otherwise it keeps the
		// layout's visibility.
		Drawable icon = a.getDrawable(R.styleable.ItemLayout_ItemIcon);
		if (icon != null) {
			imgIcon.setImageDrawable(icon);
			imgIcon.setVisibility(VISIBLE);
		}

		String left = a.getString(R.styleable.ItemLayout_LeftText);
		// LeftText wins and TextName is the fallback; if both are missing the text is set to null
		// and shows empty.
		txtLeft.setText(left != null ? left : a.getString(R.styleable.ItemLayout_TextName));
		if (a.hasValue(R.styleable.ItemLayout_LeftTextColor)) {
			txtLeft.setTextColor(a.getColor(R.styleable.ItemLayout_LeftTextColor, 0));
		}
		if (a.hasValue(R.styleable.ItemLayout_LeftTextSize)) {
			// getDimension already yields pixels, so PX avoids scaling twice; e.g. 16sp at scaled
			// density 2 arrives as 32 and stays 32.
			txtLeft.setTextSize(TypedValue.COMPLEX_UNIT_PX, a.getDimension(R.styleable.ItemLayout_LeftTextSize, 0));
		}

		txtRight.setText(a.getString(R.styleable.ItemLayout_RightText));
		if (a.hasValue(R.styleable.ItemLayout_RightTextColor)) {
			txtRight.setTextColor(a.getColor(R.styleable.ItemLayout_RightTextColor, 0));
		}
		if (a.hasValue(R.styleable.ItemLayout_RightTextSize)) {
			txtRight.setTextSize(TypedValue.COMPLEX_UNIT_PX, a.getDimension(R.styleable.ItemLayout_RightTextSize, 0));
		}
		if (a.hasValue(R.styleable.ItemLayout_RightTextmarginRight)) {
			// The cast needs the right text's parent to be a LinearLayout.
			LayoutParams lp = (LayoutParams) txtRight.getLayoutParams();
			lp.rightMargin = a.getDimensionPixelSize(R.styleable.ItemLayout_RightTextmarginRight, 0);
			txtRight.setLayoutParams(lp);
		}
		if (a.hasValue(R.styleable.ItemLayout_RightTextBgColor)) {
			txtRight.setBackgroundColor(a.getColor(R.styleable.ItemLayout_RightTextBgColor, 0));
		}
		// A drawable background replaces any colour set just above, so RightTextSrc wins over
		// RightTextBgColor.
		Drawable rightBg = a.getDrawable(R.styleable.ItemLayout_RightTextSrc);
		if (rightBg != null) {
			txtRight.setBackground(rightBg);
		}
		Drawable rightImage = a.getDrawable(R.styleable.ItemLayout_RightTextImage);
		if (rightImage != null) {
			// The image goes to the left of the right text at its intrinsic size.
			txtRight.setCompoundDrawablesWithIntrinsicBounds(rightImage, null, null, null);
		}
		a.recycle();
	}

	public void setRightText(String text) {
		txtRight.setText(text);
	}

	public void setRightTextColor(int color) {
		txtRight.setTextColor(color);
	}

	public void setLeftText(String text) {
		txtLeft.setText(text);
	}
}
