/*
 * Describes one picture with its int id, file path and a check flag that a caller toggles through
 * setCheck.
 */
package com.quavalia.golf.bean;

/**
 * 相册中的一张图片：媒体库的_ID和文件路径；photoId为-100的是拍照入口
 */
public class PhotoBean {

	private int photoId;
	private String photoPath;
	private boolean check;

	/**
	 * Leaves photoId at 0 and photoPath null; callers fill them through the setters.
	 */
	public PhotoBean() {
	}

	public PhotoBean(int photoId, String photoPath) {
		this.photoId = photoId;
		this.photoPath = photoPath;
	}

	public int getPhotoId() {
		return photoId;
	}

	public void setPhotoId(int photoId) {
		this.photoId = photoId;
	}

	public String getPhotoPath() {
		return photoPath;
	}

	public void setPhotoPath(String photoPath) {
		this.photoPath = photoPath;
	}

	public boolean isCheck() {
		return check;
	}

	public void setCheck(boolean check) {
		this.check = check;
	}
}
