/*
 * Drives a drill-down city picker in which each level is a fresh instance of this screen, loaded
 * from the server by parent id. When a level-"4" city is chosen, the stack of instances unwinds:
 * each one receives the RESULT_OK intent in onActivityResult, hands it to its own caller and
 * finishes, so every level closes together.
 */
package com.quavalia.golf.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.quavalia.golf.R;
import com.quavalia.golf.base.BaseActivity;
import com.quavalia.golf.base.CommonAdapter;
import com.quavalia.golf.base.ViewHolder;
import com.quavalia.golf.bean.CityListModel;
import com.quavalia.golf.bean.JsonDataList;
import com.quavalia.golf.service.BaseTaskCall;
import com.quavalia.golf.service.RequestApiService;
import com.quavalia.golf.service.ServiceFactory;
import com.quavalia.golf.utils.NotNull;
import com.quavalia.golf.utils.ProgressDialogUtil;
import com.quavalia.golf.view.TitleView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 下级城市列表：显示"parentId"之下的城市，标题为"title"。选中lev为"4"的城市时以RESULT_OK返回"city"；
 * 其他级别再打开下一级，其结果原样返回。
 */
public class CityListSelectActivity2 extends BaseActivity implements AdapterView.OnItemClickListener {

    private ListView mListView;
    private List<CityListModel> list = new ArrayList<>();
    private CommonAdapter<CityListModel> mAdapter;
    /**
     * Id sent as the server's parentId filter; it comes from the intent and stays fixed for this
     * instance.
     */
    private String parentId;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_city_select;
    }

    @Override
    public void initActivity(Bundle savedInstanceState) {
        parentId = getIntent().getStringExtra("parentId");
        ((TitleView) findViewById(R.id.title)).setTitleText(getIntent().getStringExtra("title"));
        // The search box of the shared layout is hidden; this screen only lists.
        findViewById(R.id.ballpark_city_edit).setVisibility(View.GONE);
        mListView = (ListView) findViewById(R.id.city_listview);
        mAdapter = new CommonAdapter<CityListModel>(mContext, list, R.layout.listitem_city) {
            @Override
            public void convert(ViewHolder helper, CityListModel item) {
                helper.setText(R.id.text_city_name, item.getcName());
            }
        };
        mListView.setAdapter(mAdapter);
        mListView.setOnItemClickListener(this);
    }

    @Override
    public void defaultRequest() {
        ProgressDialogUtil.showProgressDialog(mContext, getString(R.string.loading_citydata_and_wait), false);
        HashMap<String, String> params = new HashMap<>();
        // Requests a single page of up to 100 children; nothing asks for later pages, so only that
        // first page is shown.
        params.put("parentId", parentId);
        params.put("pageLabel", "0");
        params.put("offset", "1");
        params.put("numPerPage", "100");
        new BaseTaskCall<JsonDataList<CityListModel>>(mContext, ServiceFactory.createServiceFrom(RequestApiService.class).getAllCity(params)).handleResponse(new BaseTaskCall.ResponseListener<JsonDataList<CityListModel>>() {
            @Override
            public void onSuccess(JsonDataList<CityListModel> lists) {
                // A null or list-less response leaves the earlier rows in place instead of
                // clearing them.
                if (NotNull.isNotNull(lists) && NotNull.isNotNull(lists.getDatalist())) {
                    list.clear();
                    list.addAll(lists.getDatalist());
                    mAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFail() {
            }
        });
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Level "4" ends the walk; for any other level the tapped city's id and name become the
        // next screen's parentId and title.
        CityListModel model = mAdapter.getItem(position);
        if ("4".equals(model.getLev())) {
            Intent data = new Intent();
            data.putExtra("city", model.getcName());
            setResult(RESULT_OK, data);
            finish();
        } else {
            Intent intent = new Intent(this, CityListSelectActivity2.class);
            intent.putExtra("parentId", model.getId());
            intent.putExtra("title", model.getcName());
            // Request code 12 is not checked on return; any RESULT_OK result with data is
            // forwarded.
            startActivityForResult(intent, 12);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelling a deeper level returns no OK result, so this level stays open for another
        // choice.
        if (resultCode == RESULT_OK && data != null) {
            setResult(RESULT_OK, data);
            finish();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
