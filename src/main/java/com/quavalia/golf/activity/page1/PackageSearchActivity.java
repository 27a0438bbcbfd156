/*
 * Searches packages in one city by keyword and opens the one tapped. The city comes from the
 * "city" extra. Views and the adapter are set up in initActivity, and bindBtnEvent relies on them.
 * Each text change schedules a search 400 ms later and cancels the earlier one. requestData
 * refills list_items in place, and attaches an empty layout once when a response has no data. A
 * tap passes the item id as "ballpark_id" to PackageDetailsActivity.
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

import com.quavalia.golf.R;
import com.quavalia.golf.base.BaseActivity;
import com.quavalia.golf.base.CommonAdapter;
import com.quavalia.golf.base.ViewHolder;
import com.quavalia.golf.bean.ChoicenessPackageBean;
import com.quavalia.golf.bean.JsonDataList;
import com.quavalia.golf.service.BaseTaskCall;
import com.quavalia.golf.service.RequestApiService;
import com.quavalia.golf.service.ServiceFactory;
import com.quavalia.golf.utils.NotNull;
import com.quavalia.golf.utils.Tools;
import com.quavalia.golf.view.EditTextWithDel;
import com.quavalia.golf.view.TitleView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 搜索套餐：在"city"城市的套餐中按输入的文字查找，输入停顿400毫秒后查询，点击进入套餐详情。
 */
public class PackageSearchActivity extends BaseActivity {

    /**
     * Looked up in initActivity, and null before that runs.
     */
    private EditTextWithDel editView;
    private ListView mListView;
    /**
     * The adapter gets this same list reference, so results are cleared and refilled in place
     * before notifyDataSetChanged.
     */
    private List<ChoicenessPackageBean> list_items = new ArrayList<>();
    private CommonAdapter<ChoicenessPackageBean> mAdapter;
    /**
     * Null when the extra is absent, and sent as "" in that case.
     */
    private String city;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_package_search;
    }

    @Override
    public void initActivity(Bundle savedInstanceState) {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            city = bundle.getString("city");
        }
        ((TitleView) findViewById(R.id.title)).setTitleText(getString(R.string.title_package_search));
        editView = (EditTextWithDel) findViewById(R.id.package_search_edit);
        editView.setHint(getString(R.string.package_search_hint));
        mListView = (ListView) findViewById(R.id.package_search_listview);
        mAdapter = new CommonAdapter<ChoicenessPackageBean>(mContext, list_items, R.layout.listiem_choice_package) {
            @Override
            public void convert(ViewHolder helper, ChoicenessPackageBean item) {
                helper.setImageFormUrl(R.id.img_listitem_cover, item.getPhoto());
                helper.setText(R.id.text_listitem_title, item.getComboName());
                helper.setText(R.id.text_listitem_start_price, item.getPrice());
            }
        };
        mListView.setAdapter(mAdapter);
    }

    @Override
    public void bindBtnEvent() {
        editView.addTextChangedListener(new TextWatcher() {
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(final Editable s) {
                // Drops every pending callback on the handler, so only the search scheduled by the
                // last edit within 400 ms runs.
                handler.removeCallbacksAndMessages(null);
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The length is untrimmed, so input of only spaces still sends a search
                        // with those spaces. Empty input clears the results instead.
                        if (s.length() > 0) {
                            requestData(s.toString());
                        } else {
                            list_items.clear();
                            mAdapter.notifyDataSetChanged();
                        }
                    }
                }, 400);
            }
        });
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Bundle bundle = new Bundle();
                // Positions index list_items directly. The id goes under "ballpark_id", which
                // PackageDetailsActivity reads as the package id.
                bundle.putString("ballpark_id", list_items.get(position).getId());
                Tools.changeActivity(mContext, PackageDetailsActivity.class, bundle);
            }
        });
    }

    private void requestData(String keyword) {
        HashMap<String, String> params = new HashMap<>();
        params.put("keyWord", keyword);
        params.put("city", city == null ? "" : city);
        // Always asks for the first page of 20, with no paging.
        params.put("pageLabel", "0");
        params.put("offset", "1");
        params.put("numPerPage", "20");
        new BaseTaskCall<>(this, ServiceFactory.createServiceFrom(RequestApiService.class).getChoicenessPackage(params))
                .handleResponse(new BaseTaskCall.ResponseListener<JsonDataList<ChoicenessPackageBean>>() {
                    @Override
                    public void onSuccess(JsonDataList<ChoicenessPackageBean> result) {
                        // Cleared first, so a null result or null datalist leaves the list empty.
                        list_items.clear();
                        if (NotNull.isNotNull(result) && NotNull.isNotNull(result.getDatalist())) {
                            list_items.addAll(result.getDatalist());
                        } else if (((ViewGroup) mListView.getParent()).findViewById(R.id.emptyview) == null) {
                            View emptyView = LayoutInflater.from(mContext).inflate(R.layout.no_search_data_layout, null);
                            ((ViewGroup) mListView.getParent()).addView(emptyView);
                            mListView.setEmptyView(emptyView);
                        }
                        mAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onFail() {
                    }
                });
    }
}
