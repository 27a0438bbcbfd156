/*
 * Looks up courses by name as the user types, keeping at most one lookup pending on the shared
 * handler. Each edit cancels the waiting lookup and schedules a new one; when it runs, a non-empty
 * field requests one page of matches and replaces the rows, while an empty field just clears them.
 * A tap returns the chosen course to the caller.
 */
package com.quavalia.golf.activity.page1;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.quavalia.golf.R;
import com.quavalia.golf.base.BaseActivity;
import com.quavalia.golf.base.CommonAdapter;
import com.quavalia.golf.base.ViewHolder;
import com.quavalia.golf.bean.BallParkQureyResultModel;
import com.quavalia.golf.bean.JsonDataList;
import com.quavalia.golf.service.BaseTaskCall;
import com.quavalia.golf.service.RequestApiService;
import com.quavalia.golf.service.ServiceFactory;
import com.quavalia.golf.utils.NotNull;
import com.quavalia.golf.view.EditTextWithDel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 按名称搜索球场：输入停顿400毫秒后查询，点选一个球场后以结果码300返回"name"和"id"。
 */
public class BallParkSearchActivity extends BaseActivity {

    private EditTextWithDel editView;
    private ListView mListView;
    private List<BallParkQureyResultModel> list_items = new ArrayList<>();
    private CommonAdapter<BallParkQureyResultModel> mAdapter;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_ballpark_search;
    }

    @Override
    public void initActivity(android.os.Bundle savedInstanceState) {
        editView = (EditTextWithDel) findViewById(R.id.ballpark_search_edit);
        mListView = (ListView) findViewById(R.id.ballpark_search_listview);
        // Reuses the city row layout, putting the course name into its city text view.
        mAdapter = new CommonAdapter<BallParkQureyResultModel>(mContext, list_items, R.layout.listitem_city) {
            @Override
            public void convert(ViewHolder helper, BallParkQureyResultModel item) {
                helper.setText(R.id.text_city_name, item.getBallParkName());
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
                // Removes every pending callback and message on this handler, so typing "abc" with
                // under 400 ms between keystrokes sends one request, for "abc".
                handler.removeCallbacksAndMessages(null);
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The Editable is read when the timer fires, so the request uses the text
                        // as it is then.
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
                // The caller must check for result code 300, not RESULT_OK, to read name and id.
                BallParkQureyResultModel model = list_items.get(position);
                Intent data = new Intent();
                data.putExtra("name", model.getBallParkName());
                data.putExtra("id", model.getId());
                setResult(300, data);
                finish();
            }
        });
    }

    /**
     * Runs on the debounced keyword; the text goes to the server as typed, without trimming.
     */
    private void requestData(String keyword) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("ballParkName", keyword);
        params.put("pageLabel", "0");
        params.put("offset", "1");
        // Always the first page of up to 20 matches; no later page is requested.
        params.put("numPerPage", "20");
        new BaseTaskCall<>(this, ServiceFactory.createServiceFrom(RequestApiService.class).getBallparkList(params))
                .handleResponse(new BaseTaskCall.ResponseListener<JsonDataList<BallParkQureyResultModel>>() {
                    @Override
                    public void onSuccess(JsonDataList<BallParkQureyResultModel> result) {
                        // Rows are cleared even when the response is null, so a search with no
                        // result empties the list.
                        list_items.clear();
                        if (NotNull.isNotNull(result) && NotNull.isNotNull(result.getDatalist())) {
                            list_items.addAll(result.getDatalist());
                        }
                        mAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onFail() {
                    }
                });
    }
}
