/*
 * Shows seven day tabs, Sunday through Saturday. Each tab is a SpecialTimeFragment given the
 * current city, in a lazy pager linked to a tab strip. initActivity sets the city in initTitleView
 * before init builds the tabs, so the fragment arguments hold that city. The right button shows
 * the city and opens the city picker. A picked city updates the field and the button label. init
 * opens on the tab for the day after today.
 */
package com.quavalia.golf.activity.page1;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import butterknife.Bind;

import com.quavalia.golf.R;
import com.quavalia.golf.adapter.ViewPageFragmentAdapter;
import com.quavalia.golf.base.BaseFragmentActivity;
import com.quavalia.golf.bean.FragmentInfo;
import com.quavalia.golf.fragment.SpecialTimeFragment;
import com.quavalia.golf.utils.Mcontact;
import com.quavalia.golf.utils.NotNull;
import com.quavalia.golf.utils.Tools;
import com.quavalia.golf.widget.LazyViewPager;
import com.quavalia.golf.widget.PagerSlidingTabStrip;

import java.util.ArrayList;
import java.util.Date;

public class SpecialTimeActivity extends BaseFragmentActivity {
    @Bind(R.id.btn_right)
    public Button btnRight;
    @Bind(R.id.special_time_pager_tabstrip)
    public PagerSlidingTabStrip mPagerSlidingTabStrip;  // fragment切换标题
    @Bind(R.id.special_time_pager)
    public LazyViewPager mViewPager; // 内容框的fragment
    private ArrayList<FragmentInfo> mFragmentInfos; // 装载fragment的数据结构
    private ViewPageFragmentAdapter mAdapter;   // 让标题和fragment联动的适配器
    /**
     * Set from the device city before the tabs are built, and replaced when the picker returns a
     * non-empty city.
     */
    public String city = null;   // 城市

    @Override
    protected int getContentViewId() {
        return R.layout.activity_special_time;
    }

    @Override
    public void initActivity(Bundle savedInstanceState) {
        // The order matters: init reads city, so initTitleView has to run first.
        initTitleView();
        init();
    }

    private void initTitleView() {
        city = Tools.getLocalCity();
        btnRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Tools.changeActivityForResult(SpecialTimeActivity.this, CitySelectActivity.class, null, Mcontact.REQUEST_CODE_SELECT_CITY);
            }
        });
        btnRight.setText(city);
        // Adds a down arrow on the right of the city label to show that it opens a picker.
        btnRight.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_arrow_down_white, 0);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only resultCode 300 from the city picker is handled. Other results go straight to super.
        switch (resultCode) {
            case 300:
                if (data != null) {
                    switch (requestCode) {
                        case Mcontact.REQUEST_CODE_SELECT_CITY:
                            if (NotNull.isNotNull(data.getExtras().getString("city"))) {
                                city = data.getExtras().getString("city");
                                // Only the field and the label change here. The fragments keep the
                                // argument bundle that init built earlier.
                                btnRight.setText(city);
                            }
                            break;
                    }
                }
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void init() {
        mFragmentInfos = new ArrayList<FragmentInfo>();
        // One Bundle instance is handed to all seven tab entries, so they all carry the same city
        // value.
        Bundle param = new Bundle();
        param.putString("city", city);
        // 周日
        mFragmentInfos.add(new FragmentInfo("周日", "", SpecialTimeFragment.class, param));
        // 周一
        mFragmentInfos.add(new FragmentInfo("周一", "", SpecialTimeFragment.class, param));
        // 周二
        mFragmentInfos.add(new FragmentInfo("周二", "", SpecialTimeFragment.class, param));
        // 周三
        mFragmentInfos.add(new FragmentInfo("周三", "", SpecialTimeFragment.class, param));
        // 周四
        mFragmentInfos.add(new FragmentInfo("周四", "", SpecialTimeFragment.class, param));
        // 周五
        mFragmentInfos.add(new FragmentInfo("周五", "", SpecialTimeFragment.class, param));
        // 周六
        mFragmentInfos.add(new FragmentInfo("周六", "", SpecialTimeFragment.class, param));
        // The adapter ties the tab strip and the pager together, so picking a tab scrolls the
        // pager and swiping updates the strip.
        mAdapter = new ViewPageFragmentAdapter(getSupportFragmentManager(), mPagerSlidingTabStrip, mViewPager);
        mAdapter.addAllTab(mFragmentInfos);
        // tempDay is used as an index into the Sunday-first tab list. Adding 1 selects the next
        // day.
        int tempDay = Tools.getWeekOfDate(new Date()); // 默认选中明天对应的fragment
        int currentItem = tempDay + 1;
        // Wraps past the last tab. A tempDay of 6 gives 7, which becomes 0, the first tab.
        if (currentItem > 6) {
            currentItem = 0;
        }
        mViewPager.setCurrentItem(currentItem);
    }
}
