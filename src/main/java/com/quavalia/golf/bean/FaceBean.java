/*
 * Immutable pair of a drawable resource id and the code that stands for that face in text.
 */
package com.quavalia.golf.bean;

/**
 * 一个表情：图片资源和它在文字里的代码（11个字符，如[emoji_000]）
 */
public class FaceBean {
	private int resId;
	private String name;

	public FaceBean(int resId, String name) {
		this.resId = resId;
		this.name = name;
	}

	public int getResId() {
		return resId;
	}

	public String getName() {
		return name;
	}
}
