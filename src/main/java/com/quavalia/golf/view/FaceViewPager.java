/*
 * Pager that cuts the face list into pages of PAGE_SIZE and shows each page as a grid, passing
 * item clicks and long clicks to optional listeners. setFaces stores the list and installs a new
 * page adapter; each page builds a grid adapter over a sub-list of that page's faces. Listeners
 * and the select flag are read at click time, so setting them after setFaces still takes effect.
 */
package com.quavalia.golf.view;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import com.quavalia.golf.R;
import com.quavalia.golf.bean.FaceBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 分页显示表情的ViewPager，每页一个表情网格（布局view_face_pager，格子item_face）
 */
public class FaceViewPager extends ViewPager {

	public interface FaceClickListener {
		void OnItemClick(FaceBean bean);
	}

	public interface FaceLongClickListener {
		void onItemLongClick(FaceBean bean);
	}

	/** 每页的表情数 */
	public static final int PAGE_SIZE = 21;

	/**
	 * Starts empty, so there are 0 pages before setFaces; setFaces stores the given list itself,
	 * not a copy.
	 */
	private List<FaceBean> faces = new ArrayList<FaceBean>();
	private FaceClickListener clickListener;
	private FaceLongClickListener longClickListener;
	private boolean selectEnable = true;

	public FaceViewPager(Context context) {
		this(context, null);
	}

	public FaceViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setFaces(List<FaceBean> faces) {
		this.faces = faces;
		// A new adapter makes the pager build its pages from the new list.
		setAdapter(new FacePagerAdapter());
	}

	public int getPageCount() {
		// Ceiling division: e.g. 45 faces give (45 + 20) / 21 = 3 pages, 42 give 2, 0 give 0.
		return (faces.size() + PAGE_SIZE - 1) / PAGE_SIZE;
	}

	public void setSelectEnable(boolean selectEnable) {
		this.selectEnable = selectEnable;
	}

	public void setOnItemClickListener(FaceClickListener listener) {
		this.clickListener = listener;
	}

	public void setOnItemLongClickListener(FaceLongClickListener listener) {
		this.longClickListener = listener;
	}

	private class FacePagerAdapter extends PagerAdapter {
		@Override
		public int getCount() {
			return getPageCount();
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			// attachToRoot is false because instantiateItem adds the grid to the container itself
			// below.
			GridView grid = (GridView) LayoutInflater.from(getContext()).inflate(R.layout.view_face_pager, container, false);
			// E.g. page 2 of 45 faces covers indices 42 to 44; min keeps the last, shorter page
			// inside the list.
			final List<FaceBean> page = faces.subList(position * PAGE_SIZE,
					Math.min(faces.size(), (position + 1) * PAGE_SIZE));
			grid.setAdapter(new FaceGridAdapter(page));
			grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
					if (selectEnable) {
						// Marking comes before the listener check, so it also happens with no
						// click listener set.
						view.setSelected(true);
					}
					if (clickListener != null) {
						// position is the grid's own index, so it indexes this page's sub-list,
						// not the full list.
						clickListener.OnItemClick(page.get(position));
					}
				}
			});
			grid.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
				@Override
				public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
					if (longClickListener != null) {
						longClickListener.onItemLongClick(page.get(position));
						// Returning true consumes the long press so no click follows; false with
						// no listener lets the click handling run.
						return true;
					}
					return false;
				}
			});
			// The grid is both the page view and the key returned, which isViewFromObject compares
			// by identity.
			container.addView(grid);
			return grid;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			// The key is the grid itself, so it can be removed directly.
			container.removeView((View) object);
		}
	}

	private class FaceGridAdapter extends BaseAdapter {
		private final List<FaceBean> page;

		FaceGridAdapter(List<FaceBean> page) {
			this.page = page;
		}

		@Override
		public int getCount() {
			return page.size();
		}

		@Override
		public Object getItem(int position) {
			return page.get(position);
		}

		@Override
		public long getItemId(int position) {
			// Ids are indices within the page, so they repeat across pages.
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// A recycled cell is reused, and its image is set each time so it shows the new face.
			if (convertView == null) {
				convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_face, parent, false);
			}
			((ImageView) convertView.findViewById(R.id.item_face_image_emoji)).setImageResource(page.get(position).getResId());
			return convertView;
		}
	}
}
