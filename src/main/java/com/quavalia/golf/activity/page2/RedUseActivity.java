/*
 * Shows a screen of nine buttons and a back image that closes the screen. Each button opens
 * RedUseDetailsActivity with a type string from "1" to "9". init dereferences the bound fields, so
 * the binder must have filled them before it runs. The activity itself is the one listener shared
 * by the nine buttons, and onClick tells them apart by view id.
 */
package com.quavalia.golf.activity.page2;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.Bind;

import com.quavalia.golf.R;
import com.quavalia.golf.base.BaseActivity;
import com.quavalia.golf.utils.Tools;

public class RedUseActivity extends BaseActivity implements View.OnClickListener{
	@Bind(R.id.order_ib_back)	ImageView 	order_ib_back;
	@Bind(R.id.btn1)			Button 		btn1;
	@Bind(R.id.btn2)			Button 		btn2;
	@Bind(R.id.btn3)			Button 		btn3;
	@Bind(R.id.btn4)			Button 		btn4;
	@Bind(R.id.btn5)			Button 		btn5;
	@Bind(R.id.btn6)			Button 		btn6;
	@Bind(R.id.btn7)			Button 		btn7;
	@Bind(R.id.btn8)			Button 		btn8;
	@Bind(R.id.btn9)			Button 		btn9;
	
	@Override
	protected int getContentViewId() {
		// The layout named here is expected to hold every id that the @Bind fields name; otherwise
		// the required-view lookup in the binder fails.
		return R.layout.activity_reduse;
	}

	@Override
	public void initActivity(Bundle savedInstanceState) {
		init();
	}
	
	private void init(){
		order_ib_back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		
		// One shared listener for all nine buttons keeps the dispatch in a single onClick switch
		// instead of nine inner classes.
		btn1.setOnClickListener(this);
		btn2.setOnClickListener(this);
		btn3.setOnClickListener(this);
		btn4.setOnClickListener(this);
		btn5.setOnClickListener(this);
		btn6.setOnClickListener(this);
		btn7.setOnClickListener(this);
		btn8.setOnClickListener(this);
		btn9.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		
		// Each case maps a button to its type digit; for example, btn4 puts "4" under key "type",
		// which RedUseDetailsActivity reads to pick its title and content. Ids that are not listed
		// fall to default and do nothing.
		switch (v.getId()) {
		case R.id.btn1:
			Bundle bunle1 = new Bundle();
			bunle1.putString("type", "1");
			Tools.changeActivity(this, RedUseDetailsActivity.class, bunle1);
			
			break;
		case R.id.btn2:
			Bundle bunle2 = new Bundle();
			bunle2.putString("type", "2");
			Tools.changeActivity(this, RedUseDetailsActivity.class, bunle2);
			
			break;
		case R.id.btn3:
			Bundle bunle3 = new Bundle();
			bunle3.putString("type", "3");
			Tools.changeActivity(this, RedUseDetailsActivity.class, bunle3);
			
			break;
			
		case R.id.btn4:
			Bundle bunle4 = new Bundle();
			bunle4.putString("type", "4");
			Tools.changeActivity(this, RedUseDetailsActivity.class, bunle4);
			
			break;
			
		case R.id.btn5:
			Bundle bunle5 = new Bundle();
			bunle5.putString("type", "5");
			Tools.changeActivity(this, RedUseDetailsActivity.class, bunle5);
			
			break;
			
		case R.id.btn6:
			Bundle bunle6 = new Bundle();
			bunle6.putString("type", "6");
			Tools.changeActivity(this, RedUseDetailsActivity.class, bunle6);
			
			break;
			
		case R.id.btn7:
			Bundle bunle7 = new Bundle();
			bunle7.putString("type", "7");
			Tools.changeActivity(this, RedUseDetailsActivity.class, bunle7);
			
			break;
			
		case R.id.btn8:
			Bundle bunle8 = new Bundle();
			bunle8.putString("type", "8");
			Tools.changeActivity(this, RedUseDetailsActivity.class, bunle8);
			
			break;
			
		case R.id.btn9:
			Bundle bunle9 = new Bundle();
			bunle9.putString("type", "9");
			Tools.changeActivity(this, RedUseDetailsActivity.class, bunle9);
			
			break;

		default:
			break;
		}
		
	}
}
