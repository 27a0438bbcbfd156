/*
 * Feeds banner pages to a ViewPager and drives a dot indicator under it. With two or more banners
 * the page count is made huge, and virtual positions wrap onto the list by modulo. Each page loads
 * its picture through Glide, can show a title and content, and opens a web detail screen when
 * tapped. initCircleDot builds one dot per banner and, once layout has run, stores the dot spacing
 * in mPointWidth. The two slideCircleDot overloads then place a separate indicator view by its
 * left margin, so they give offset 0 until that layout pass has happened.
 */
package com.quavalia.golf.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.quavalia.golf.R;
import com.quavalia.golf.activity.page1.WebViewDetailActivity;
import com.quavalia.golf.bean.BannerModer;
import com.quavalia.golf.configs.Config;
import com.quavalia.golf.utils.DisplayUtil;
import com.quavalia.golf.utils.NotNull;
import com.quavalia.golf.utils.Tools;

import java.util.List;

public class BannerAdapter extends PagerAdapter {
    private List<BannerModer> urls;
    private Context mContext;
    /**
     * Pixel distance between the left edges of two neighbouring dots, which is the dot width plus
     * the gap; it stays 0 until the layout listener in initCircleDot fires.
     */
    private int mPointWidth;
    private boolean isNeedContent = false;

    @SuppressLint("UseSparseArrays")
    public BannerAdapter(Context context, List<BannerModer> urls, Boolean isNeedContent) {
        this.urls = urls;
        this.mContext = context;
        this.isNeedContent = isNeedContent;
    }

    // With two or more banners the pager is made practically endless so it can loop
    @Override
    public int getCount() {
        // With 0 or 1 banners the count is the real size, so a single banner cannot be swiped.
        return urls.size() < 2 ? urls.size() : Integer.MAX_VALUE;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // instantiateItem adds the page view straight to the container, so removing it is the
        // whole cleanup.
        container.removeView((View) object);
    }

    @Override
    public Object instantiateItem(final ViewGroup container, int position) {

        // Maps the virtual position onto the list; with 3 banners, position 7 shows banner 1.
        int mPosition = position % urls.size();

        View view = View.inflate(mContext, R.layout.banner_view, null);
        ImageView image = (ImageView) view.findViewById(R.id.banner_img);
        View txtLay = view.findViewById(R.id.banner_txt_lay);
        if (isNeedContent) {
            txtLay.setVisibility(View.VISIBLE);
            TextView title = (TextView) view.findViewById(R.id.banner_txt_title);
            TextView tv_content = (TextView) view.findViewById(R.id.banner_txt_content);
            title.setText(urls.get(mPosition).getTitle());
            tv_content.setText(urls.get(mPosition).getContent());
        } else {
            txtLay.setVisibility(View.GONE);
        }
        Glide.with(mContext).load(Config.SERVER_IMAGE_DOWNLOAD + urls.get(mPosition).getPhotoPath()).into(image);
        // The link rides on the image's tag and is read back by the click handler when the image
        // is tapped.
        image.setTag(urls.get(mPosition).getUrl());
        setOnClick_PageView(image);
        container.addView(view);
        return view;
    }

    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        // instantiateItem returns the page view itself as the key, so an identity check is enough.
        return arg0 == arg1;
    }

    private void setOnClick_PageView(final ImageView iv) {
        iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A missing tag becomes an empty string. A blank or whitespace-only link does
                // nothing; any other link goes to WebViewDetailActivity under the key urlId.
                String url = iv.getTag() == null ? "" : iv.getTag().toString();
                if (NotNull.isNotNull(url) && url.trim().length() > 0) {
                    Bundle bundle = new Bundle();
                    bundle.putString("urlId", url);
                    Tools.changeActivity(mContext, WebViewDetailActivity.class, bundle);
                }


            }
        });
    }


    public void initCircleDot(List banenrList, final LinearLayout linearLayout) {
        // Zero or one banner gets no dots, which also means the layout listener below can always
        // read children 0 and 1.
        if (banenrList.size() <= 1) {
            return;
        }

        for (int i = 0; i < banenrList.size(); i++) {
            View point = new View(mContext);
            point.setBackgroundResource(R.drawable.shape_point_red);
            // Each dot is 8dp square and every dot after the first gets a 6dp left margin, so
            // adjacent left edges sit 14dp apart when the container adds no spacing of its own.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(DisplayUtil.dip2px(mContext, 8.0F), DisplayUtil.dip2px(mContext, 8.0F));

            if (i > 0) {
                params.leftMargin = DisplayUtil.dip2px(mContext, 6.0F);
            }

            point.setLayoutParams(params);
            linearLayout.addView(point);
        }

        linearLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The listener removes itself on its first call so the spacing is measured once;
                // child positions are only known after layout, which is why this runs in a global
                // layout callback.
                linearLayout.getViewTreeObserver().removeGlobalOnLayoutListener(this);

                mPointWidth = linearLayout.getChildAt(1).getLeft() - linearLayout.getChildAt(0).getLeft();
            }
        });
    }

    public void slideCircleDot(int position, float positionOffset, int positionOffsetPixels, View viewRedPoint) {
        if (urls.size() <= 0) {
            return;
        }
        // positionOffset, from 0 to 1, moves the indicator a fraction of one pitch: with
        // mPointWidth 28 and offset 0.5, p is 14, and at position 7 with 3 banners len is 14 +
        // 1*28 = 42.
        int p = (int) (mPointWidth * positionOffset);
        // On the last banner the next page wraps to the first dot, so the partial slide is dropped
        // and the indicator holds on the last dot until the page settles.
        if (position % urls.size() == urls.size() - 1) {
            p = 0;
        }
        int len = p + position % urls.size() * mPointWidth;
        // The indicator must sit in a RelativeLayout, since its params are cast to
        // RelativeLayout.LayoutParams.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) viewRedPoint.getLayoutParams();

        layoutParams.leftMargin = len;
        viewRedPoint.setLayoutParams(layoutParams);
    }

    public void slideCircleDot(int position, View viewRedPoint) {
        if (urls.size() <= 0) {
            return;
        }
        // Snaps the indicator to the dot of the settled page with no fractional part; for example,
        // position 7 of 3 banners at pitch 28 gives 28.
        int len = position % urls.size() * mPointWidth;
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) viewRedPoint.getLayoutParams();

        layoutParams.leftMargin = len;
        viewRedPoint.setLayoutParams(layoutParams);
    }

}
