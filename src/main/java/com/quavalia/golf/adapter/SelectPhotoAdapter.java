/*
 * Fills a grid of square cells with the photos of the one album chosen by index, and lets the user
 * tick photos up to SelectPhotoActivity.maxCounts or start the camera. Each cell's tick state
 * lives in its PhotoBean. getView reads isCheck to redraw recycled cells, and the click handlers
 * write setCheck back into the shared list before calling updateView on the activity. The context
 * must be a SelectPhotoActivity, since clicks cast it to that type to read num and to launch the
 * camera for a result.
 */
package com.quavalia.golf.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;

import com.bumptech.glide.Glide;
import com.quavalia.golf.R;
import com.quavalia.golf.activity.page2.SelectPhotoActivity;
import com.quavalia.golf.bean.PhotoAlbumBean;
import com.quavalia.golf.bean.PhotoBean;
import com.quavalia.golf.configs.FileConfig;
import com.quavalia.golf.utils.Mcontact;
import com.quavalia.golf.utils.ToastUtil;

import java.io.File;
import java.util.ArrayList;

public class SelectPhotoAdapter extends BaseAdapter {
	/**
	 * Position in list of the album being shown; getCount, getItem and getView all read
	 * list.get(index), so it must stay a valid index while the adapter is in use.
	 */
	private int index = 0;
	private ArrayList<PhotoAlbumBean> list;
	private int widht;
	private Context context;

	public SelectPhotoAdapter(Context context, ArrayList<PhotoAlbumBean> list,
			int position, int widht) {
		this.context = context;
		this.list = list;
		this.index = position;
		this.widht = widht;
	}

	@Override
	public int getCount() {
		return list.get(index).getBitList().size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(index).getBitList().get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder hoder = null;
		final PhotoBean bean = list.get(index).getBitList().get(position);
		if (convertView == null) {
			hoder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.item_photoselect_listview, parent, false);
			hoder.img_photo = (ImageView) convertView
					.findViewById(R.id.item_photoselect_img_photo);
			hoder.relative = (RelativeLayout) convertView
					.findViewById(R.id.item_photoselect_view_item);
			hoder.img_bg = (ImageView) convertView
					.findViewById(R.id.item_photoselect_img_bg);
			hoder.img_enter = (CheckBox) convertView
					.findViewById(R.id.item_photoselect_cbox_select);
			convertView.setTag(hoder);
		} else {
			hoder = (ViewHolder) convertView.getTag();
		}
		// Width and height are both set to widht on the cell's existing params object, so every
		// cell is a square of that side.
		LayoutParams params = (LayoutParams) hoder.relative.getLayoutParams();
		params.width = widht;
		params.height = widht;
		// A final copy is needed because the anonymous click listeners below capture the holder.
		final ViewHolder holder = hoder;
		// The camera entry stores its drawable resource id as the photo path
		if ("2130838469".equals(bean.getPhotoPath())) {
			// The camera tile has no checkbox, and FIT_XY stretches the resource across the whole
			// square; Integer.parseInt turns the stored path back into an int resource id.
			holder.img_enter.setVisibility(View.GONE);
			holder.img_photo.setScaleType(ScaleType.FIT_XY);
			holder.img_photo.setImageResource(Integer.parseInt(bean
					.getPhotoPath()));
			convertView.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					// The camera writes its image to the fixed file FileConfig.PATH_IMAGE_TEMP
					// through EXTRA_OUTPUT, and the result comes back to the activity under
					// REQUEST_CODE_SELECT_PHOTOGRAPH.
					Uri imageUri = Uri.fromFile(new File(FileConfig.PATH_IMAGE_TEMP));
					Intent intentRecord = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
					intentRecord.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
					((SelectPhotoActivity) context).startActivityForResult(intentRecord,
							Mcontact.REQUEST_CODE_SELECT_PHOTOGRAPH);
					
				}
			});
		} else {
			// A recycled view may have been the camera tile, so the scale type and checkbox
			// visibility are reset on every bind.
			holder.img_photo.setScaleType(ScaleType.CENTER_CROP);
			holder.img_enter.setVisibility(View.VISIBLE);
			// Redraw from the bean's stored state, because a recycled view still shows the
			// previous cell's tick and overlay.
			if (bean.isCheck()) {
				holder.img_enter.setChecked(true);
				holder.img_bg.setVisibility(View.VISIBLE);
			} else {
				holder.img_enter.setChecked(false);
				holder.img_bg.setVisibility(View.GONE);
			}
			convertView.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					// Below the limit a click toggles the photo in either direction; the size of
					// the activity's num is compared with maxCounts.
					if (((SelectPhotoActivity) context).num.size() < SelectPhotoActivity.maxCounts) {
						if (bean.isCheck()) {
							holder.img_enter.setChecked(false);
							holder.img_bg.setVisibility(View.GONE);
							// The new state is written into the bean in the shared list, then
							// updateView hands the activity the whole photo list and the clicked
							// position.
							list.get(index).getBitList().get(position)
									.setCheck(false);
							((SelectPhotoActivity) context)
									.updateView(list.get(index).getBitList(),
											position);
						} else {
							holder.img_enter.setChecked(true);
							holder.img_bg.setVisibility(View.VISIBLE);
							list.get(index).getBitList().get(position)
									.setCheck(true);
							((SelectPhotoActivity) context)
									.updateView(list.get(index).getBitList(),
											position);
						}
					} else {
						// At or above the limit only unticking works; for example, with maxCounts
						// 9 and nine entries in num, clicking an unticked photo leaves it unticked
						// and shows the maximum-count toast.
						if (bean.isCheck()) {
							holder.img_enter.setChecked(false);
							holder.img_bg.setVisibility(View.GONE);
							list.get(index).getBitList().get(position)
									.setCheck(false);
							((SelectPhotoActivity) context)
									.updateView(list.get(index).getBitList(),
											position);
						} else {
							holder.img_enter.setChecked(false);
							holder.img_bg.setVisibility(View.GONE);
							
							ToastUtil.showLongToast(context,R.string.maxnumphoto);
						}
					}
				}
			});
			// Glide loads the photo from its path and shows default_head_pic until the image is
			// ready.
			Glide.with(context).load(bean.getPhotoPath()).placeholder(R.drawable.default_head_pic).into(holder.img_photo);
		}
		return convertView;
	}

	/**
	 * Child views of one cell, kept in the view's tag so that recycled cells skip findViewById.
	 */
	private class ViewHolder {
		private CheckBox img_enter;
		private ImageView img_photo;
		private ImageView img_bg;
		private RelativeLayout relative;
	}
}
