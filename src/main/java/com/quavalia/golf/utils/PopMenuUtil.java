/*
 * Focusable pop-up window that lists PopMenuItem rows in the pop_menu layout. The PopMenuAdapter
 * shares this class's item list. Callers fill the list with setItemList and register a listener. A
 * tap dismisses the window and then hands the listener the row view, the item and its position.
 * Touches outside also close it.
 */
package com.quavalia.golf.utils;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.quavalia.golf.R;
import com.quavalia.golf.adapter.PopMenuAdapter;
import com.quavalia.golf.bean.PopMenuItem;

import java.util.ArrayList;

/**
 * 弹出菜单（布局pop_menu）：选中一项后关闭并回调OnItemSelectedListener
 */
public class PopMenuUtil extends PopupWindow {

	public interface OnItemSelectedListener {
		void selected(View view, PopMenuItem item, int position);
	}

	/**
	 * This one list is handed to the adapter and only refilled in place, so the adapter sees
	 * whatever setItemList last stored.
	 */
	private ArrayList<PopMenuItem> itemList = new ArrayList<PopMenuItem>();
	private PopMenuAdapter adapter;
	private OnItemSelectedListener listener;

	public PopMenuUtil(Context context, int txtColorRes) {
		super(LayoutInflater.from(context).inflate(R.layout.pop_menu, null),
				ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
		ListView listView = (ListView) getContentView().findViewById(R.id.menu_listview);
		adapter = new PopMenuAdapter(context, itemList, txtColorRes);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The window closes on every tap, even when no listener is set, and before the
				// listener runs.
				dismiss();
				if (listener != null) {
					listener.selected(view, itemList.get(position), position);
				}
			}
		});
		// Outside touches dismiss the window; a transparent background is set with it because
		// PopupWindow on older platforms handles outside touches only when it has a background.
		setOutsideTouchable(true);
		setBackgroundDrawable(new ColorDrawable(0));
	}

	public void setOnItemSelectedListener(OnItemSelectedListener listener) {
		this.listener = listener;
	}

	/**
	 * Copies the given items, so later changes to the caller's list have no effect until this is
	 * called again; a null list throws.
	 */
	public void setItemList(ArrayList<PopMenuItem> items) {
		itemList.clear();
		itemList.addAll(items);
		adapter.notifyDataSetChanged();
	}
}
