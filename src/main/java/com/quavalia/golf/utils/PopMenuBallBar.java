/*
 * Pop-up menu whose item text is white for type 1 and black for any other value; everything else
 * comes from PopMenuUtil.
 */
package com.quavalia.golf.utils;

import android.content.Context;

import com.quavalia.golf.R;

/**
 * 标题栏右侧的侧边菜单（球友吧、同城约球）：type 1 为深色底白字
 */
public class PopMenuBallBar extends PopMenuUtil {

	public PopMenuBallBar(Context context, int type) {
		super(context, type == 1 ? R.color.white : R.color.black);
	}
}
