/*
 * Shows one of nine title and content text pairs and closes on the back image. The pair is chosen
 * by the "type" extra of the launching intent, which is read once in initActivity and matched
 * against "1" through "9".
 */
package com.quavalia.golf.activity.page2;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.quavalia.golf.R;
import com.quavalia.golf.base.BaseActivity;

public class RedUseDetailsActivity extends BaseActivity{
	@Bind(R.id.order_ib_back)	ImageView 	order_ib_back;
	@Bind(R.id.txt_title)		TextView 	txt_title;
	@Bind(R.id.txt_content)		TextView 	txt_content;
	
	@Override
	protected int getContentViewId() {
		return R.layout.activity_reddetails;
	}

	@Override
	public void initActivity(Bundle savedInstanceState) {
		// This assumes the intent carries extras, as the bundle from RedUseActivity does;
		// getExtras() returns null otherwise and this call throws.
		String type = getIntent().getExtras().getString("type");
		
		order_ib_back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		
		// Comparing from the literal side keeps a null type from throwing. For type "3", both
		// views get the third string pair, and any value outside "1" to "9" leaves the texts as
		// the layout set them.
		if("1".equals(type)){
			txt_title.setText(getString(R.string.enevlope_title1));
			txt_content.setText(getString(R.string.enevlope_content1));
		}else if("2".equals(type)){
			txt_title.setText(getString(R.string.enevlope_title2));
			txt_content.setText(getString(R.string.enevlope_content2));
		}else if("3".equals(type)){
			txt_title.setText(getString(R.string.enevlope_title3));
			txt_content.setText(getString(R.string.enevlope_content3));
		}else if("4".equals(type)){
			txt_title.setText(getString(R.string.enevlope_title4));
			txt_content.setText(getString(R.string.enevlope_content4));
		}else if("5".equals(type)){
			txt_title.setText(getString(R.string.enevlope_title5));
			txt_content.setText(getString(R.string.enevlope_content5));
		}else if("6".equals(type)){
			txt_title.setText(getString(R.string.enevlope_title6));
			txt_content.setText(getString(R.string.enevlope_content6));
		}else if("7".equals(type)){
			txt_title.setText(getString(R.string.enevlope_title7));
			txt_content.setText(getString(R.string.enevlope_content7));
		}else if("8".equals(type)){
			txt_title.setText(getString(R.string.enevlope_title8));
			txt_content.setText(getString(R.string.enevlope_content8));
		}else if("9".equals(type)){
			txt_title.setText(getString(R.string.enevlope_title9));
			txt_content.setText(getString(R.string.enevlope_content9));
		}
	}
}
