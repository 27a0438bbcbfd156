/*
 * Emoji picker panel that inflates its layout, hands the face list to the pager and builds one
 * indicator dot per page. The pager's page-change callback enables only the dot at the selected
 * position; select and item-click settings are passed to the pager, and the delete view takes its
 * own listener.
 */
package com.quavalia.golf.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.quavalia.golf.R;
import com.quavalia.golf.utils.DisplayUtil;
import com.quavalia.golf.utils.ExpressionUtil;

/**
 * 表情选择面板（布局view_face）：分页的表情、页码圆点和删除键
 */
public class FaceView extends LinearLayout {

	private FaceViewPager pager;
	private LinearLayout dots;
	private View btnDelete;

	public FaceView(Context context) {
		this(context, null);
	}

	public FaceView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		LayoutInflater.from(context).inflate(R.layout.view_face, this, true);
		pager = (FaceViewPager) findViewById(R.id.face_viewpager);
		dots = (LinearLayout) findViewById(R.id.face_dots);
		btnDelete = findViewById(R.id.face_delete);
		// Faces are set before the loop because the page count comes from the list; with no faces
		// there are no dots.
		pager.setFaces(ExpressionUtil.getFaces(context));
		// Each dot is this size square, with half of it as margin on each side, so neighbouring
		// dots sit one size apart.
		int size = DisplayUtil.dip2px(context, 6);
		for (int i = 0; i < pager.getPageCount(); i++) {
			ImageView dot = new ImageView(context);
			dot.setImageResource(R.drawable.face_dot);
			// Only the first dot starts enabled, matching the pager's first page.
			dot.setEnabled(i == 0);
			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(size, size);
			lp.setMargins(size / 2, 0, size / 2, 0);
			dots.addView(dot, lp);
		}
		pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				for (int i = 0; i < dots.getChildCount(); i++) {
					// Dots and pages share indices, so the dot at position is enabled and all
					// others disabled.
					dots.getChildAt(i).setEnabled(i == position);
				}
			}
		});
	}

	/** 点选的表情是否显示选中状态 */
	public void setSelectEnable(boolean selectEnable) {
		pager.setSelectEnable(selectEnable);
	}

	public void setOnItemClickListener(FaceViewPager.FaceClickListener listener) {
		pager.setOnItemClickListener(listener);
	}

	public void setOnItemLongClickListener(FaceViewPager.FaceLongClickListener listener) {
		pager.setOnItemLongClickListener(listener);
	}

	public void setOnDeleteListener(View.OnClickListener listener) {
		btnDelete.setOnClickListener(listener);
	}
}
