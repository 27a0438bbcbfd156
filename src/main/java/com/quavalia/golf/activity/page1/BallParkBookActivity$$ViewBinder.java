/*
 * Fills the nine bound fields of BallParkBookActivity from its layout: four CustomItemLayout rows
 * for city, date, time and keyword, and five buttons. The fields stay null until bind runs, and
 * the activity's bindBtnEvent calls setOnClickListener on every one of them. unbind sets all nine
 * back to null.
 */
package com.quavalia.golf.activity.page1;

import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;

import com.quavalia.golf.R;
import com.quavalia.golf.view.CustomItemLayout;

public class BallParkBookActivity$$ViewBinder<T extends BallParkBookActivity> implements ButterKnife.ViewBinder<T> {

	/**
	 * The same view variable is reused for each lookup. Each findRequiredView and castView pair
	 * passes the same id and field description, so a missing or wrongly typed view is reported by
	 * its field name.
	 */
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		view = (View) finder.findRequiredView(source, R.id.ballpark_book_item_city, "field 'itemCity'");
		target.itemCity = finder.castView(view, R.id.ballpark_book_item_city, "field 'itemCity'");
		view = (View) finder.findRequiredView(source, R.id.ballpark_book_item_date, "field 'itemDate'");
		target.itemDate = finder.castView(view, R.id.ballpark_book_item_date, "field 'itemDate'");
		view = (View) finder.findRequiredView(source, R.id.ballpark_book_item_time, "field 'itemTime'");
		target.itemTime = finder.castView(view, R.id.ballpark_book_item_time, "field 'itemTime'");
		view = (View) finder.findRequiredView(source, R.id.ballpark_book_item_keyword, "field 'itemKeyword'");
		target.itemKeyword = finder.castView(view, R.id.ballpark_book_item_keyword, "field 'itemKeyword'");
		view = (View) finder.findRequiredView(source, R.id.btn_begin_search, "field 'btnBeginSearch'");
		target.btnBeginSearch = finder.castView(view, R.id.btn_begin_search, "field 'btnBeginSearch'");
		view = (View) finder.findRequiredView(source, R.id.book_btn_package, "field 'btnChoicenessPackage'");
		target.btnChoicenessPackage = finder.castView(view, R.id.book_btn_package, "field 'btnChoicenessPackage'");
		view = (View) finder.findRequiredView(source, R.id.book_btn_bargain_price_time, "field 'btnBargainPriceTime'");
		target.btnBargainPriceTime = finder.castView(view, R.id.book_btn_bargain_price_time, "field 'btnBargainPriceTime'");
		view = (View) finder.findRequiredView(source, R.id.book_btn_match_activity, "field 'btnMatchActivity'");
		target.btnMatchActivity = finder.castView(view, R.id.book_btn_match_activity, "field 'btnMatchActivity'");
		view = (View) finder.findRequiredView(source, R.id.book_btn_practice_field, "field 'btnPracticeField'");
		target.btnPracticeField = finder.castView(view, R.id.book_btn_practice_field, "field 'btnPracticeField'");

	}

	/**
	 * Clears the same nine fields that bind sets. A field added to bind needs a matching line
	 * here, or its view stays referenced after unbind.
	 */
	public void unbind(T target) {
		target.itemCity = null;
		target.itemDate = null;
		target.itemTime = null;
		target.itemKeyword = null;
		target.btnBeginSearch = null;
		target.btnChoicenessPackage = null;
		target.btnBargainPriceTime = null;
		target.btnMatchActivity = null;
		target.btnPracticeField = null;

	}
}
