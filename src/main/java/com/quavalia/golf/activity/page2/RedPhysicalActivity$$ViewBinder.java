/*
 * Fills each view field of a RedPhysicalActivity from a view tree, and clears those fields again.
 * bind looks up each id with findRequiredView, casts the View it finds to the field's declared
 * type with castView, and stores it on the target. unbind sets the same fields back to null. The
 * description string passed with each lookup names the target field and goes into the error
 * ButterKnife raises when a view is absent or has the wrong type. bind has to run before the
 * activity touches any of these fields.
 */
package com.quavalia.golf.activity.page2;

import android.view.View;

import butterknife.ButterKnife;

import com.quavalia.golf.R;

/**
 * T is limited to RedPhysicalActivity or a subclass, so the package-private fields written here
 * can be reached from this package.
 */
public class RedPhysicalActivity$$ViewBinder<T extends RedPhysicalActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * source is the root to search, such as the activity or a View, and finder decides how to
     * search it. Every id is required, so one missing view ends binding with an error instead of
     * leaving that field null. Fields are filled in the order listed, so earlier fields may
     * already be set when a later lookup fails.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The one local view is reused for every lookup, and castView takes its result type from
        // the field being assigned, here a CircleImageView.
        view = finder.findRequiredView(source, R.id.mine_img_head, "field 'img_head'");
        target.img_head = finder.castView(view, R.id.mine_img_head, "field 'img_head'");
        view = finder.findRequiredView(source, R.id.text_enevlope_sender, "field 'enevlope_sender'");
        target.enevlope_sender = finder.castView(view, R.id.text_enevlope_sender, "field 'enevlope_sender'");
        view = finder.findRequiredView(source, R.id.text_enevlope_des, "field 'enevlope_des'");
        target.enevlope_des = finder.castView(view, R.id.text_enevlope_des, "field 'enevlope_des'");
        view = finder.findRequiredView(source, R.id.text_enevlope_money, "field 'enevlope_money'");
        target.enevlope_money = finder.castView(view, R.id.text_enevlope_money, "field 'enevlope_money'");
        view = finder.findRequiredView(source, R.id.text_enevlope_describe, "field 'enevlope_describe'");
        target.enevlope_describe = finder.castView(view, R.id.text_enevlope_describe, "field 'enevlope_describe'");
        view = finder.findRequiredView(source, R.id.txt_loding, "field 'txt_loding'");
        target.txt_loding = finder.castView(view, R.id.txt_loding, "field 'txt_loding'");
        view = finder.findRequiredView(source, R.id.txt_address, "field 'txt_address'");
        target.txt_address = finder.castView(view, R.id.txt_address, "field 'txt_address'");
        view = finder.findRequiredView(source, R.id.txt_type, "field 'txt_type'");
        target.txt_type = finder.castView(view, R.id.txt_type, "field 'txt_type'");
        view = finder.findRequiredView(source, R.id.txt_time, "field 'txt_time'");
        target.txt_time = finder.castView(view, R.id.txt_time, "field 'txt_time'");
        view = finder.findRequiredView(source, R.id.text_enevlope_address, "field 'text_address'");
        target.text_address = finder.castView(view, R.id.text_enevlope_address, "field 'text_address'");
        view = finder.findRequiredView(source, R.id.order_ib_back, "field 'order_ib_back'");
        target.order_ib_back = finder.castView(view, R.id.order_ib_back, "field 'order_ib_back'");
        view = finder.findRequiredView(source, R.id.text_enevlope_money_datails, "field 'text_money_datails'");
        target.text_money_datails = finder.castView(view, R.id.text_enevlope_money_datails, "field 'text_money_datails'");
        view = finder.findRequiredView(source, R.id.txt_youji, "field 'txt_youji'");
        target.txt_youji = finder.castView(view, R.id.txt_youji, "field 'txt_youji'");
        view = finder.findRequiredView(source, R.id.txt_is_show, "field 'txt_is_show'");
        target.txt_is_show = finder.castView(view, R.id.txt_is_show, "field 'txt_is_show'");
        // mListView reads id all_order_listview, and text_address and text_money_datails also
        // differ from their ids. A rename must update both the field and the id string here.
        view = finder.findRequiredView(source, R.id.all_order_listview, "field 'mListView'");
        target.mListView = finder.castView(view, R.id.all_order_listview, "field 'mListView'");
        view = finder.findRequiredView(source, R.id.lay_is, "field 'lay_is'");
        target.lay_is = finder.castView(view, R.id.lay_is, "field 'lay_is'");
        view = finder.findRequiredView(source, R.id.show_mine_red1, "field 'show_mine_red1'");
        target.show_mine_red1 = finder.castView(view, R.id.show_mine_red1, "field 'show_mine_red1'");
        view = finder.findRequiredView(source, R.id.show_mine_red2, "field 'show_mine_red2'");
        target.show_mine_red2 = finder.castView(view, R.id.show_mine_red2, "field 'show_mine_red2'");
        view = finder.findRequiredView(source, R.id.show_mine_red3, "field 'show_mine_red3'");
        target.show_mine_red3 = finder.castView(view, R.id.show_mine_red3, "field 'show_mine_red3'");
        view = finder.findRequiredView(source, R.id.show_mine_red4, "field 'show_mine_red4'");
        target.show_mine_red4 = finder.castView(view, R.id.show_mine_red4, "field 'show_mine_red4'");
        view = finder.findRequiredView(source, R.id.lay_is_lingqu, "field 'lay_is_lingqu'");
        target.lay_is_lingqu = finder.castView(view, R.id.lay_is_lingqu, "field 'lay_is_lingqu'");
    }

    /**
     * Clears exactly the fields bind set, so the activity keeps no view references after
     * unbinding; any field read after this returns null.
     */
    @Override public void unbind(T target) {
        target.img_head = null;
        target.enevlope_sender = null;
        target.enevlope_des = null;
        target.enevlope_money = null;
        target.enevlope_describe = null;
        target.txt_loding = null;
        target.txt_address = null;
        target.txt_type = null;
        target.txt_time = null;
        target.text_address = null;
        target.order_ib_back = null;
        target.text_money_datails = null;
        target.txt_youji = null;
        target.txt_is_show = null;
        target.mListView = null;
        target.lay_is = null;
        target.show_mine_red1 = null;
        target.show_mine_red2 = null;
        target.show_mine_red3 = null;
        target.show_mine_red4 = null;
        target.lay_is_lingqu = null;
    }
}
