/*
 * Searches articles by keyword as the user types and lists the matches; tapping one opens
 * AdvisoryDetailsActivity. Each text change cancels the pending search and schedules a new one 400
 * ms later, and that runnable either requests the first page of results or clears the list.
 * Results replace mListData and notify the adapter. An empty result installs a "no data" view
 * once. baseUrl comes from the "baseUrl" extra or, failing that, from the first successful
 * response, and it is prefixed to an article id to form the link.
 */
package com.quavalia.golf.activity.page3;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.Bind;

import com.quavalia.golf.R;
import com.quavalia.golf.base.BaseActivity;
import com.quavalia.golf.base.CommonAdapter;
import com.quavalia.golf.base.ViewHolder;
import com.quavalia.golf.bean.AdvisoryNoticeBean;
import com.quavalia.golf.bean.JsonDataList;
import com.quavalia.golf.service.BaseTaskCall;
import com.quavalia.golf.service.RequestApiService;
import com.quavalia.golf.service.ServiceFactory;
import com.quavalia.golf.utils.NotNull;
import com.quavalia.golf.utils.Tools;
import com.quavalia.golf.view.EditTextWithDel;
import com.quavalia.golf.view.TitleViewNew;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 资讯_搜索资讯：按标题关键字查资讯，点击打开文章
 */
public class AdvisorySearchActivity extends BaseActivity {

    @Bind(R.id.title)
    TitleViewNew mTitle;
    @Bind(R.id.match_search_edit)
    EditTextWithDel editView;
    @Bind(R.id.match_search_listview)
    ListView mListView;

    /**
     * The same list is handed to the adapter, so every change here is followed by
     * notifyDataSetChanged.
     */
    private List<AdvisoryNoticeBean> mListData = new ArrayList<>();
    private CommonAdapter<AdvisoryNoticeBean> mAdapter;
    /** 文章地址的前缀，后接资讯id */
    private String baseUrl;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_match_search;
    }

    @Override
    public void initActivity(Bundle savedInstanceState) {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            baseUrl = bundle.getString("baseUrl");
        }
        mTitle.setBackBtn();
        mTitle.setTitle(getString(R.string.advisory_search_title));
        editView.setHint(R.string.advisory_search_hint);
        // Each row shows the article's cover image, its title and its abstract.
        mAdapter = new CommonAdapter<AdvisoryNoticeBean>(mContext, mListData, R.layout.listiem_college) {
            @Override
            public void convert(ViewHolder helper, AdvisoryNoticeBean item) {
                helper.setImageFormUrl(R.id.college_img_cover, item.getPhoto());
                helper.setText(R.id.college_text_listitem_title, item.getTitle());
                helper.setText(R.id.college_text_listitem_content, item.getAbst());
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
                // 停止输入400ms后再查
                handler.removeCallbacksAndMessages(null);
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // s is the live Editable, so the length and text are read when the
                        // runnable fires, not when it was posted. An empty box clears the results
                        // without a request.
                        if (s.length() > 0) {
                            requestData(s.toString());
                        } else {
                            mListData.clear();
                            mAdapter.notifyDataSetChanged();
                        }
                    }
                }, 400);
            }
        });
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                AdvisoryNoticeBean bean = mListData.get(position);
                Bundle bundle = new Bundle();
                // The article link is baseUrl followed directly by the article id, with no
                // separator added.
                bundle.putString("url", baseUrl + bean.getId());
                bundle.putString("title", bean.getTitle());
                bundle.putString("content", bean.getContent());
                Tools.changeActivity(mContext, AdvisoryDetailsActivity.class, bundle);
            }
        });
    }

    private void requestData(String keyword) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("keyWord", keyword);
        // Every search asks for the first page of 20 results only; no later pages are fetched.
        params.put("offset", "1");
        params.put("numPerPage", "20");
        new BaseTaskCall<JsonDataList<AdvisoryNoticeBean>>(mContext, ServiceFactory.createServiceFrom(RequestApiService.class)
                .getAdvisoryList(params))
                .handleResponse(new BaseTaskCall.ResponseListener<JsonDataList<AdvisoryNoticeBean>>() {
                    @Override
                    public void onSuccess(JsonDataList<AdvisoryNoticeBean> t) {
                        // A domain URL from the server is used only when no "baseUrl" extra was
                        // given, and it is taken from the first successful response.
                        if (baseUrl == null) {
                            baseUrl = t.getDomainUrl();
                        }
                        // Old results are cleared before the new ones are checked, so a search
                        // with no matches empties the list.
                        mListData.clear();
                        if (NotNull.isNotNull(t.getDatalist())) {
                            mListData.addAll(t.getDatalist());
                        } else {
                            // Runs when NotNull rejects the data list; the list is already empty
                            // at this point.
                            setEmptyView();
                        }
                        mAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onFail() {
                    }
                });
    }

    /**
     * Adds the "no data" layout beside the list inside the list's parent and makes it the list's
     * empty view, which ListView shows only while the adapter has no items. The lookup for
     * R.id.emptyview stops later empty searches from adding a second copy, as long as the inflated
     * layout carries that id.
     */
    private void setEmptyView() {
        ViewGroup parent = (ViewGroup) mListView.getParent();
        if (parent.findViewById(R.id.emptyview) == null) {
            View emptyView = LayoutInflater.from(mContext).inflate(R.layout.no_search_data_layout, parent, false);
            parent.addView(emptyView);
            mListView.setEmptyView(emptyView);
        }
    }
}
