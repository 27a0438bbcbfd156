/*
 * Feeds a grid of square image thumbnails, each loaded from a server address built from an
 * ImageBean's path. getView reuses cell views through a ViewHold stored as the view's tag, and
 * inflates the cell layout only when no recycled view is passed in. Each bind sizes the image from
 * the grid's current width, column count, spacing and padding.
 */
package com.quavalia.golf.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.quavalia.golf.R;
import com.quavalia.golf.bean.ImageBean;
import com.quavalia.golf.configs.Config;
import com.quavalia.golf.inter.AdapterItemViewType;
import com.quavalia.golf.view.CaculSizeGridView;

import java.util.List;

public class BallBarImagesAdapter extends BaseAdapter {

	/**
	 * Public and read by position in getCount, getItem and setViewsContent, so changes to it must
	 * be followed by a data refresh to keep the grid in step.
	 */
	public List<ImageBean> list;
	/**
	 * Read at bind time for its layout metrics, not only at construction.
	 */
	private CaculSizeGridView images_gridView = null;

	private Context mContext;

	public BallBarImagesAdapter(List<ImageBean> list, Context mContext,
			CaculSizeGridView images_gridView) {
		super();
		this.list = list;
		this.mContext = mContext;
		this.images_gridView = images_gridView;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// The holder is created once per inflated cell and travels with the view as its tag, so
		// recycled views skip inflation and findViewById.
		ViewHold static_hold = null;
		if (convertView == null) {
			static_hold = new ViewHold();

			convertView = static_hold.inflaterViews();

			convertView.setTag(static_hold);
		} else {
			static_hold = (ViewHold) convertView.getTag();
		}
		// Runs on every call because a recycled view still shows the image of the position it last
		// held.
		static_hold.setViewsContent(position);
		return convertView;
	}

	class ViewHold implements AdapterItemViewType {
		public View convertView;
		public ImageView image;

		@Override
		public View inflaterViews() {
			convertView = View.inflate(mContext,
					R.layout.item_ballbar_imgs_gridview, null);
			image = (ImageView) convertView
					.findViewById(R.id.item_ballbar_gridview_img);
			return convertView;

		}

		@SuppressLint("NewApi")
		@Override
		public void setViewsContent(int position) {

			ImageBean bean = list.get(position);
			// Example with a 1000 px wide grid, 3 columns, 10 px spacing and 20 px padding on each
			// side: (1000 - 20 - 40) / 3 = 313 after integer division.
			int gap = images_gridView.getHorizontalSpacing();
			int gap2 = images_gridView.getNumColumns();
			int paddingLeft = images_gridView.getPaddingLeft();
			int paddingRight = images_gridView.getPaddingRight();
			// square cells: grid width minus spacing and padding, split across columns
			int width = (images_gridView.getWidth() - (gap2 - 1) * gap
					- paddingLeft - paddingRight)
					/ gap2;
			RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.MATCH_PARENT,
					RelativeLayout.LayoutParams.WRAP_CONTENT);

			// Width and height both get the same value so the cell is square. The minimum and
			// maximum heights below pin the height to it as well.
			lp.height = width; // 图片高度
			lp.width = width;
			image.setLayoutParams(lp);
			image.setMinimumHeight(width);
			image.setMaxHeight(width);

			// The nophoto drawable shows until the download finishes. On a recycled view, this new
			// request for the same ImageView takes over from the earlier one.
			Glide
					.with(mContext)
					.load(
							Config.SERVER_IMAGE_DOWNLOAD
									+ bean.getImgUrl())
					.placeholder(R.drawable.nophoto).into(image);
		}
	}

}
