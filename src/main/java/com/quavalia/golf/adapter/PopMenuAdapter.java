/*
 * Feeds a pop-up menu list in which each item shows its text and, optionally, an icon. The text
 * color is the same for all rows. Rows are inflated once and reused through a ViewHolder tag.
 */
package com.quavalia.golf.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.quavalia.golf.R;
import com.quavalia.golf.bean.PopMenuItem;

import java.util.ArrayList;

/**
 * 
 * @Description 弹出菜单
 */
public class PopMenuAdapter extends BaseAdapter {
	private Context context;
	/**
	 * The empty default is replaced by the constructor's list, which is kept by reference.
	 */
	private ArrayList<PopMenuItem> lists = new ArrayList<PopMenuItem>();
	/**
	 * A color resource id, resolved to a color on every bind.
	 */
	private int txtColorRes;
	public PopMenuAdapter(Context context, ArrayList<PopMenuItem> lists,int txtColorRes) {
		super();
		this.context = context;
		this.lists = lists;
		this.txtColorRes = txtColorRes;
	}

	@Override
	public int getCount() {
		return lists.size();
	}

	@Override
	public Object getItem(int position) {
		return lists.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			// Passing the parent with attachToRoot false applies the parent's layout parameters to
			// the row without adding it; the list view attaches the row itself.
			convertView = LayoutInflater.from(context).inflate(R.layout.item_pop_menu, parent,false);
			holder = new ViewHolder();
			holder.txtItemName = (TextView) convertView.findViewById(R.id.txt_content);
			holder.imgContent = (ImageView) convertView.findViewById(R.id.img_content);
			convertView.setTag(holder);
		}else {
			holder = (ViewHolder) convertView.getTag();
		}
		
		holder.txtItemName.setTextColor(context.getResources().getColor(txtColorRes));
		holder.txtItemName.setText(lists.get(position).getText());
		// An id of 0 means no icon and hides the image; any other id is used as a drawable
		// resource. Visibility is set both ways because rows are reused.
		if (lists.get(position).getId() == 0) {
			holder.imgContent.setVisibility(View.GONE);
		}else {
			holder.imgContent.setVisibility(View.VISIBLE);
			holder.imgContent.setImageResource(lists.get(position).getId());
		}
		
		return convertView;
	}

	private class ViewHolder {
		private TextView txtItemName;// 选项文本
		private ImageView imgContent;// 选项图标
	}
}
