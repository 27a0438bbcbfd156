/*
 * Fills the twenty view fields of the fragment from its inflated layout and nulls them again,
 * following Butter Knife's generated-binder contract. bind looks up each id in source as a
 * required view and casts it to the target field's declared type. unbind clears the same twenty
 * fields in the same order. The ids and field types here must agree with the fragment's @Bind
 * annotations and with the layout it inflates, or binding throws at runtime. No listeners are set
 * here; the fragment wires its clicks itself once binding is done.
 */
package com.quavalia.golf.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.quavalia.golf.R;
import com.quavalia.golf.view.CircleImageView;

public class MineFragment$$ViewBinder<T extends com.quavalia.golf.fragment.MineFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The three ImageButtons come first. A missing id makes findRequiredView throw, and its
        // message names the quoted field.
        view = finder.findRequiredView(source, R.id.mine_ib_scan, "field 'imgBtn_scan'");
        target.imgBtn_scan = finder.castView(view, R.id.mine_ib_scan, "field 'imgBtn_scan'");
        view = finder.findRequiredView(source, R.id.mine_ib_code, "field 'imgBtn_code'");
        target.imgBtn_code = finder.castView(view, R.id.mine_ib_code, "field 'imgBtn_code'");
        view = finder.findRequiredView(source, R.id.mine_ib_setting, "field 'imgBtn_setting'");
        target.imgBtn_setting = finder.castView(view, R.id.mine_ib_setting, "field 'imgBtn_setting'");
        // The head picture is cast to the app's CircleImageView, so the layout must use that class
        // for mine_img_head.
        view = finder.findRequiredView(source, R.id.mine_img_head, "field 'imgHead'");
        target.imgHead = finder.castView(view, R.id.mine_img_head, "field 'imgHead'");
        // Two TextViews for the user's name and number, which MineFragment hides when the user is
        // not logged in.
        view = finder.findRequiredView(source, R.id.mine_text_username, "field 'txt_username'");
        target.txt_username = finder.castView(view, R.id.mine_text_username, "field 'txt_username'");
        view = finder.findRequiredView(source, R.id.mine_text_user_number, "field 'txt_userNumber'");
        target.txt_userNumber = finder.castView(view, R.id.mine_text_user_number, "field 'txt_userNumber'");
        // Three LinearLayouts that MineFragment uses only as click targets.
        view = finder.findRequiredView(source, R.id.mine_layout_account, "field 'layoutAccount'");
        target.layoutAccount = finder.castView(view, R.id.mine_layout_account, "field 'layoutAccount'");
        view = finder.findRequiredView(source, R.id.mine_layout_score, "field 'layoutScore'");
        target.layoutScore = finder.castView(view, R.id.mine_layout_score, "field 'layoutScore'");
        view = finder.findRequiredView(source, R.id.mine_layout_bankcard, "field 'layoutBankcard'");
        target.layoutBankcard = finder.castView(view, R.id.mine_layout_bankcard, "field 'layoutBankcard'");
        // Three TextViews that receive the money, score and bank-card values from the fetched user
        // info.
        view = finder.findRequiredView(source, R.id.mine_text_money, "field 'txtMoney'");
        target.txtMoney = finder.castView(view, R.id.mine_text_money, "field 'txtMoney'");
        view = finder.findRequiredView(source, R.id.mine_text_score, "field 'textScore'");
        target.textScore = finder.castView(view, R.id.mine_text_score, "field 'textScore'");
        view = finder.findRequiredView(source, R.id.mine_text_bankcard_nums, "field 'textBankCard'");
        target.textBankCard = finder.castView(view, R.id.mine_text_bankcard_nums, "field 'textBankCard'");
        // The eight Buttons from here to the end each lead to a screen through MineFragment's
        // click handler.
        view = finder.findRequiredView(source, R.id.btn_ball_park_order, "field 'btnBallParkOrder'");
        target.btnBallParkOrder = finder.castView(view, R.id.btn_ball_park_order, "field 'btnBallParkOrder'");
        view = finder.findRequiredView(source, R.id.btn_ball_park_travelling_order, "field 'btnBallTravellingParkOrder'");
        target.btnBallTravellingParkOrder = finder.castView(view, R.id.btn_ball_park_travelling_order, "field 'btnBallTravellingParkOrder'");
        view = finder.findRequiredView(source, R.id.btn_my_collect, "field 'btnMyCollect'");
        target.btnMyCollect = finder.castView(view, R.id.btn_my_collect, "field 'btnMyCollect'");
        view = finder.findRequiredView(source, R.id.btn_my_footprint, "field 'btnMyFootPrint'");
        target.btnMyFootPrint = finder.castView(view, R.id.btn_my_footprint, "field 'btnMyFootPrint'");
        view = finder.findRequiredView(source, R.id.btn_my_account, "field 'btnMyAccount'");
        target.btnMyAccount = finder.castView(view, R.id.btn_my_account, "field 'btnMyAccount'");
        view = finder.findRequiredView(source, R.id.btn_my_money, "field 'btnMyMoney'");
        target.btnMyMoney = finder.castView(view, R.id.btn_my_money, "field 'btnMyMoney'");
        view = finder.findRequiredView(source, R.id.btn_my_recommend, "field 'btnRecommend'");
        target.btnRecommend = finder.castView(view, R.id.btn_my_recommend, "field 'btnRecommend'");
        view = finder.findRequiredView(source, R.id.btn_my_membership, "field 'btnMyMembership'");
        target.btnMyMembership = finder.castView(view, R.id.btn_my_membership, "field 'btnMyMembership'");
    }

    @Override
    public void unbind(T target) {
        // Clears every field set in bind, so the fragment keeps no view references after
        // unbinding.
        target.imgBtn_scan = null;
        target.imgBtn_code = null;
        target.imgBtn_setting = null;
        target.imgHead = null;
        target.txt_username = null;
        target.txt_userNumber = null;
        target.layoutAccount = null;
        target.layoutScore = null;
        target.layoutBankcard = null;
        target.txtMoney = null;
        target.textScore = null;
        target.textBankCard = null;
        target.btnBallParkOrder = null;
        target.btnBallTravellingParkOrder = null;
        target.btnMyCollect = null;
        target.btnMyFootPrint = null;
        target.btnMyAccount = null;
        target.btnMyMoney = null;
        target.btnRecommend = null;
        target.btnMyMembership = null;
    }
}
