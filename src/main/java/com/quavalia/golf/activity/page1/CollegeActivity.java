/*
 * Shows college content as tabs, one per category fetched from the server. initActivity only
 * starts the request. When it succeeds, each category becomes a CollegeFragment tab whose Bundle
 * carries the category's dictId under "tid", and the adapter ties those tabs to the tab strip and
 * the lazy pager. A failed call or a null response builds no tabs.
 */
package com.quavalia.golf.activity.page1;

import android.os.Bundle;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.PopupWindow;

import butterknife.Bind;

import com.quavalia.golf.R;
import com.quavalia.golf.adapter.ViewPageFragmentAdapter;
import com.quavalia.golf.base.BaseFragmentActivity;
import com.quavalia.golf.base.CommonAdapter;
import com.quavalia.golf.bean.CollegePopBean;
import com.quavalia.golf.bean.CollegeTypeBean;
import com.quavalia.golf.bean.FragmentInfo;
import com.quavalia.golf.bean.JsonDataList;
import com.quavalia.golf.fragment.CollegeFragment;
import com.quavalia.golf.service.BaseTaskCall;
import com.quavalia.golf.service.RequestApiService;
import com.quavalia.golf.service.ServiceFactory;
import com.quavalia.golf.utils.NotNull;
import com.quavalia.golf.view.TitleView;
import com.quavalia.golf.widget.LazyViewPager;
import com.quavalia.golf.widget.PagerSlidingTabStrip;

import java.util.ArrayList;

public class CollegeActivity extends BaseFragmentActivity {


    @Bind(R.id.college_title)
    TitleView mTitleView;
    @Bind(R.id.college_pager_tabstrip)
    PagerSlidingTabStrip mPagerSlidingTabStrip;
    @Bind(R.id.college_pager)
    LazyViewPager mLazyViewPager;

    private ViewPageFragmentAdapter mAdapter;
    private View mPopView;
    private PopupWindow mPopupWindow;
    private GridView mGridView;
    private CommonAdapter<CollegePopBean> gAdapter;
    private ArrayList<CollegeTypeBean> list_items;
    private ArrayList<FragmentInfo> infos;
    private ArrayList<CollegePopBean> gItems;
    private ImageView popImg;
    private View selectedView;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_college;
    }

    @Override
    public void initActivity(Bundle savedInstanceState) {
        // The tabs are built later, inside the request's success callback, not during setup.
        requestData();
    }

    private void initViewPager(ArrayList<CollegeTypeBean> list_items) {

        infos=new ArrayList<>();
        // Tab order follows the server's list. Each tab is labelled with getLabel and keyed by
        // getDictId, and the fragment reads that id back from its "tid" argument.
        for (int i=0;i<list_items.size();i++){
            Bundle b=new Bundle();
            b.putString("tid", list_items.get(i).getDictId());
            infos.add(new FragmentInfo(list_items.get(i).getLabel(),list_items.get(i).getDictId(), CollegeFragment.class,b));
        }

        // The adapter is created only once the categories have arrived. It takes the fragment
        // manager, tab strip and pager together so addAllTab can fill both.
        mAdapter = new ViewPageFragmentAdapter(getSupportFragmentManager(),
                mPagerSlidingTabStrip, mLazyViewPager);

        mAdapter.addAllTab(infos);
    }
    private void requestData(){
        new BaseTaskCall<JsonDataList<CollegeTypeBean>>(this, ServiceFactory.createServiceFrom(RequestApiService.class).getCollegeTabType()).handleResponse(new BaseTaskCall.ResponseListener<JsonDataList<CollegeTypeBean>>() {
            @Override
            public void onSuccess(JsonDataList<CollegeTypeBean> portraitResponse) {
                if (NotNull.isNotNull(portraitResponse)){
                    // The cast needs getDatalist to return an ArrayList. initViewPager also needs
                    // the list to be non-null, since it calls size on it.
                    list_items= (ArrayList<CollegeTypeBean>) portraitResponse.getDatalist();
                    initViewPager(list_items);
                }

            }

            @Override
            public void onFail() {

            }
        });
    }
}
