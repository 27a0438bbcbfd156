/*
 * Searches match activities by name and opens the one tapped. Typing in the edit box schedules a
 * search 400 ms later, and each new edit cancels the one before it, so only the last edit is sent.
 * requestData asks for the first 20 matches of the trimmed keyword. It refills mListData in place,
 * and the adapter and the empty layout built in initActivity redraw from it. A tap opens
 * MatchActivityDetailsActivity, but only for items that have a non-blank url.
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
import com.quavalia.golf.bean.MatchActivityBean;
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
 * 搜索赛事：按名称搜索，点击进入赛事详情
 */
public class MatchSearchActivity extends BaseActivity {

    /**
     * STATES and STATE_BGS are parallel arrays indexed by actType minus one. For example, actType
     * "4" gives index 3, the fourth label on match_activity_bg1. Only STATES.length is checked
     * before indexing, so both arrays must keep the same length.
     */
    private static final String[] STATES = {"报名中", "报名已满", "报名截止", "进行中", "活动结束"};
    private static final int[] STATE_BGS = {R.drawable.match_activity_bg2, R.drawable.match_activity_bg3,
            R.drawable.match_activity_bg3, R.drawable.match_activity_bg1, R.drawable.match_activity_bg3};

    @Bind(R.id.title)
    TitleViewNew mTitle;
    @Bind(R.id.match_search_edit)
    EditTextWithDel editView;
    @Bind(R.id.match_search_listview)
    ListView mListView;

    /**
     * The adapter is built over this same list reference. Searches therefore clear and refill it,
     * then call notifyDataSetChanged, rather than assigning a new list.
     */
    private List<MatchActivityBean> mListData = new ArrayList<>();
    private CommonAdapter<MatchActivityBean> mAdapter;
    /**
     * Added beside the list in initActivity and kept GONE until a search comes back with no items.
     */
    private View emptyView;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_match_search;
    }

    @Override
    public void initActivity(Bundle savedInstanceState) {
        mAdapter = new CommonAdapter<MatchActivityBean>(mContext, mListData, R.layout.listiem_match_activity) {
            @Override
            public void convert(ViewHolder helper, MatchActivityBean item) {
                helper.setImageFormUrl(R.id.match_img_recommend, item.getPhoto());
                helper.setText(R.id.match_text_listitem_title, item.getActName());
                helper.setText(R.id.match_text_listitem_deadline, "报名截止时间：" + item.getApplyEndTime());
                helper.setText(R.id.match_text_listitem_starttime, "活动时间：" + item.getStartTime());
                // An isFee of "0" shows the free label. Any other value shows the price, so actFee
                // 200 gives "￥200/人".
                helper.setText(R.id.match_text_listitem_toll,
                        "0".equals(item.getIsFee()) ? "免费" : "￥" + item.getActFee() + "/人");
                int state;
                try {
                    // actType is a 1-based numeric string. A non-numeric or null value throws
                    // NumberFormatException and becomes -1.
                    state = Integer.parseInt(item.getActType()) - 1;
                } catch (NumberFormatException e) {
                    state = -1;
                }
                // Out-of-range states skip the status block. For example, "0" gives -1 and "6"
                // gives 5, and neither is drawn.
                if (state >= 0 && state < STATES.length) {
                    helper.setText(R.id.match_text_listitem_status, STATES[state]);
                    helper.getView(R.id.match_text_listitem_status).setBackgroundResource(STATE_BGS[state]);
                }
            }
        };
        mListView.setAdapter(mAdapter);
        // Inflated without a parent, then added to the ListView's own parent as a sibling,
        // starting hidden.
        emptyView = LayoutInflater.from(mContext).inflate(R.layout.no_search_data_layout, null);
        emptyView.setVisibility(View.GONE);
        ((ViewGroup) mListView.getParent()).addView(emptyView);
    }

    @Override
    public void bindBtnEvent() {
        mTitle.setBackBtn();
        mTitle.setTitle(R.string.match_search_title);
        editView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(final Editable s) {
                // 输入停顿400毫秒后搜索
                handler.removeCallbacksAndMessages(null);
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // s is the live Editable, read when the runnable fires, so it holds the
                        // text as it stands after the pause. Input of only spaces trims to "" and
                        // takes the clearing branch.
                        String keyWord = s.toString().trim();
                        if (keyWord.length() > 0) {
                            requestData(keyWord);
                        } else {
                            // An empty keyword clears the results and hides the empty layout, so
                            // nothing shows until the next search.
                            mListData.clear();
                            mAdapter.notifyDataSetChanged();
                            emptyView.setVisibility(View.GONE);
                        }
                    }
                }, 400);
            }
        });
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Positions map straight onto mListData because this list has no header rows.
                MatchActivityBean bean = mListData.get(position);
                // Items with a null or blank url ignore the tap. Otherwise the url goes under
                // "urlId" and the whole bean under "serializable_model".
                if (NotNull.isNotNull(bean.getUrl()) && bean.getUrl().trim().length() > 0) {
                    Bundle bundle = new Bundle();
                    bundle.putString("urlId", bean.getUrl());
                    bundle.putSerializable("serializable_model", bean);
                    Tools.changeActivity(mContext, MatchActivityDetailsActivity.class, bundle);
                }
            }
        });
    }

    private void requestData(String keyWord) {
        HashMap<String, String> params = new HashMap<>();
        params.put("keyWord", keyWord);
        // This asks for a fixed first page only: offset "1", 20 per page, pageLabel "0". There is
        // no paging here.
        params.put("pageLabel", "0");
        params.put("numPerPage", "20");
        params.put("offset", "1");
        // When no user id is stored, "0" is sent.
        params.put("appUserId", App.sp.getString("userId", "0"));
        new BaseTaskCall<>(mContext, ServiceFactory.createServiceFrom(RequestApiService.class)
                .getMatchActivityList(params))
                .handleResponse(new BaseTaskCall.ResponseListener<JsonDataList<MatchActivityBean>>() {
                    @Override
                    public void onSuccess(JsonDataList<MatchActivityBean> list) {
                        // The list is cleared before any null check. A null response or null
                        // datalist therefore leaves it empty, and the empty layout is shown. When
                        // requests overlap, the response that arrives last wins.
                        mListData.clear();
                        if (NotNull.isNotNull(list) && NotNull.isNotNull(list.getDatalist())) {
                            mListData.addAll(list.getDatalist());
                        }
                        mAdapter.notifyDataSetChanged();
                        emptyView.setVisibility(mListData.isEmpty() ? View.VISIBLE : View.GONE);
                    }

                    @Override
                    public void onFail() {
                    }
                });
    }
}
