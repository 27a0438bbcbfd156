/*
 * Carries crop parameters between screens, and is Serializable so it can travel in an Intent or
 * Bundle extra. The output sizes and aspect values are plain ints that stay 0 until set, and
 * nothing here checks them.
 */
package com.quavalia.golf.bean;

import java.io.Serializable;

/**
 * 剪切图片的参数：源图片路径、剪切后的宽高和剪切框的比例
 */
public class ClipPictureBean implements Serializable {

	/**
	 * A fixed serialVersionUID keeps serialized instances readable as long as the fields stay the
	 * same.
	 */
	private static final long serialVersionUID = 1L;

	private String srcPath;
	private int outputX;
	private int outputY;
	private int aspectX;
	private int aspectY;

	public String getSrcPath() {
		return srcPath;
	}

	public void setSrcPath(String srcPath) {
		this.srcPath = srcPath;
	}

	public int getOutputX() {
		return outputX;
	}

	public void setOutputX(int outputX) {
		this.outputX = outputX;
	}

	public int getOutputY() {
		return outputY;
	}

	public void setOutputY(int outputY) {
		this.outputY = outputY;
	}

	public int getAspectX() {
		return aspectX;
	}

	public void setAspectX(int aspectX) {
		this.aspectX = aspectX;
	}

	public int getAspectY() {
		return aspectY;
	}

	public void setAspectY(int aspectY) {
		this.aspectY = aspectY;
	}
}
