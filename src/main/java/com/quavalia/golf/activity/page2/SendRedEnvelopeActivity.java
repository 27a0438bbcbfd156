/*
 * Shows two red-envelope tabs in a pager, both backed by SendMoneyFragment. bindBtnEvent wires the
 * two header buttons and reads the intent_key_code extra as statusType. It then builds one
 * FragmentInfo per tab, with status "1" for the first and "2" for the second, each carrying the
 * same statusType. Finally it hands both to ViewPageFragmentAdapters, which links the tab strip
 * and the pager.
 */
package com.quavalia.golf.activity.page2;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.quavalia.golf.R;
import com.quavalia.golf.adapter.ViewPageFragmentAdapters;
import com.quavalia.golf.base.BaseFragmentActivity;
import com.quavalia.golf.bean.FragmentInfo;
import com.quavalia.golf.fragment.SendMoneyFragment;
import com.quavalia.golf.utils.Tools;
import com.quavalia.golf.widget.LazyViewPager;
import com.quavalia.golf.widget.PagerSlidingTabStrip;

import java.util.ArrayList;

/**
 * 发红包
 *
 */
public class SendRedEnvelopeActivity extends BaseFragmentActivity {
    
    @Bind(R.id.ballpark_pager)
    LazyViewPager mViewPager;
    @Bind(R.id.ballpark_pager_tabstrip)
    PagerSlidingTabStrip mPagerSlidingTabStrip;
    @Bind(R.id.order_ib_back)
    TextView order_ib_back;
    @Bind(R.id.order_ib_backs)
    ImageView order_ib_backs;
    
    /**
     * 每页的Fragment集合
     */
    private ArrayList<FragmentInfo> mFragmentInfos;
    
    /**
     * 适配器
     */
    private ViewPageFragmentAdapters mAdapter;
    /**
     * The default "1" is overwritten in bindBtnEvent by the intent extra, which becomes null if
     * that key is absent.
     */
    private String statusType = "1";
    
    @Override
    protected int getContentViewId() {
        return R.layout.activity_send_red_envelope;
    }
    
    @Override
    public void bindBtnEvent() {
    	order_ib_back.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
    	order_ib_backs.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Opens RedUseActivity with no extras, while order_ib_back only closes this
				// screen.
				Tools.changeActivity(SendRedEnvelopeActivity.this, RedUseActivity.class, null);
			}
		});
    	// getExtras must return a bundle, so the launching intent needs at least one extra or the
    	// next line throws.
    	Bundle bundle = getIntent().getExtras();
    	statusType = bundle.getString(getString(R.string.intent_key_code));
		mFragmentInfos = new ArrayList<FragmentInfo>();
		Bundle bundle2 = new Bundle();
		bundle2.putString("status", "1");
		bundle2.putString("statusType", statusType);
		mFragmentInfos.add(new FragmentInfo("拼手气红包", "",SendMoneyFragment.class, bundle2));
		Bundle bundle3 = new Bundle();
		bundle3.putString("status", "2");
		bundle3.putString("statusType", statusType);
		mFragmentInfos.add(new FragmentInfo("普通红包", "", SendMoneyFragment.class, bundle3));
		mAdapter = new ViewPageFragmentAdapters(getSupportFragmentManager(), mPagerSlidingTabStrip, mViewPager);
		mAdapter.addAllTab(mFragmentInfos);
    }
}
