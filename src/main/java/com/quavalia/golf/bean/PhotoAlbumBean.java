/*
 * Groups the photos of one album: the list of PhotoBean entries, a display name, a count kept as
 * its own string rather than taken from the list size, and a check flag.
 */
package com.quavalia.golf.bean;

import java.util.ArrayList;

/**
 * 一个相册：名称、封面图片的媒体库_ID、图片张数和其中的图片
 */
public class PhotoAlbumBean {

	private String name;
	/** 封面图片的_ID，用来取缩略图 */
	private int bitmap;
	private String count;
	/**
	 * Starts as an empty list, so getBitList returns null only after setBitList(null); setBitList
	 * stores the given list object itself, so later changes to it show here.
	 */
	private ArrayList<PhotoBean> bitList = new ArrayList<PhotoBean>();
	private boolean ischeck;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public int getBitmap() {
		return bitmap;
	}

	public void setBitmap(int bitmap) {
		this.bitmap = bitmap;
	}

	public String getCount() {
		return count;
	}

	public void setCount(String count) {
		this.count = count;
	}

	public ArrayList<PhotoBean> getBitList() {
		return bitList;
	}

	public void setBitList(ArrayList<PhotoBean> bitList) {
		this.bitList = bitList;
	}

	public boolean isIscheck() {
		return ischeck;
	}

	public void setIscheck(boolean ischeck) {
		this.ischeck = ischeck;
	}
}
