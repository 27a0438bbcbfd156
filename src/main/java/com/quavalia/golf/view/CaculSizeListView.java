/*
 * Replaces the height constraint on every measure pass, so the list lays out every row at once and
 * leaves scrolling to its parent.
 */
package com.quavalia.golf.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * 嵌在 ScrollView 或列表项中的 ListView：高度展开为全部内容，自身不滚动。
 */
public class CaculSizeListView extends ListView {

	public CaculSizeListView(Context context) {
		super(context);
	}

	public CaculSizeListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Integer.MAX_VALUE >> 2 fits below the two mode bits of a MeasureSpec; AT_MOST lets the
		// list grow to its content height.
		int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
		super.onMeasure(widthMeasureSpec, expandSpec);
	}
}
