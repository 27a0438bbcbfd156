/*
 * Immutable description of one tab page. ViewPageFragmentAdapter puts the title on the tab and
 * creates clss by name with args when the page becomes current.
 */
package com.quavalia.golf.bean;

import android.os.Bundle;

/**
 * 标签页的一页：标题、标签、Fragment 的类和它的参数。
 */
public class FragmentInfo {
	public final String title;
	public final String tag;
	public final Class<?> clss;
	public final Bundle args;

	public FragmentInfo(String title, String tag, Class<?> clss, Bundle args) {
		this.title = title;
		this.tag = tag;
		this.clss = clss;
		this.args = args;
	}
}
