/*
 * Connects MainFragment's view fields to the widgets of its inflated layout through ButterKnife,
 * and releases them again. bind finds each view by resource id in the source, casts it to the
 * field's declared type and stores it directly on the target. That works because the fields are
 * package-private and this class is in the same package. unbind clears the same seventeen fields.
 * bind must run after the layout exists and before any code reads these fields, and unbind when
 * those views are discarded.
 */
package com.quavalia.golf.fragment;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.quavalia.golf.R;
import com.quavalia.golf.view.CaculSizePageListView;
import com.quavalia.golf.widget.pulltorefresh.PtrFrameLayout;

/**
 * butterknife ViewBinder
 */
public class MainFragment$$ViewBinder<T extends  MainFragment> implements ButterKnife.ViewBinder<T>{
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // One local variable is reused for every lookup; its value only matters between a find and
        // the cast that follows it.
        View view;
        view = finder.findRequiredView(source, R.id.home_text_title_message, "field 'tvTitleMessage'");
        // castView checks the found view against the field's type, so each id must belong to a
        // widget of the class the field declares.
        target.tvTitleMessage = finder.castView(view, R.id.home_text_title_message, "field 'tvTitleMessage'");
        view = finder.findRequiredView(source, R.id.text_notice_msg, "field 'tvNoticeMsg'");
        target.tvNoticeMsg = finder.castView(view, R.id.text_notice_msg, "field 'tvNoticeMsg'");
        view = finder.findRequiredView(source, R.id.home_text_title_service, "field 'tvTitleService'");
        target.tvTitleService = finder.castView(view, R.id.home_text_title_service, "field 'tvTitleService'");
        view = finder.findRequiredView(source, R.id.home_title_layout, "field 'titleLayout'");
        target.titleLayout = finder.castView(view, R.id.home_title_layout, "field 'titleLayout'");
        view = finder.findRequiredView(source, R.id.home_fragment_viewpager, "field 'adViewPager'");
        target.adViewPager = finder.castView(view, R.id.home_fragment_viewpager, "field 'adViewPager'");
        view = finder.findRequiredView(source, R.id.home_fragment_circle_dot_lay, "field 'linearLayout'");
        target.linearLayout = finder.castView(view, R.id.home_fragment_circle_dot_lay, "field 'linearLayout'");
        // viewRedPoint is declared as a plain View, so the found view is stored without the
        // castView step the other fields use.
        target.viewRedPoint = finder.findRequiredView(source, R.id.home_fragment_view_red_poin, "field 'viewRedPoint'");
        view = finder.findRequiredView(source, R.id.home_btn_ballpark_book, "field 'btnBallparkBook'");
        target.btnBallparkBook = finder.castView(view, R.id.home_btn_ballpark_book, "field 'btnBallparkBook'");
        view = finder.findRequiredView(source, R.id.home_btn_choiceness_package, "field 'btnChoicenessPaceage'");
        target.btnChoicenessPaceage = finder.castView(view, R.id.home_btn_choiceness_package, "field 'btnChoicenessPaceage'");
        view = finder.findRequiredView(source, R.id.home_btn_match_activity, "field 'btnMatchActiviies'");
        target.btnMatchActiviies = finder.castView(view, R.id.home_btn_match_activity, "field 'btnMatchActiviies'");
        view = finder.findRequiredView(source, R.id.home_btn_practice_field, "field 'btnPracticeField'");
        target.btnPracticeField = finder.castView(view, R.id.home_btn_practice_field, "field 'btnPracticeField'");
        view = finder.findRequiredView(source, R.id.home_btn_bargain_price_time, "field 'btnBargainPriceTime'");
        target.btnBargainPriceTime = finder.castView(view, R.id.home_btn_bargain_price_time, "field 'btnBargainPriceTime'");
        view = finder.findRequiredView(source, R.id.home_btn_local_together, "field 'btnLocalTogether'");
        target.btnLocalTogether = finder.castView(view, R.id.home_btn_local_together, "field 'btnLocalTogether'");
        view = finder.findRequiredView(source, R.id.home_btn_college, "field 'btnCollege'");
        target.btnCollege = finder.castView(view, R.id.home_btn_college, "field 'btnCollege'");
        // The pull-to-refresh frame, scroll view and list are custom or container classes, so a
        // layout change that swaps their widget types breaks binding here.
        view = finder.findRequiredView(source, R.id.pulltorefresh_framelayout, "field 'mPtrFrameLayout'");
        target.mPtrFrameLayout = finder.castView(view, R.id.pulltorefresh_framelayout, "field 'mPtrFrameLayout'");
        view = finder.findRequiredView(source, R.id.mian_fragment_scrollview, "field 'mScrollView'");
        target.mScrollView = finder.castView(view, R.id.mian_fragment_scrollview, "field 'mScrollView'");
        view = finder.findRequiredView(source, R.id.home_listview, "field 'mListView'");
        target.mListView = finder.castView(view, R.id.home_listview, "field 'mListView'");
    }

    @Override
    public void unbind(T target) {
        target.tvTitleMessage = null;
        target.tvNoticeMsg = null;
        target.tvTitleService = null;
        target.titleLayout = null;
        target.adViewPager = null;
        target.linearLayout = null;
        target.viewRedPoint = null;
        target.btnBallparkBook = null;
        target.btnChoicenessPaceage = null;
        target.btnMatchActiviies = null;
        target.btnPracticeField = null;
        target.btnBargainPriceTime = null;
        target.btnLocalTogether = null;
        target.btnCollege = null;
        target.mPtrFrameLayout = null;
        target.mScrollView = null;
        target.mListView = null;
    }
}
