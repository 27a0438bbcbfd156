/*
 * Wires five fields of the account management screen to their layout views: the title bar, the
 * balance and bank-card rows, and the two text views that show the balance and the card count.
 * Each one is looked up as a required view and then cast to the field's type. unbind nulls all
 * five fields so the activity no longer holds the views.
 */
package com.quavalia.golf.activity.page5;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.quavalia.golf.R;
import com.quavalia.golf.view.TitleView;

public class AccountManageActivity$$ViewBinder<T extends AccountManageActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.title, "field 'title'");
        target.title = finder.castView(view, R.id.title, "field 'title'");
        view = finder.findRequiredView(source, R.id.account_item_balance, "field 'itemBalance'");
        target.itemBalance = finder.castView(view, R.id.account_item_balance, "field 'itemBalance'");
        // The layout id is spelled text_blanace, and the id used here must keep that exact
        // spelling to find the view.
        view = finder.findRequiredView(source, R.id.text_blanace, "field 'textBalance'");
        target.textBalance = finder.castView(view, R.id.text_blanace, "field 'textBalance'");
        view = finder.findRequiredView(source, R.id.account_item_bankcard, "field 'itemBankcard'");
        target.itemBankcard = finder.castView(view, R.id.account_item_bankcard, "field 'itemBankcard'");
        view = finder.findRequiredView(source, R.id.text_bank_nums, "field 'textBankcard'");
        target.textBankcard = finder.castView(view, R.id.text_bank_nums, "field 'textBankcard'");
    }

    @Override
    public void unbind(T target) {
        target.title = null;
        target.itemBalance = null;
        target.textBalance = null;
        target.itemBankcard = null;
        target.textBankcard = null;
    }
}
