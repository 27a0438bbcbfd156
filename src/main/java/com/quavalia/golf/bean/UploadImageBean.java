/*
 * Mutable record of one image's imagePath, thumPath, imageUrl, description text and an
 * upload-needed flag; it only stores values.
 */
package com.quavalia.golf.bean;

public class UploadImageBean {

	private String imagePath;
	
	private String thumPath;
	
	private String imageUrl;
	private String imageDesc;
	/**
	 * Defaults to false, so a new bean counts as not needing upload until setNeedUpload(true) is
	 * called.
	 */
	private boolean isNeedUpload = false;

	public String getImagePath() {
		return imagePath;
	}

	public void setImagePath(String imagePath) {
		this.imagePath = imagePath;
	}

	public String getThumPath() {
		return thumPath;
	}

	public void setThumPath(String thumPath) {
		this.thumPath = thumPath;
	}

	public String getImageUrl() {
		return imageUrl;
	}

	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}
	
	public boolean isNeedUpload() {
		return isNeedUpload;
	}

	public void setNeedUpload(boolean isNeedUpload) {
		this.isNeedUpload = isNeedUpload;
	}

	/**
	 * Lists only imagePath, thumPath and imageUrl; imageDesc and the upload flag are left out of
	 * the output.
	 */
	@Override
	public String toString() {
		return "UploadImageBean [imagePath=" + imagePath + ", thumPath="
				+ thumPath + ", imageUrl=" + imageUrl + "]";
	}

	public String getImageDesc() {
		return imageDesc;
	}

	public void setImageDesc(String imageDesc) {
		this.imageDesc = imageDesc;
	}

	
	
}
