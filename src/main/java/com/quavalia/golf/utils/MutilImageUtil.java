/*
 * Lays out a grid of image cells in a container and shows or hides them to match a comma-separated
 * path list. getContentViewSize waits for the first pre-draw, when the container width is known,
 * then builds the cells once (createView) and applies the paths (setViewContent). A cell click
 * stores the server-prefixed paths and the clicked index in the shared App fields and opens
 * ImageBrowseActivity. The static viewImage does the same from any Activity context, and
 * previewImage opens a preview activity instead.
 */
package com.quavalia.golf.utils;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.quavalia.golf.App;
import com.quavalia.golf.R;
import com.quavalia.golf.activity.page2.ImageBrowseActivity;
import com.quavalia.golf.activity.page2.ImageBrowsePreviewActivity;
import com.quavalia.golf.configs.Config;

import java.util.ArrayList;

public class MutilImageUtil {

	private Context mContext;
	private View contentView;
	private String images;
	private int mPosition;
	private LinearLayout[] view_img_lines = new LinearLayout[3];
	/**
	 * A cell's index is also its view id, which the click listener reads back as the image
	 * position.
	 */
	private ImageView[] imgs = new ImageView[9];
	private boolean isBenDi = false;
	/**
	 * Cells per row, that is the column count; viewLines is the row count.
	 */
	private int viewRow = 3;
	private int viewLines = 3;
	private int imageCounts = 9;
	private boolean isCanClick = true;
	/**
	 * isCreated holds setViewContent back until the cells exist; hasMeasured keeps the pre-draw
	 * listener from rebuilding them.
	 */
	private boolean isCreated = false;
	private boolean hasMeasured = false;

	public MutilImageUtil(Context context, View conteView) {
		this.mContext = context;
		this.contentView = conteView;
	}

	public MutilImageUtil(Context context, View conteView, int viewRow,
			int imageCounts, int position) {
		this.mContext = context;
		this.contentView = conteView;
		this.mPosition = position;
		this.viewRow = viewRow;
		this.imageCounts = imageCounts;
		// Rounds up so a partly filled last row still gets a line: 7 images at 3 per row give
		// ceil(2.33) = 3 rows, where integer division would give 2.
		viewLines = (int) Math.ceil((float) this.imageCounts / this.viewRow);
		view_img_lines = new LinearLayout[viewLines];
		imgs = new ImageView[imageCounts];
	}

	public MutilImageUtil(Context context, View conteView, String images,
			int position) {
		this.mContext = context;
		this.contentView = conteView;
		this.images = images;
		this.mPosition = position;
	}

	public boolean isCreated() {
		return isCreated;
	}

	/**
	 * Reads contentView.getWidth(), so it must run after layout; the casts require contentView to
	 * be a ViewGroup, whose existing children are replaced.
	 */
	private void createView() {
		LinearLayout layoutImages = new LinearLayout(mContext);
		layoutImages.setId(0);
		layoutImages.setOrientation(LinearLayout.VERTICAL);

		RelativeLayout.LayoutParams paramsLayout = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.MATCH_PARENT);

		((ViewGroup) contentView).removeAllViews();
		((ViewGroup) contentView).addView(layoutImages, paramsLayout);

		// 6dp is taken off the width and the rest is split among the columns: 300px at 2x density
		// gives (300 - 12) / 3 = 96px cells.
		int imgSize = (contentView.getWidth() - DisplayUtil
				.dip2px(mContext, 6)) / viewRow;
		for (int i = 0; i < viewLines; i++) {
			view_img_lines[i] = new LinearLayout(mContext);
			view_img_lines[i].setOrientation(LinearLayout.HORIZONTAL);
			LinearLayout.LayoutParams paramsLine = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.WRAP_CONTENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			layoutImages.addView(view_img_lines[i], paramsLine);
			for (int j = 0; j < viewRow; j++) {
				int index = viewRow * i + j;
				// the last line may be only partly filled
				if (index >= imageCounts) {
					break;
				}
				imgs[index] = new ImageView(mContext);
				imgs[index].setScaleType(ImageView.ScaleType.FIT_XY);
				imgs[index].setId(index);
				// Listeners are attached only here, so isCanClick must be set before createView
				// runs.
				if (isCanClick) {
					imgs[index].setOnClickListener(mOnClickListener);
				}
				LinearLayout.LayoutParams paramsImage = new LinearLayout.LayoutParams(
						imgSize, imgSize);
				// A 1 by 1 grid shows its one cell at full width and half as tall.
				if (viewLines == 1 && viewRow == 1) {
					paramsImage = new LinearLayout.LayoutParams(
							contentView.getWidth(), contentView.getWidth() / 2);
				}
				int margin = DisplayUtil.dip2px(mContext, 2);
				paramsImage.setMargins(margin, margin, margin, margin);
				view_img_lines[i].addView(imgs[index], paramsImage);
			}
		}
		isCreated = true;
	}

	public void getContentViewSize(final String images, boolean isCanClick) {
		this.isCanClick = isCanClick;
		ViewTreeObserver vto = contentView.getViewTreeObserver();
		vto.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
			@Override
			public boolean onPreDraw() {
				// Fires on every pre-draw but builds the grid only once; returning true lets each
				// draw go ahead.
				if (!hasMeasured) {
					createView();
					setViewContent(images);
					hasMeasured = true;
				}
				return true;
			}
		});
	}

	public boolean isBenDi() {
		return isBenDi;
	}

	public void setBenDi(boolean isBenDi) {
		this.isBenDi = isBenDi;
	}

	public void setViewContent(String images) {
		this.images = images;
		if (isCreated) {
			String[] abslutePaths = null;
			if (!TextUtils.isEmpty(images)) {
				abslutePaths = images.split(",");
			}
			for (int i = 0; i < imageCounts; i++) {
				if (imgs[i] != null) {
					// Null or empty input hides every cell; otherwise cells past the path count
					// are set to GONE, e.g. 9 cells with "a,b" show only cells 0 and 1.
					if (abslutePaths != null && i < abslutePaths.length) {
						imgs[i].setVisibility(View.VISIBLE);

						// Only imgs[0] is resized: a lone path gets the wide half-height shape,
						// and more paths give it a square.
						if (!isBenDi) {
							if (abslutePaths.length == 1) {
								setSingleImageSize(true);
							} else {
								setSingleImageSize(false);
							}
						} else {
							if (abslutePaths.length == 1) {
								setSingleImageSize(true);
							} else {
								setSingleImageSize(false);
							}
						}
					} else {
						imgs[i].setVisibility(View.GONE);
					}
				}
			}
		}
	}

	private void setSingleImageSize(boolean isSingle) {
		int imgSize = (contentView.getWidth() - DisplayUtil
				.dip2px(mContext, 6)) / viewRow;
		LinearLayout.LayoutParams paramsImage = (LinearLayout.LayoutParams) imgs[0]
				.getLayoutParams();
		int margin = DisplayUtil.dip2px(mContext, 2);
		paramsImage.setMargins(margin, margin, margin, margin);
		if (isSingle) {
			paramsImage.width = contentView.getWidth();
			paramsImage.height = contentView.getWidth() / 2;
		} else {
			paramsImage.width = imgSize;
			paramsImage.height = imgSize;
		}
		imgs[0].setLayoutParams(paramsImage);
	}

	private View.OnClickListener mOnClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			int id = v.getId();
			// Ids outside the cell range are ignored.
			if (id >= 0 && id < imageCounts) {
				viewImage(id);
			}
		}
	};

	/**
	 * images must be non-null and context must be an Activity. Each path gets
	 * Config.SERVER_IMAGE_UPLOAD prepended and the shared App list is cleared and refilled, so
	 * "a.jpg,b.jpg" with imgposition 1 opens the browser at the second address.
	 */
	public static void viewImage(Context context, int imgposition,
			String images) {
		ArrayList<String> list_Images = new ArrayList<String>();
		String[] imagePaths = images.split(",");
		for (int i = 0; i < imagePaths.length; i++) {
			list_Images.add(Config.SERVER_IMAGE_UPLOAD + imagePaths[i]);
		}
		App.list_Images.clear();
		App.list_Images.addAll(list_Images);
		App.current_Image_Position = imgposition;
		Bundle bundle = new Bundle();
		bundle.putBoolean(context.getString(R.string.intent_key_data), true);
		Tools.changeActivityForResult((Activity) context,
				ImageBrowseActivity.class, bundle, 30);
	}

	private void viewImage(int imgposition) {
		ArrayList<String> list_Images = new ArrayList<String>();
		String[] imagePaths = images.split(",");
		for (int i = 0; i < imagePaths.length; i++) {
			list_Images.add(Config.SERVER_IMAGE_UPLOAD + imagePaths[i]);
		}
		App.list_Images.clear();
		App.list_Images.addAll(list_Images);
		App.current_Image_Position = imgposition;
		Bundle bundle = new Bundle();
		bundle.putBoolean(mContext.getString(R.string.intent_key_data), true);
		Tools.changeActivityForResult((Activity) mContext,
				ImageBrowseActivity.class, bundle, 30);
	}

	public static void previewImage(Context context, boolean isShow,
			String images, ArrayList<Integer> indexList) {
		// Paths go in unprefixed and browsing starts at 0; isShow and indexList travel in the
		// bundle under resource-string keys.
		ArrayList<String> list_Images = new ArrayList<String>();
		String[] imagePaths = images.split(",");
		for (int i = 0; i < imagePaths.length; i++) {
			list_Images.add(imagePaths[i]);
		}
		App.list_Images.clear();
		App.list_Images.addAll(list_Images);
		App.current_Image_Position = 0;
		Bundle bundle = new Bundle();
		bundle.putBoolean(context.getString(R.string.intent_key_data), true);
		bundle.putBoolean(context.getString(R.string.intent_key_isshow), isShow);
		bundle.putIntegerArrayList(
				context.getString(R.string.intent_key_preview_indexs),
				indexList);
		Tools.changeActivityForResult((Activity) context,
				ImageBrowsePreviewActivity.class, bundle,
				Mcontact.REQUEST_CODE_PREVIEW_RESULT);
	}
}
