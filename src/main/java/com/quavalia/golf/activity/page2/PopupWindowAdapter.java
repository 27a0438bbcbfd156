/*
 * List adapter showing photo albums. Each row has the album name, a photo count, a thumbnail, and
 * a mark shown when the album is checked. Rows are reused through a ViewHolder kept in the view's
 * tag, and each getView call loads its thumbnail from MediaStore on the calling thread.
 */
package com.quavalia.golf.activity.page2;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.quavalia.golf.R;
import com.quavalia.golf.bean.PhotoAlbumBean;

import java.util.List;

/***
 * popupWindow的适配器
 */
class PopupWindowAdapter extends BaseAdapter {
	/**
	 * Kept by reference rather than copied, so changes the caller makes to the list show up on the
	 * next redraw.
	 */
	private List<PhotoAlbumBean> list_Beans;
	private Context context;

	public PopupWindowAdapter(List<PhotoAlbumBean> list, Context context) {
		this.list_Beans = list;
		this.context = context;
	}

	@Override
	public int getCount() {
		return list_Beans.size();
	}

	@Override
	public Object getItem(int position) {
		return list_Beans.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@SuppressLint("InflateParams")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder = null;
		PhotoAlbumBean bean = list_Beans.get(position);
		// A new row is inflated only when no recycled view is passed in. The holder keeps the four
		// child views, so a reused row skips the lookups.
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.item_select_photo_list, null);
			viewHolder.txt_name = (TextView) convertView
					.findViewById(R.id.item_select_photo_name);
			viewHolder.txt_num = (TextView) convertView
					.findViewById(R.id.item_select_photo_num);
			viewHolder.img_photo = (ImageView) convertView
					.findViewById(R.id.item_select_photo_img);
			viewHolder.img_enter = (ImageView) convertView
					.findViewById(R.id.item_select_photo_enter);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		// 设置是否选中
		if (bean.isIscheck()) {
			viewHolder.img_enter.setVisibility(View.VISIBLE);
		} else {
			viewHolder.img_enter.setVisibility(View.GONE);
		}
		viewHolder.txt_name.setText(bean.getName());
		// A null, empty or "0" count hides the count view. A count such as "12" shows 12 followed
		// by the count suffix string.
		if (TextUtils.isEmpty(bean.getCount()) || bean.getCount().equals("0")) {
			viewHolder.txt_num.setVisibility(View.GONE);
		} else {
			viewHolder.txt_num.setVisibility(View.VISIBLE);
			viewHolder.txt_num.setText(bean.getCount()
					+ context.getString(R.string.item_photo_counts));
		}
		// The bean's getBitmap value is passed as the MediaStore image id, and a micro thumbnail
		// is loaded for it.
		Bitmap bt = MediaStore.Images.Thumbnails.getThumbnail(context.getContentResolver(),
				list_Beans.get(position).getBitmap(), MediaStore.Images.Thumbnails.MICRO_KIND, null);
		viewHolder.img_photo.setImageBitmap(bt);
		return convertView;
	}

	private class ViewHolder {
		private TextView txt_name, txt_num;
		private ImageView img_photo, img_enter;
	}
}
