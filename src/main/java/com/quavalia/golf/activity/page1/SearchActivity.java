/*
 * Shows the home search screen: a list of up to ten past searches read from a local database,
 * which is replaced by live park-name results while the user types. Each text change posts a task
 * that runs 400 ms later. When the text is not empty, the task requests up to 50 matching
 * ballparks and turns each one into a Keyword in mListData. When the text is empty, it reloads
 * history, unless mListData is an empty list, in which case it shows the no-data view. mListData
 * backs the list in both modes, so onItemClick reads the tapped entry from it, stores it in
 * history and opens the booking detail screen for its id. The delete button removes all stored
 * keywords.
 */
package com.quavalia.golf.activity.page1;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;

import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;
import com.quavalia.golf.R;
import com.quavalia.golf.base.BaseActivity;
import com.quavalia.golf.bean.Ballpark;
import com.quavalia.golf.bean.JsonDataList;
import com.quavalia.golf.db.Keyword;
import com.quavalia.golf.service.BaseTaskCall;
import com.quavalia.golf.service.RequestApiService;
import com.quavalia.golf.service.ServiceFactory;
import com.quavalia.golf.utils.NotNull;
import com.quavalia.golf.utils.Tools;
import com.quavalia.golf.view.HomeEditTextWithDel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 首页搜索
 */
public class SearchActivity extends BaseActivity implements
        AdapterView.OnItemClickListener {

    @Bind(R.id.ballpark_search_edit)
    HomeEditTextWithDel editSearch;
    @Bind(R.id.ib_back)
    ImageButton ibBack;
    @Bind(R.id.history_listview)
    ListView mListView;
    @Bind(R.id.search_text_history_info)
    TextView txtHistoryInfo;
    @Bind(R.id.search_btn_del)
    Button btnDelHistory;
    private ArrayAdapter<String> mAdapter;
    /**
     * Database handle; created when history loads and created again in saveHistory.
     */
    private DbUtils db;
    /**
     * Shared scratch record: rows built from search results and the record written by saveHistory
     * both pass through it.
     */
    private Keyword kw;
    /**
     * Rows currently shown, either history records or keywords built from search results;
     * onItemClick positions index this list.
     */
    private List<Keyword> mListData;
    /**
     * Ballparks from the latest search reply, used only to build mListData.
     */
    private List<Ballpark> searchList;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_search;
    }

    @Override
    public void initActivity(Bundle savedInstanceState) {

        GetHistoryData();
    }

    @Override
    public void bindBtnEvent() {
        btnDelHistory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                try {
                    // Removes every stored Keyword; a database error is printed and the empty view
                    // is shown either way.
                    db.deleteAll(Keyword.class);
                } catch (DbException e) {
                    e.printStackTrace();
                }
                setEmptyView();
            }
        });
        ibBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        editSearch.addTextChangedListener(new TextWatcher() {
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
            }

            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void afterTextChanged(final Editable s) {
                // Runs 400 ms after the change and reads the text as it is at that moment.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (s.length() > 0) {
                            HashMap<String, String> params = new HashMap<String, String>();
                            params.put("parkName", s.toString());
                            params.put("pageLabel", "0");
                            params.put("offset", "1");
                            // Asks for the first page with up to 50 results.
                            params.put("numPerPage", "50");

                            new BaseTaskCall<>(mContext, ServiceFactory.createServiceFrom(RequestApiService.class)
                                    .getHomeSearchResult(params))
                                    .handleResponse(new BaseTaskCall.ResponseListener<JsonDataList<Ballpark>>() {

                                        @Override
                                        public void onSuccess(JsonDataList<Ballpark> orderBean) {

                                            if (NotNull.isNotNull(orderBean.getDatalist())) {
                                                // The lists from the previous reply or history are
                                                // emptied before new ones are assigned.
                                                if (NotNull.isNotNull(searchList)) {
                                                    searchList.clear();
                                                }
                                                if (NotNull.isNotNull(mListData)) {
                                                    mListData.clear();
                                                }
                                                searchList = orderBean.getDatalist();
                                                mListData = new ArrayList<>();
                                                // Each ballpark becomes a Keyword holding its park
                                                // name, its id as N_ID and the current time, at the
                                                // same index, so row i always matches searchList
                                                // item i.
                                                for (int i = 0; i < searchList
                                                        .size(); i++) {
                                                    kw = new Keyword();
                                                    kw.setKeyword(searchList
                                                            .get(i)
                                                            .getParkName());
                                                    kw.setN_ID(searchList.get(i).getId());
                                                    // Only the timestamp is set here; these rows are not
                                                    // written to the database until one is tapped.
                                                    kw.setDatetime(Long.toString(System
                                                            .currentTimeMillis()));
                                                    mListData.add(i, kw);
                                                }

                                                // The history header and delete button are hidden
                                                // while live results are listed.
                                                txtHistoryInfo.setVisibility(View.GONE);
                                                btnDelHistory.setVisibility(View.GONE);
                                                setListData();
                                            } else {
                                                setEmptyView();
                                            }
                                        }

                                        @Override
                                        public void onFail() {
                                        }
                                    });
                        } else {

                            // Empty text: a non-null but empty mListData shows the no-data view,
                            // while a null or non-empty one reloads history from the database.
                            if (mListData != null
                                    && mListData.size() == 0) {
                                setEmptyView();
                            } else {
                                GetHistoryData();
                            }
                        }
                    }
                }, 400);

            }
        });
        mListView.setOnItemClickListener(this);

    }

    /**
     * 历史记录
     */
    private void findDb() {
        db = DbUtils.create(mContext);
        try {
            // Loads the ten most recent keywords; the true flag sorts datetime in descending
            // order.
            mListData = db.findAll(Selector.from(Keyword.class)
                    .orderBy("datetime", true).limit(10));
        } catch (Exception e) {
            // On failure mListData keeps its previous value, which may be null.
            e.printStackTrace();
        }
    }

    /**
     * 从数据库加载历史记录
     */
    private void GetHistoryData() {
        findDb();
        // A null or empty result shows the no-data view instead of the history header.
        if (mListData != null && mListData.size() != 0) {
            txtHistoryInfo.setVisibility(View.VISIBLE);
            btnDelHistory.setVisibility(View.VISIBLE);
            setListData();
        } else {
            setEmptyView();
        }
    }

    /**
     * 将值显示到控件
     */
    private void setListData() {
        // The adapter holds only the keyword strings, added in mListData order, so a clicked
        // position still indexes mListData.
        mAdapter = new ArrayAdapter<>(mContext, android.R.layout.simple_list_item_1);

        for (int i = 0; i < mListData.size(); i++) {
            mAdapter.add(mListData.get(i).getKeyword());
        }

        // Registers this activity as the click listener again, the same one set in bindBtnEvent.
        mListView.setOnItemClickListener(this);
        mListView.setAdapter(mAdapter);

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {

        // The tapped entry is saved before leaving, so it appears in history on the next visit.
        saveHistory(mListData.get(position).getKeyword(), mListData
                .get(position).getN_ID());
        Bundle bundler = new Bundle();
        bundler.putString("ballpark_id",
                mListData.get(position).getN_ID());
        Tools.changeActivity(mContext,
                BallParkBookQueryDetailActivity.class, bundler);
        // Closes this screen, so going back from the detail screen skips the search.
        finish();

    }

    /**
     * 保存历史记录
     */
    private void saveHistory(String keyword, String n_ID) {
        db = DbUtils.create(this);

        try {
            // Looks for an existing record with the same keyword text, so that repeated selections
            // update one row instead of adding another.
            kw = db.findFirst(Selector.from(Keyword.class).where(
                    "keyword", "=", keyword));
        } catch (DbException e1) {
            e1.printStackTrace();
        }
        // When nothing matched, a new record is created.
        if (!NotNull.isNotNull(kw)) {
            kw = new Keyword();
        }
        kw.setKeyword(keyword);
        kw.setN_ID(n_ID);
        // The refreshed timestamp moves this keyword to the top of the history list, which is
        // ordered by datetime.
        kw.setDatetime(Long.toString(System.currentTimeMillis()));
        try {
            db.saveOrUpdate(kw);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    /**
     * 显示无数据视图
     */
    public void setEmptyView() {
        txtHistoryInfo.setVisibility(View.GONE);
        btnDelHistory.setVisibility(View.GONE);
        // Detaching the adapter leaves the list with no items, so the empty view can be shown.
        if (mAdapter != null) {
            mListView.setAdapter(null);
        }
        // A new no-data layout is inflated on every call, but it is attached only when the list's
        // parent has no view with id emptyview yet.
        View emptyView = LayoutInflater.from(mContext).inflate(
                R.layout.no_search_data_layout, null);
        if (((ViewGroup) mListView.getParent()).findViewById(R.id.emptyview) == null) {

            if (mListView.getHeaderViewsCount() > 0) {
                mListView.removeAllViewsInLayout();
            }
            ((ViewGroup) mListView.getParent()).addView(emptyView);
            // The ListView shows this view in its place while it has no items.
            mListView.setEmptyView(emptyView);
        } else {

            ((ViewGroup) mListView.getParent()).removeView(emptyView);

        }

    }

}
