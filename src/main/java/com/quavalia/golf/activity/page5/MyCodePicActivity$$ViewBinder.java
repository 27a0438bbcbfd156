/*
 * Binds the four views of the personal code screen onto a MyCodePicActivity: the code image, head
 * image, user name and number. bind finds each as a required view by id in source and casts it to
 * ImageView or TextView. unbind sets all four fields to null so the activity stops referencing
 * them.
 */
package com.quavalia.golf.activity.page5;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.quavalia.golf.R;

public class MyCodePicActivity$$ViewBinder<T extends com.quavalia.golf.activity.page5.MyCodePicActivity>
		implements ButterKnife.ViewBinder<T> {
	@Override
	public void bind(final ButterKnife.Finder finder,
			final T target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.iv_mycode, "field 'ivMyCode'");
		target.ivMyCode = finder.<ImageView>castView(view, R.id.iv_mycode,
				"field 'ivMyCode'");
		view = finder.findRequiredView(source, R.id.iv_head, "field 'ivHead'");
		target.ivHead = finder.<ImageView>castView(view, R.id.iv_head,
				"field 'ivHead'");
		view = finder.findRequiredView(source, R.id.tv_username,
				"field 'tvUserName'");
		target.tvUserName = finder.<TextView>castView(view,
				R.id.tv_username, "field 'tvUserName'");
		view = finder.findRequiredView(source, R.id.tv_user_number,
				"field 'tvNumber'");
		target.tvNumber = finder.<TextView>castView(view,
				R.id.tv_user_number, "field 'tvNumber'");
	}

	@Override
	public void unbind(T target) {
		target.ivMyCode = null;
		target.ivHead = null;
		target.tvUserName = null;
		target.tvNumber = null;
	}
}
