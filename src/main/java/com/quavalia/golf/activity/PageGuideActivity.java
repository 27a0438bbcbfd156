/*
 * Runs the first-launch pager of three full-screen images with one indicator dot per page. Page
 * changes update the dots and show the enter button only on the last page; that button routes by
 * the stored login flag and closes the guide.
 */
package com.quavalia.golf.activity;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.quavalia.golf.App;
import com.quavalia.golf.R;
import com.quavalia.golf.activity.page5.LoginActivity;
import com.quavalia.golf.base.BaseActivity;
import com.quavalia.golf.utils.Tools;

/**
 * 引导页：首次启动时翻看的几页，最后一页进入应用
 */
public class PageGuideActivity extends BaseActivity implements ViewPager.OnPageChangeListener {

    /**
     * The page count is taken from this array, so the adapter, the dots and the last-page test all
     * follow its length.
     */
    private static final int[] PAGES = {R.drawable.guide_page_1, R.drawable.guide_page_2, R.drawable.guide_page_3};

    private LinearLayout indicator;
    private View btnEnter;

    @Override
    protected int getContentViewId() {
        return R.layout.guide_activity;
    }

    @Override
    public void initActivity(Bundle savedInstanceState) {
        ViewPager pager = (ViewPager) findViewById(R.id.guide);
        indicator = (LinearLayout) findViewById(R.id.indicator);
        btnEnter = findViewById(R.id.guide_btn_enter);
        for (int i = 0; i < PAGES.length; i++) {
            // Inflating into indicator attaches each dot, so child i matches page i.
            getLayoutInflater().inflate(R.layout.guide_indicator_dot, indicator);
        }
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return PAGES.length;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // instantiateItem returns the ImageView itself as the page key, so a page matches
                // only its own view.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView page = new ImageView(mContext);
                page.setScaleType(ImageView.ScaleType.FIT_XY);
                page.setImageResource(PAGES[position]);
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                // Pages that leave the pager's kept range are removed from the container and
                // rebuilt when they come back.
                container.removeView((View) object);
            }
        });
        pager.addOnPageChangeListener(this);
        // The pager does not report its starting page, so the first dot and the hidden button are
        // set here by hand.
        onPageSelected(0);
    }

    @Override
    public void bindBtnEvent() {
        btnEnter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 与欢迎页相同：已登录进入主页，否则去登录
                if (App.sp.getBoolean("logined", false)) {
                    Tools.changeActivity(mContext, MainActivity.class, null);
                } else {
                    Tools.changeActivity(mContext, LoginActivity.class, null);
                }
                // Finishing keeps the guide from reappearing on back from the next screen.
                finish();
            }
        });
    }

    @Override
    public void onPageSelected(int position) {
        for (int i = 0; i < indicator.getChildCount(); i++) {
            indicator.getChildAt(i).setSelected(i == position);
        }
        // With three pages the button appears only at position 2.
        btnEnter.setVisibility(position == PAGES.length - 1 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
