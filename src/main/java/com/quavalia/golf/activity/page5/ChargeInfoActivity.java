/*
 * Shows a wallet recharge success message built from the "money" intent extra. initActivity puts
 * the sign U+00A5 before the amount and appends it to a fixed text. The fixed text and the amount
 * then get two different text appearance styles.
 */
package com.quavalia.golf.activity.page5;

import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.TextAppearanceSpan;
import android.widget.TextView;

import butterknife.Bind;

import com.quavalia.golf.R;
import com.quavalia.golf.base.BaseActivity;

public class ChargeInfoActivity extends BaseActivity{


    @Bind(R.id.charge_success_info)
    TextView txt_info;

    @Override
    protected int getContentViewId() {
        return R.layout.charge_pay_success_info;
    }

    @Override
    public void initActivity(Bundle bundle) {
        String order_num = getIntent().getStringExtra("money");

        String neirong = "恭喜 ！  您已经成功充值钱包";
        // If the extra is absent, the string concatenation appends the text null after the sign.
        order_num="\u00a5"+order_num;
        String tips_order=neirong+order_num;
        Spannable span = new SpannableString(tips_order);
        // The two spans split at the end of the fixed text. Example: money "50" gives the
        // 15-character text plus "¥50", so characters 0–15 get txt2 style and 15–18 get txt1
        // style.
        span.setSpan(new TextAppearanceSpan(this, R.style.Spannable_txt2_style), 0, neirong.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        span.setSpan(new TextAppearanceSpan(this, R.style.Spannable_txt1_style), neirong.length(),tips_order.length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        txt_info.setText(span);

    }

}
