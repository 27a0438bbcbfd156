/*
 * Shows the packages getChoicenessPackage returns for a city in a paged, pull-to-refresh list,
 * with the city shown on the right title button. The city starts as Tools.getLocalCity and changes
 * when CitySelectActivity returns one with result code 300, after which page 1 is fetched again.
 * Each successful first page replaces mListData with the returned list and builds a new adapter,
 * while later pages go through mAdapter.addPage. Tapping a row opens PackageDetailsActivity, and
 * the second title button opens PackageSearchActivity for the current city.
 */
package com.quavalia.golf.activity.page1;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageButton;

import butterknife.Bind;

import com.quavalia.golf.R;
import com.quavalia.golf.base.BaseActivity;
import com.quavalia.golf.base.CommonAdapter;
import com.quavalia.golf.base.ViewHolder;
import com.quavalia.golf.bean.ChoicenessPackageBean;
import com.quavalia.golf.bean.JsonDataList;
import com.quavalia.golf.service.BaseTaskCall;
import com.quavalia.golf.service.RequestApiService;
import com.quavalia.golf.service.ServiceFactory;
import com.quavalia.golf.utils.Mcontact;
import com.quavalia.golf.utils.NotNull;
import com.quavalia.golf.utils.ProgressDialogUtil;
import com.quavalia.golf.utils.Tools;
import com.quavalia.golf.view.LoadingFooter;
import com.quavalia.golf.view.PageListView;
import com.quavalia.golf.widget.pulltorefresh.PtrDefaultHandler;
import com.quavalia.golf.widget.pulltorefresh.PtrFrameLayout;
import com.quavalia.golf.widget.pulltorefresh.PtrHandler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ChoicenessPackageActivity extends BaseActivity implements AdapterView.OnItemClickListener,View.OnClickListener {

    @Bind(R.id.btn_right)
    Button btnRight;
    @Bind(R.id.ib_btn_right_toleft)
    ImageButton ibRight_toLeft;

    @Bind(R.id.choiceness_ptr_content)
    PtrFrameLayout mPtrFrameLayout;
    @Bind(R.id.choiceness_listView)
    PageListView mListView;
    private List<ChoicenessPackageBean> mListData = new ArrayList<>();
    // 城市
    private String city = null;
    /**
     * 1-based page number, set to 1 by loadFirst and raised by one by loadNext.
     */
    private int curPageIndex = 0;
    private CommonAdapter<ChoicenessPackageBean> mAdapter;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_choiceness_package;
    }

    @Override
    public void initActivity(Bundle savedInstanceState) {
        city = Tools.getLocalCity();
        btnRight.setText(city);
        // Puts the down-arrow drawable at the right end of the city button, the only non-zero of
        // the four positions (left, top, right, bottom).
        btnRight.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_arrow_down_white, 0);
        initPtrFrameLayout();
    }

    @Override
    public void defaultRequest() {
        loadFirst();
    }

    private void loadFirst(){
        curPageIndex = 1;
        loadData(curPageIndex);
    }

    private void loadNext(){
        ++curPageIndex;
        loadData(curPageIndex);
    }

    private void initPtrFrameLayout(){
        mPtrFrameLayout.setPtrHandler(new PtrHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                frame.postDelayed(new Runnable() {
                    @Override public void run() {
                        loadFirst();
                        mPtrFrameLayout.refreshComplete();
                    }
                }, 1800);
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, mListView, header);
            }
        });
    }

    private void loadData(final int curPageIndex){
        // With no city nothing is requested, so on the first load the list stays without an
        // adapter.
        if(NotNull.isNotNull(city)){
            ProgressDialogUtil.showProgressDialog(mContext, "加载中。。。", true);

            HashMap<String, String> params = new HashMap<String, String>();
            params.put("keyWord", city);
            params.put("pageLabel","0");
            // As in the ballpark list, offset is the page number: page 2 sends "2" with numPerPage
            // "10".
            params.put("offset", ""+curPageIndex);
            params.put("numPerPage","10");

            new BaseTaskCall<JsonDataList<ChoicenessPackageBean>>(mContext, ServiceFactory
                    .createServiceFrom(RequestApiService.class).getChoicenessPackage(params))
                    .handleResponse(new BaseTaskCall.ResponseListener<JsonDataList<ChoicenessPackageBean>>() {
                        @Override
                        public void onSuccess(JsonDataList<ChoicenessPackageBean> list) {
                            // The callback's page number is the one this request was made for,
                            // because the parameter shadows the field. Later pages append through
                            // addPage, or set TheEnd when the batch is null.
                            if(curPageIndex > 1){
                                if(NotNull.isNotNull(list.getDatalist())){
                                    mListView.setState(LoadingFooter.State.Idle);
                                    mAdapter.addPage(list.getDatalist());
                                }else{
                                    mListView.setState(LoadingFooter.State.TheEnd);
                                }

                            }else if(NotNull.isNotNull(list.getDatalist())){
                                mListView.setState(LoadingFooter.State.Idle);
                                // A successful first page replaces mListData with the returned
                                // list and builds a new adapter, item click listener and load-next
                                // listener around it; mAdapter is null until then, and loadNext
                                // can't run earlier because its listener is only set in
                                // initListView.
                                mListData = list.getDatalist();
                                initListView();
                            }else{
                                // A city without packages shows the empty view, not the last
                                // city's rows.
                                mListData = new ArrayList<>();
                                initListView();
                                setEmptyView();
                            }
                        }

                        @Override
                        public void onFail() {
                        }
                    });
        }

    }

    private void initListView(){
        mAdapter = new CommonAdapter<ChoicenessPackageBean>(this,mListData,R.layout.listiem_choice_package) {

            @Override
            public void convert(ViewHolder helper, ChoicenessPackageBean item) {
                // Each row shows the cover image loaded from the photo URL, the package name and
                // its price.
                helper.setImageFormUrl(R.id.img_listitem_cover, item.getPhoto());
                helper.setText(R.id.text_listitem_title,item.getComboName());
                helper.setText(R.id.text_listitem_start_price, item.getPrice());
            }
        };
        mListView.setAdapter(mAdapter);
        mListView.setOnItemClickListener(this);
        mListView.setLoadNextListener(new PageListView.OnLoadNextListener() {
            @Override
            public void onLoadNext() {
                loadNext();
            }
        });
    }

    @Override
    public void bindBtnEvent() {
        btnRight.setOnClickListener(this);
        ibRight_toLeft.setOnClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Bundle mBundle = new Bundle();
        // position is used directly as an index into mListData, and the row's id is passed on
        // under the key ballpark_id.
        mBundle.putString("ballpark_id", mListData.get(position).getId());
        Tools.changeActivity(this, PackageDetailsActivity.class,mBundle);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_right:
                // The chosen city comes back through onActivityResult with this request code.
                Tools.changeActivityForResult(this,CitySelectActivity.class,null,Mcontact.REQUEST_CODE_SELECT_CITY);
                break;
            case R.id.ib_btn_right_toleft:
                Bundle bundle = new Bundle();
                bundle.putString("city", city);
                // The search screen receives the city currently shown, under the key city.
                Tools.changeActivity(mContext, PackageSearchActivity.class, bundle);
                break;
            default:
                break;
        }
    }

    public void setEmptyView(){
        View emptyView = LayoutInflater.from(mContext).inflate(R.layout.emptyview, null);
        // As in the ballpark list, the placeholder is added only when no view with id emptyview is
        // found under the list's parent.
        if (((ViewGroup) mListView.getParent()).findViewById(R.id.emptyview) == null) {   // 判断是否有emptyview
            if (mListView.getHeaderViewsCount() > 0) {
                mListView.removeAllViewsInLayout();
            }
            ((ViewGroup) mListView.getParent()).addView(emptyView);
            mListView.setEmptyView(emptyView);
        } else {
            ((ViewGroup) mListView.getParent()).removeView(emptyView);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only result code 300 with non-null data is handled, not RESULT_OK; a city extra that
        // passes NotNull.isNotNull updates the button text and reloads page 1 for that city.
        if (resultCode == 300 && data != null) {
            switch (requestCode) {
                case Mcontact.REQUEST_CODE_SELECT_CITY:
                    if(NotNull.isNotNull(data.getExtras().getString("city"))){
                        city = data.getExtras().getString("city");
                        btnRight.setText(city);
                        loadFirst();
                    }
                    break;
            }
        }
        // The base class gets every result, handled here or not.
        super.onActivityResult(requestCode, resultCode, data);
    }
}
