/*
 * Shows photos in a four-column grid of fixed-width cells, backed by list_Images. init inflates
 * the layout, finds the grid, creates that list and the adapter, then sizes the grid. Callers
 * change list_Images and call updatePhotoLists to resize and redraw.
 */
package com.quavalia.golf.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.GridView;
import android.widget.RelativeLayout;

import com.quavalia.golf.R;
import com.quavalia.golf.adapter.SendPhotoGridAdapter;
import com.quavalia.golf.bean.UploadImageBean;
import com.quavalia.golf.utils.DisplayUtil;

import java.util.ArrayList;

public class GetPhotosView extends RelativeLayout {
	private Context context;
	private View view_Parent;
	public GridView gridView;
	private SendPhotoGridAdapter adapter;
	/**
	 * The same list is handed to the adapter's constructor in init, so edits here appear only
	 * after updatePhotoLists or another notifyDataSetChanged.
	 */
	public ArrayList<UploadImageBean> list_Images;

	public GetPhotosView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	public GetPhotosView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public GetPhotosView(Context context) {
		super(context);
		init(context);
	}

	private void init(Context context) {
		this.context = context;
		view_Parent = View.inflate(context, R.layout.view_get_photos, null);
		addView(view_Parent);
		// This must run before the adapter is set, because it assigns gridView.
		findViews();
		list_Images = new ArrayList<UploadImageBean>();
		adapter = new SendPhotoGridAdapter(context,
				DisplayUtil.getScreenWidthPx(context) / 4, list_Images);
		gridView.setAdapter(adapter);
		updatePhotoLists();
		widgetListener();
	}

	private void findViews() {
		gridView = (GridView) view_Parent.findViewById(R.id.grid_photos);

	}

	private void widgetListener() {

	}

	public void setOnDeleteListener(SendPhotoGridAdapter.onDeleteListener mOnDeleteListener) {
		adapter.setOnDeleteListener(mOnDeleteListener);
	}

	public void updatePhotoLists() {
		// The column width is the screen width less a 20 dp allowance and 40 px, split four ways.
		// With a 1080 px screen and dip2px returning 60, (1080 - 60 - 40) / 4 = 245 px per column.
		int ItemWidth = (DisplayUtil.getScreenWidthPx(context)
				- DisplayUtil.dip2px(context, 20) - 40) / 4;
		gridView.setColumnWidth(ItemWidth);// 设置每列宽度
		gridView.setHorizontalSpacing(10);
		gridView.setStretchMode(GridView.NO_STRETCH);
		gridView.setNumColumns(4);// 设置每行列数
		
		adapter.notifyDataSetChanged();
	}
}
