/*
 * Describes one video by its int id, path, title, MIME type and a check flag; title and mimeType
 * have setters but no getters, so they can be stored yet not read back through this class.
 */
package com.quavalia.golf.bean;

/**
 * 媒体库中的一个视频：_ID、文件路径、标题和类型；thumbPath是服务器上的缩略图，本地视频为空
 */
public class VideoInfo {

	private int id;
	private String path;
	private String title;
	private String mimeType;
	private String thumbPath;
	private boolean check;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getPath() {
		return path;
	}

	public void setPath(String path) {
		this.path = path;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setMimeType(String mimeType) {
		this.mimeType = mimeType;
	}

	public String getThumbPath() {
		return thumbPath;
	}

	public boolean isCheck() {
		return check;
	}

	public void setCheck(boolean check) {
		this.check = check;
	}
}
