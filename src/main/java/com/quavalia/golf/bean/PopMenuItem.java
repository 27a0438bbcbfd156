/*
 * Pairs a menu label with an int id; both are fixed in the constructor, since there are no
 * setters.
 */
package com.quavalia.golf.bean;

/**
 * 弹出菜单的一项：文字和图标（图标资源id，0表示没有图标）
 */
public class PopMenuItem {
	private String text;
	private int id;

	public PopMenuItem(String text, int id) {
		this.text = text;
		this.id = id;
	}

	public String getText() {
		return text;
	}

	public int getId() {
		return id;
	}
}
