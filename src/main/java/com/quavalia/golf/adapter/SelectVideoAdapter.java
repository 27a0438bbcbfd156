/*
 * Shows a list of videos as square tiles whose tick box and overlay mirror each VideoInfo's
 * isCheck flag. The adapter attaches no click handling, so tick state is only read here and has to
 * be changed elsewhere before the list is redrawn. Thumbnails come from the server when the bean
 * has a thumb path. Without one, the device's media store supplies a thumbnail by video id.
 */
package com.quavalia.golf.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;

import com.bumptech.glide.Glide;
import com.quavalia.golf.R;
import com.quavalia.golf.bean.VideoInfo;
import com.quavalia.golf.configs.Config;
import com.quavalia.golf.utils.GlideCircleTransform;

import java.util.ArrayList;

public class SelectVideoAdapter extends BaseAdapter {
	private ArrayList<VideoInfo> list;
	private int widht;
	private Context context;

	public SelectVideoAdapter(Context context, ArrayList<VideoInfo> list, int widht) {
		this.context = context;
		this.list = list;

		this.widht = widht;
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
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		VideoInfo bean = list.get(position);
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.item_photoselect_listview, parent, false);
			holder.img_photo = (ImageView) convertView.findViewById(R.id.item_photoselect_img_photo);
			holder.relative = (RelativeLayout) convertView.findViewById(R.id.item_photoselect_view_item);
			holder.img_bg = (ImageView) convertView.findViewById(R.id.item_photoselect_img_bg);
			holder.img_enter = (CheckBox) convertView.findViewById(R.id.item_photoselect_cbox_select);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// Both sides are set to widht, making every tile square.
		LayoutParams params = (LayoutParams) holder.relative.getLayoutParams();
		params.width = widht;
		params.height = widht;

		// Reset on every bind because the view may be recycled from another tile.
		holder.img_photo.setScaleType(ScaleType.CENTER_CROP);
		holder.img_enter.setVisibility(View.VISIBLE);
		// Tick box and overlay follow the bean, so a recycled view never keeps another video's
		// selection look.
		if (bean.isCheck()) {
			holder.img_enter.setChecked(true);
			holder.img_bg.setVisibility(View.VISIBLE);
		} else {
			holder.img_enter.setChecked(false);
			holder.img_bg.setVisibility(View.GONE);
		}
		// A non-empty thumb path is appended to Config.SERVER_IMAGE_DOWNLOAD and passed through
		// GlideCircleTransform. A null or empty one falls back to the local thumbnail.
		if (bean.getThumbPath() != null && bean.getThumbPath().length() > 0) {
			Glide.with(context).load(Config.SERVER_IMAGE_DOWNLOAD + bean.getThumbPath()).bitmapTransform(new GlideCircleTransform(context)).placeholder(R.drawable.default_head_pic).into(holder.img_photo);
		} else {
			// RGB_565 stores two bytes per pixel instead of four, halving the thumbnail's memory.
			// MINI_KIND asks the media store for its small thumbnail of the video with this id,
			// and the call blocks the UI thread until it returns.
			BitmapFactory.Options options = new BitmapFactory.Options();
			options.inDither = false;
			options.inPreferredConfig = Bitmap.Config.RGB_565;
			Bitmap bitmap = MediaStore.Video.Thumbnails.getThumbnail(context.getContentResolver(), bean.getId(), MediaStore.Video.Thumbnails.MINI_KIND, options);
			// getThumbnail can return null; in that case nothing is set and the image view keeps
			// its current picture.
			if (bitmap != null) {
				holder.img_photo.setImageBitmap(bitmap);
			}
		}
		return convertView;
	}

	public class ViewHolder {
		public CheckBox img_enter;
		public ImageView img_photo;
		public ImageView img_bg;
		public RelativeLayout relative;
	}
}
