/*
 * Wires four fields of the recharge screen to their layout views: the title bar, the right-hand
 * button, the balance text and the recharge button. bind looks up each one as a required view and
 * casts it to the field's type. unbind sets all four back to null.
 */
package com.quavalia.golf.activity.page5;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.quavalia.golf.R;
import com.quavalia.golf.view.TitleView;

public class AccountRechargeActivity$$ViewBinder<T extends AccountRechargeActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.title, "field 'title'");
        target.title = finder.castView(view, R.id.title, "field 'title'");
        // btn_right is bound on its own, apart from the title view, so the activity can attach its
        // own listener to it.
        view = finder.findRequiredView(source, R.id.btn_right, "field 'btnRight'");
        target.btnRight = finder.castView(view, R.id.btn_right, "field 'btnRight'");
        view = finder.findRequiredView(source, R.id.account_text_balance, "field 'textBalance'");
        target.textBalance = finder.castView(view, R.id.account_text_balance, "field 'textBalance'");
        view = finder.findRequiredView(source, R.id.account_btn_recharge, "field 'accountBtnRecharge'");
        target.accountBtnRecharge = finder.castView(view, R.id.account_btn_recharge, "field 'accountBtnRecharge'");
    }

    @Override
    public void unbind(T target) {
        target.title = null;
        target.btnRight = null;
        target.textBalance = null;
        target.accountBtnRecharge = null;
    }
}
