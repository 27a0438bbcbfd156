/*
 * Binds the profile screen's views into the activity's fields. bind looks up each of ten views by
 * resource ID in the source, casts it to the field's declared type and assigns it straight to the
 * target's package-private field. unbind sets those same ten fields back to null. The order of
 * lookups matches the rows on the screen and has no other effect.
 */
package com.quavalia.golf.activity.page5;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.quavalia.golf.R;
import com.quavalia.golf.view.CustomItemLayout;

/**
 * 我的资料
 * 
 */
public class UserInfoManageActivity$$ViewBinder<T extends UserInfoManageActivity>
		implements ButterKnife.ViewBinder<T> {
	/**
	 * Every lookup is required: findRequiredView gets a description naming the field, which
	 * ButterKnife puts in its error when the ID is not found, and castView repeats it when the
	 * view has the wrong type. The local view variable is reused for each field, so each castView
	 * must follow its own lookup.
	 */
	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {

		// 头像栏
		View view = (View) finder.findRequiredView(source, R.id.item_head,
				"field 'itemHead'");
		target.itemHead = (RelativeLayout) finder.castView(view,
				R.id.item_head, "field 'itemHead'");
		// 头像图片
		view = (View) finder.findRequiredView(source, R.id.img_head,
				"field 'imgHead'");
		target.imgHead = (ImageView) finder.castView(view, R.id.img_head,
				"field 'imgHead'");

		// 用户昵称
		view = (View) finder.findRequiredView(source, R.id.item_nick_name,
				"field 'itemNickName'");
		target.itemNickName = (CustomItemLayout) finder.castView(view,
				R.id.item_nick_name, "field 'itemNickName'");
		// 账号
		view = (View) finder.findRequiredView(source, R.id.item_user_account,
				"field 'itemAccountSerNumber'");
		// The account row is looked up by item_user_account but stored in itemAccountSerNumber,
		// and the description string names the field rather than the ID.
		target.itemAccountSerNumber = (CustomItemLayout) finder.castView(view,
				R.id.item_user_account, "field 'itemAccountSerNumber'");
		// 推荐码
		view = (View) finder.findRequiredView(source, R.id.item_recommend_code,
				"field 'itemRecommendCode'");
		target.itemRecommendCode = (CustomItemLayout) finder.castView(view,
				R.id.item_recommend_code, "field 'itemRecommendCode'");
		// 绑定第三方账号
		view = (View) finder.findRequiredView(source, R.id.item_bind_account,
				"field 'itemBindAccount'");
		target.itemBindAccount = (CustomItemLayout) finder.castView(view,
				R.id.item_bind_account, "field 'itemBindAccount'");
		// 性别
		view = (View) finder.findRequiredView(source, R.id.item_sex,
				"field 'itemSex'");
		target.itemSex = (CustomItemLayout) finder.castView(view,
				R.id.item_sex, "field 'itemSex'");

		// 姓名

		view = (View) finder.findRequiredView(source, R.id.item_user_name,
				"field 'itemUserName'");
		target.itemUserName = (CustomItemLayout) finder.castView(view,
				R.id.item_user_name, "field 'itemUserName'");
		// 手机号
		view = (View) finder.findRequiredView(source, R.id.item_user_phone,
				"field 'itemUserPhone'");
		target.itemUserPhone = (CustomItemLayout) finder.castView(view,
				R.id.item_user_phone, "field 'itemUserPhone'");
		// 修改密码
		view = (View) finder.findRequiredView(source, R.id.item_modify_pwd,
				"field 'itemModifyPwd'");
		target.itemModifyPwd = (CustomItemLayout) finder.castView(view,
				R.id.item_modify_pwd, "field 'itemModifyPwd'");

	}

	/**
	 * Clears exactly the ten fields that bind assigned, so the activity keeps no view references
	 * after unbinding. No views are looked up here.
	 */
	@Override
	public void unbind(T target) {
		target.itemHead = null;
		target.imgHead = null;
		target.itemNickName = null;
		target.itemAccountSerNumber = null;
		target.itemRecommendCode = null;
		target.itemBindAccount = null;
		target.itemSex = null;
		target.itemUserName = null;
		target.itemUserPhone = null;
		target.itemModifyPwd = null;

	}
}
