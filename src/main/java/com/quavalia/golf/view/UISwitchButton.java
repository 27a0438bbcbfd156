/*
 * A Switch subclass with only pass-through constructors, so it behaves like the platform Switch.
 */
package com.quavalia.golf.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Switch;

/**
 * 开关按钮（设置项的开/关）
 */
public class UISwitchButton extends Switch {

	public UISwitchButton(Context context) {
		super(context);
	}

	public UISwitchButton(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
