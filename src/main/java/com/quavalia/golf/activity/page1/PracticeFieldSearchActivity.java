/*
 * Lets the user search practice fields by name, within the city passed in through the intent, and
 * opens the detail screen for a chosen result. Each text change posts a task through the inherited
 * handler that runs 400 ms later. When the text is not empty, that task calls requestData, which
 * sends the city, the keyword, fixed paging values and the position stored on App to the
 * field-list service. A reply with a list replaces list_items and builds a new adapter over it,
 * while a reply without one clears the old rows and shows a no-data view. The adapter and the
 * item-click handler share list_items, so a tapped position indexes the last list received.
 */
package com.quavalia.golf.activity.page1;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.Bind;

import com.quavalia.golf.App;
import com.quavalia.golf.R;
import com.quavalia.golf.base.BaseActivity;
import com.quavalia.golf.base.CommonAdapter;
import com.quavalia.golf.base.ViewHolder;
import com.quavalia.golf.bean.JsonDataList;
import com.quavalia.golf.bean.listAllOrderBean;
import com.quavalia.golf.service.BaseTaskCall;
import com.quavalia.golf.service.RequestApiService;
import com.quavalia.golf.service.ServiceFactory;
import com.quavalia.golf.utils.NotNull;
import com.quavalia.golf.utils.Tools;
import com.quavalia.golf.view.EditTextWithDel;
import com.quavalia.golf.view.TitleView;

import java.util.HashMap;
import java.util.List;

/**
 * 练车场_搜索练车场
 */
public class PracticeFieldSearchActivity extends BaseActivity {

    @Bind(R.id.title)
    TitleView title;
    @Bind(R.id.package_search_edit)
    EditTextWithDel editView;
    @Bind(R.id.package_search_listview)
    ListView mListView;
    /**
     * Results of the latest search that returned data, and the adapter's backing list; stays null
     * until the first such reply.
     */
    private List<listAllOrderBean> list_items;
    private CommonAdapter<listAllOrderBean> mAdapter;
    /**
     * City filter sent with every request; stays null when the intent carries no extras.
     */
    private String city = null;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_package_search;
    }

    @Override
    public void initActivity(Bundle savedInstanceState) {
        getIntentData();
    }

    /**
     * 获取上一数据
     */
    private void getIntentData() {
        // Without extras, city stays null and requests are sent with a null city value.
        Bundle bundler = getIntent().getExtras();
        if (bundler != null) {
            city = bundler.getString("city");
        }

        title.setTitleText(getResources().getString(
                R.string.title_practice_field_search));
        editView.setHint(getResources().getString(
                R.string.practice_field_search_hint));

    }

    @Override
    public void bindBtnEvent() {
        editView.addTextChangedListener(new TextWatcher() {
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
            }

            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void afterTextChanged(final Editable s) {
                // The task runs 400 ms after the change and reads the live Editable at that
                // moment, so it sees the text as it is then, not as it was when scheduled.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (s.length() > 0) {
                            requestData(s.toString());
                        } else {
                            // list_items is only non-null after onSuccess has assigned it and
                            // built mAdapter, so this check also guards the adapter call.
                            if (NotNull.isNotNull(list_items)) {
                                list_items.clear();
                                mAdapter.notifyDataSetChanged();
                            }
                        }
                    }
                }, 400);

            }
        });
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {

                // The tapped row's id is passed as ballpark_id to the detail screen.
                Bundle bundler = new Bundle();
                bundler.putString("ballpark_id",
                        list_items.get(position).getId());
                Tools.changeActivity(mContext,
                        PracticeFieldDetailActivity.class, bundler);
            }
        });
    }


    private void initListView() {

        // A new adapter is created on every reply with data, bound to the list object just
        // received.
        mAdapter = new CommonAdapter<listAllOrderBean>(mContext, list_items,
                R.layout.listiem_ballpark_query_result) {

            @Override
            public void convert(ViewHolder helper, listAllOrderBean item) {

                helper.setImageFormUrl(R.id.query_img_thumb,
                        item.getBallParkPhoto(), true);
                helper.setText(R.id.query_text_listitem_start_price,
                        item.getPrice());// 价格
                helper.setText(R.id.query_text_ballpark_name,
                        item.getBallParkName());// 球场名
                // 球场描述
                String slogan = item.getDis() + "   "
                        + item.getHitsNumber() + "位/"
                        + item.getHitLayer() + "层";
                helper.setText(R.id.query_text_ballpark_des, slogan);
                helper.setText(R.id.query_text_ballpark_address_distance,
                        item.getBallParkAddress());// 球场地址

            }

        };

        mListView.setAdapter(mAdapter);
    }

    /**
     * 查找练车场
     */
    private void requestData(String keyword) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("city", city);
        params.put("ballParkName", keyword);
        // Fixed paging: a single request for the first page of up to 20 results, with no later
        // pages fetched.
        params.put("pageLabel", "0");
        params.put("offset", "1");
        params.put("numPerPage", "20");
        // Position is read from static fields on App each time a request is built.
        params.put("lon", String.valueOf(App.lngt));
        params.put("lat", String.valueOf(App.lat));

        new BaseTaskCall<>(this, ServiceFactory.createServiceFrom(RequestApiService.class)
                .getPracticeFieldList(params))
                .handleResponse(new BaseTaskCall.ResponseListener<JsonDataList<listAllOrderBean>>() {
                    @Override
                    public void onSuccess(JsonDataList<listAllOrderBean> orderBean) {

                        // A null datalist counts as no results.
                        if (NotNull.isNotNull(orderBean.getDatalist())) {
                            list_items = orderBean.getDatalist();
                            initListView();
                        } else {
                            // Clears rows from an earlier search before showing the empty view;
                            // mAdapter exists whenever list_items does.
                            if (NotNull.isNotNull(list_items)) {
                                list_items.clear();
                                mAdapter.notifyDataSetChanged();
                            }
                            setEmptyView();
                        }
                    }

                    @Override
                    public void onFail() {
                    }
                });
    }

    /**
     * 显示无数据视图
     */
    public void setEmptyView() {
        // A new no-data layout is inflated on every call, but it is attached only when the list's
        // parent has no view with id emptyview yet.
        View emptyView = LayoutInflater.from(mContext).inflate(
                R.layout.no_search_data_layout, null);
        if (((ViewGroup) mListView.getParent()).findViewById(R.id.emptyview) == null) {

            // When the list has header views, its laid-out children are removed before the empty
            // view is attached.
            if (mListView.getHeaderViewsCount() > 0) {
                mListView.removeAllViewsInLayout();
            }
            ((ViewGroup) mListView.getParent()).addView(emptyView);
            // The ListView shows this view in its place whenever its adapter has no items.
            mListView.setEmptyView(emptyView);
        } else {

            ((ViewGroup) mListView.getParent()).removeView(emptyView);

        }
    }
}
