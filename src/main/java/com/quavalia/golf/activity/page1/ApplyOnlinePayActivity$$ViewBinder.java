/*
 * Copies four required views (the pay-method radio group, the price and score texts, and the pay
 * button) from the layout into ApplyOnlinePayActivity's fields in bind, and clears them in unbind
 * so the activity no longer holds those views.
 */
package com.quavalia.golf.activity.page1;

import android.view.View;
import android.widget.Button;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.quavalia.golf.R;

public class ApplyOnlinePayActivity$$ViewBinder<T extends ApplyOnlinePayActivity> implements ButterKnife.ViewBinder<T> {

	/**
	 * Each view is fetched with findRequiredView, which fails with the quoted field name if the id
	 * is absent, and castView then converts it to the field's declared type.
	 */
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		view = (View) finder.findRequiredView(source, R.id.pay_radioGroup_payway, "field 'rGroup'");
		target.rGroup = finder.castView(view, R.id.pay_radioGroup_payway, "field 'rGroup'");
		view = (View) finder.findRequiredView(source, R.id.order_pay_txt_price, "field 'txtPrice'");
		target.txtPrice = finder.castView(view, R.id.order_pay_txt_price, "field 'txtPrice'");
		view = (View) finder.findRequiredView(source, R.id.dialog_ballpark_book_score, "field 'txtScore'");
		target.txtScore = finder.castView(view, R.id.dialog_ballpark_book_score, "field 'txtScore'");
		view = (View) finder.findRequiredView(source, R.id.order_ballpark_btn_goto_pay, "field 'btnPay'");
		target.btnPay = finder.castView(view, R.id.order_ballpark_btn_goto_pay, "field 'btnPay'");

	}

	public void unbind(T target) {
		target.rGroup = null;
		target.txtPrice = null;
		target.txtScore = null;
		target.btnPay = null;

	}
}
