/*
 * Shows one red envelope built from intent extras. key_type picks the unopened view, which hides
 * the amount, or the claimed view, which shows key_jsondata as the amount.
 */
package com.quavalia.golf.activity.page4;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.quavalia.golf.R;
import com.quavalia.golf.base.BaseActivity;
import com.quavalia.golf.view.CircleImageView;
import com.quavalia.golf.view.TitleViewNew;

public class RedChatActivity extends BaseActivity {
	@Bind(R.id.ballbar_titleview)
	TitleViewNew mTitleView;
	@Bind(R.id.mine_img_head)
	CircleImageView img_head;
	@Bind(R.id.text_enevlope_sender)
	TextView enevlope_sender;
	@Bind(R.id.text_enevlope_des)
	TextView enevlope_des;
	@Bind(R.id.text_enevlope_money)
	TextView enevlope_money;
	@Bind(R.id.text_enevlope_describe)
	TextView enevlope_describe;
	@Bind(R.id.txt_loding)
	TextView txt_loding;
	@Bind(R.id.order_ib_back)
	ImageView order_ib_back;

	@Override
	protected int getContentViewId() {
		return R.layout.activity_chatreds;
	}

	@Override
	public void initActivity(Bundle savedInstanceState) {
		init();
	}

	private void init() {
		order_ib_back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		String key_type = getIntent().getExtras().getString("key_type");
		String jsondata = getIntent().getExtras().getString("key_jsondata");
		// key_type and key_name must be present, since equals and trim are called on them. The
		// name is trimmed before "的红包" is appended, so " abc " becomes abc的红包.
		String name = getIntent().getExtras().getString("key_name").trim();
		if (key_type.equals("1")) {//接收红包
			enevlope_sender.setText(name+"的红包");
			enevlope_money.setVisibility(View.GONE);
			txt_loding.setVisibility(View.GONE);
		} else {//已领取红包

			enevlope_money.setVisibility(View.VISIBLE);
			txt_loding.setVisibility(View.VISIBLE);
			enevlope_sender.setText(name+"的红包");
			// E.g. key_jsondata "5.00" displays ￥5.00.
			enevlope_money.setText("￥" + jsondata);
		}
	}
}
