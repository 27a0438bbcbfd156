/*
 * Lays out a grid of images to upload, four per row. An entry whose thumb path equals "add" is
 * drawn as an add-photo tile without a delete button. Tapping a delete button only reports the
 * cell's position through onDeleteListener. The adapter removes nothing itself, so the listener's
 * owner must change list_Images and call notifyDataSetChanged.
 */
package com.quavalia.golf.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.RelativeLayout.LayoutParams;

import com.bumptech.glide.Glide;
import com.quavalia.golf.R;
import com.quavalia.golf.bean.UploadImageBean;
import com.quavalia.golf.utils.DisplayUtil;

import java.util.ArrayList;

public class SendPhotoGridAdapter extends BaseAdapter{
	protected Context context;
	protected ArrayList<UploadImageBean>list_Images;
	protected onDeleteListener listener;
	private int item_width = 0;
	public SendPhotoGridAdapter(Context c,int page,ArrayList<UploadImageBean> list_Images){
		this.context = c;
		this.list_Images = list_Images;
		// Screen width minus a 20dp margin and a further 40px, split into four columns; for
		// example, a 1080px screen where 20dp is 60px gives (1080-60-40)/4 = 245px.
		item_width = (DisplayUtil.getScreenWidthPx(c)-DisplayUtil.dip2px(c, 20)-40)/4;
	}
	public void setOnDeleteListener(onDeleteListener listener){
		this.listener = listener;
	}
	@Override
	public int getCount() {
		return list_Images.size();
	}

	@Override
	public Object getItem(int position) {
		return list_Images.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	boolean isEnd = false;
	@Override
	public void notifyDataSetChanged() {
		isEnd = false;
		super.notifyDataSetChanged();
	}
	@Override
	public View getView(final int position, View view, ViewGroup parent) {
		ItemHolder holder = null;
		if(view==null){
			view = LayoutInflater.from(context).inflate(R.layout.item_signupimg_grid,parent,false);
			holder = new ItemHolder();
			holder.img_icon = (ImageView)view.findViewById(R.id.img_icon);
			holder.img_Delete = (ImageView)view.findViewById(R.id.img_delete);
			holder.view_Parent = view.findViewById(R.id.view_parent);
			view.setTag(holder);
		}else{
			holder = (ItemHolder)view.getTag();
		}
		LayoutParams params = (LayoutParams) holder.view_Parent.getLayoutParams();
		params.width = item_width;
		// Height is 10dp less than the width, so tiles are a little wider than tall.
		params.height =item_width- DisplayUtil.dip2px(context, 10);
		holder.view_Parent.setLayoutParams(params);
		// getThumPath must not be null here, since equals is called on it.
		if(list_Images.get(position).getThumPath().equals("add")){
			holder.img_icon.setImageResource(R.drawable.send_appointment_add_pohot_default);
			holder.img_Delete.setVisibility(View.GONE);
		}else{
			holder.img_Delete.setVisibility(View.VISIBLE);
			holder.img_icon.setScaleType(ScaleType.CENTER_CROP);
			// The picture is loaded from getImagePath, not from the thumb path used to detect the
			// add tile.
			Glide.with(context).load(list_Images.get(position).getImagePath()).into(holder.img_icon);
		}
		
		// The listener is rebound on every bind, so a recycled view reports its current position;
		// if no listener has been set, taps do nothing.
		holder.img_Delete.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(listener!=null){
					listener.onDelete(position);
				}
			}
		});
		return view;
	}
	protected class ItemHolder{
		protected ImageView img_icon;
		protected ImageView img_Delete;
		public View view_Parent;
	}
   /**
    * Receives the position whose delete button was tapped.
    */
   public interface onDeleteListener{
		void onDelete(int position);
	}
}
