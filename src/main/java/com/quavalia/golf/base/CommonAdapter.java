/*
 * Generic list adapter. getView gets a recycled or new row from ViewHolder.get using the item
 * layout, then passes it with the row's data item to convert, so subclasses only fill views. Each
 * item's id is its position.
 */
package com.quavalia.golf.base;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * 通用的列表适配器：每行用layoutId的布局，子类在convert中填数据
 */
public abstract class CommonAdapter<T> extends BaseAdapter {

	protected Context mContext;
	protected List<T> mDatas;
	protected final int mItemLayoutId;

	public CommonAdapter(Context context, List<T> datas, int itemLayoutId) {
		this.mContext = context;
		this.mDatas = datas;
		this.mItemLayoutId = itemLayoutId;
	}

	@Override
	public int getCount() {
		// A null list counts as empty, so the list shows no rows.
		return mDatas == null ? 0 : mDatas.size();
	}

	@Override
	public T getItem(int position) {
		return mDatas.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder = ViewHolder.get(mContext, convertView, parent, mItemLayoutId, position);
		convert(viewHolder, getItem(position));
		return viewHolder.getConvertView();
	}

	/**
	 * 下一页的数据加到同一个列表后面并刷新
	 */
	public void addPage(List<T> page) {
		if (page != null) {
			mDatas.addAll(page);
		}
		// notifyDataSetChanged runs even when page is null, which redraws the current rows.
		notifyDataSetChanged();
	}

	public abstract void convert(ViewHolder helper, T item);
}
