/*
 * Connects the practice-field detail screen's fields to views in its layout, and disconnects them
 * again. bind looks up each of eleven views by resource id in source, casts it to the field's
 * declared type and assigns it on the target. unbind sets the same eleven fields back to null, so
 * the target holds no view references afterward.
 */
package com.quavalia.golf.activity.page1;

import android.view.View;

import com.quavalia.golf.R;

public class PracticeFieldDetailActivity$$ViewBinder<T extends com.quavalia.golf.activity.page1.PracticeFieldDetailActivity> implements butterknife.ButterKnife.ViewBinder<T> {
    /**
     * Each pair of calls uses the same id. findRequiredView fails with an error naming the quoted
     * field if the layout lacks that id, and castView converts the found View to the field's type.
     * A layout change that drops or retypes one of these views therefore breaks here rather than
     * at first use.
     */
    @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.back_layout, "field 'backLayout'");
        target.backLayout = finder.castView(view, R.id.back_layout, "field 'backLayout'");
        view = finder.findRequiredView(source, R.id.tv_title, "field 'title'");
        target.title = finder.castView(view, R.id.tv_title, "field 'title'");
        view = finder.findRequiredView(source, R.id.ib_btn_share, "field 'ibShare'");
        target.ibShare = finder.castView(view, R.id.ib_btn_share, "field 'ibShare'");
        view = finder.findRequiredView(source, R.id.ib_btn_collect, "field 'ibCollect'");
        target.ibCollect = finder.castView(view, R.id.ib_btn_collect, "field 'ibCollect'");
        view = finder.findRequiredView(source, R.id.pracice_field_detail_img_banner, "field 'mImageView'");
        target.mImageView = finder.castView(view, R.id.pracice_field_detail_img_banner, "field 'mImageView'");
        view = finder.findRequiredView(source, R.id.pracice_field_detail_txt_addr, "field 'txt_addr'");
        target.txt_addr = finder.castView(view, R.id.pracice_field_detail_txt_addr, "field 'txt_addr'");
        view = finder.findRequiredView(source, R.id.pracice_field_detail_img_phone, "field 'imgBtnPhone'");
        target.imgBtnPhone = finder.castView(view, R.id.pracice_field_detail_img_phone, "field 'imgBtnPhone'");
        view = finder.findRequiredView(source, R.id.pracice_field_detail_listview, "field 'mListView'");
        target.mListView = finder.castView(view, R.id.pracice_field_detail_listview, "field 'mListView'");
        view = finder.findRequiredView(source, R.id.detail_text_hitnumbers, "field 'textHitNumbers'");
        target.textHitNumbers = finder.castView(view, R.id.detail_text_hitnumbers, "field 'textHitNumbers'");
        view = finder.findRequiredView(source, R.id.detail_text_hitLayer, "field 'textHitLayers'");
        target.textHitLayers = finder.castView(view, R.id.detail_text_hitLayer, "field 'textHitLayers'");
        view = finder.findRequiredView(source, R.id.text_ballpark_des, "field 'textBallParkDes'");
        target.textBallParkDes = finder.castView(view, R.id.text_ballpark_des, "field 'textBallParkDes'");
    }

    /**
     * Clears exactly the fields that bind assigns. A field added to bind must also be cleared
     * here, or it keeps pointing at the old view.
     */
    @Override public void unbind(T target) {
        target.backLayout = null;
        target.title = null;
        target.ibShare = null;
        target.ibCollect = null;
        target.mImageView = null;
        target.txt_addr = null;
        target.imgBtnPhone = null;
        target.mListView = null;
        target.textHitNumbers = null;
        target.textHitLayers = null;
        target.textBallParkDes = null;
    }
}
