/*
 * Shows a paged list of recharge records from walletRechargeRecordList for the stored user, with
 * pull-to-refresh. defaultRequest starts at page 1, and the list's load-next callback asks for the
 * following page; both build the same request map and hand it to requestRecordList. The
 * asynchronous response reads the shared curPageIndex field to choose its path: page 1 replaces
 * the list with a new adapter, while later pages append to the existing adapter. An empty or
 * failed first page puts an empty view beside the list, and an empty later page marks the list
 * footer as finished.
 */
package com.quavalia.golf.activity.page5;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;

import com.quavalia.golf.App;
import com.quavalia.golf.R;
import com.quavalia.golf.base.BaseActivity;
import com.quavalia.golf.base.CommonAdapter;
import com.quavalia.golf.base.ViewHolder;
import com.quavalia.golf.bean.JsonDataList;
import com.quavalia.golf.bean.JsonResult;
import com.quavalia.golf.bean.RechargeRecordModel;
import com.quavalia.golf.service.RequestApiService;
import com.quavalia.golf.service.ServiceFactory;
import com.quavalia.golf.utils.Mcontact;
import com.quavalia.golf.utils.NotNull;
import com.quavalia.golf.utils.ProgressDialogUtil;
import com.quavalia.golf.utils.RefreshUtil;
import com.quavalia.golf.utils.ToastUtil;
import com.quavalia.golf.utils.Tools;
import com.quavalia.golf.view.LoadingFooter;
import com.quavalia.golf.view.PageListView;
import com.quavalia.golf.widget.pulltorefresh.PtrFrameLayout;

import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * @category 充值记录
 */
public class RechargeRecordActivity extends BaseActivity {

    @Bind(R.id.fragment_rotate_header_with_text_view_frame1)
    PtrFrameLayout mPtrFrameLayout;
    @Bind(R.id.record_listview)
    PageListView mListView;

    private List<RechargeRecordModel> mDataList;
    private CommonAdapter<RechargeRecordModel> madAdapter;
    /**
     * 1-based page number of the latest request, 0 until loadFirst runs; the response callback
     * reads it when the reply arrives rather than at request time.
     */
    private int curPageIndex = 0;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_recharge_record;
    }

    @Override
    public void defaultRequest() {
        loadFirst();
    }

    private void loadFirst(){
        curPageIndex = 1;
        loadData(curPageIndex);
    }

    /**
     * Advances before requesting, so after page 1 the calls send offset "2", then "3", and so on.
     */
    private void loadNext(){
        curPageIndex++;
        loadData(curPageIndex);
    }

    private void loadData(int curPageIndex){
        HashMap<String , String> params = new HashMap<>();
        // The user id comes from shared preferences, and an empty string is sent when none is
        // stored.
        params.put("appUserId",App.sp.getString("userId",""));
        params.put("pageLabel","0");
        // The page number, not a row count, goes in the offset field, with ten rows asked for per
        // page.
        params.put("offset",""+curPageIndex);
        params.put("numPerPage","10");
        params.put("recordType","2");
        requestRecordList(params);
    }

    @Override
    public void bindBtnEvent() {
        // Registered once at setup, whether or not the first page has loaded.
        mListView.setLoadNextListener(new PageListView.OnLoadNextListener() {
            @Override
            public void onLoadNext() {
                loadNext();
            }
        });
    }

    private void requestRecordList(HashMap<String , String> params){
        Call<JsonResult<JsonDataList<RechargeRecordModel>>> call = ServiceFactory.createServiceFrom(RequestApiService.class).walletRechargeRecordList(params);
        call.enqueue(new Callback<JsonResult<JsonDataList<RechargeRecordModel>>>() {
            @Override
            public void onResponse(Call<JsonResult<JsonDataList<RechargeRecordModel>>> call, Response<JsonResult<JsonDataList<RechargeRecordModel>>> response) {
                ProgressDialogUtil.dismissProgressDialog();
                // A non-200 HTTP code only shows a toast, and the list and footer stay as they
                // were.
                if(response.code() == 200) {
                    if(response.body().getStatus() == Mcontact.SUCCESS_CODE){
                        List<RechargeRecordModel> mList = response.body().getData().getDatalist();
                        // A later page is appended: a non-empty result resets the footer to Idle
                        // so more pages can be asked for, and an empty one sets TheEnd.
                        if(curPageIndex > 1) {
                            if (NotNull.isNotNull(mList)) {
                                mListView.setState(LoadingFooter.State.Idle);
                                madAdapter.addPage(mList);
                                madAdapter.notifyDataSetChanged();
                            } else {
                                mListView.setState(LoadingFooter.State.TheEnd);
                            }
                        }else {
                            // A non-empty first page replaces the stored list and rebuilds the
                            // adapter, and an empty one shows the empty view.
                            if(NotNull.isNotNull(mList)){
                                mDataList = mList;
                                setDataList();
                            }else {
                                setEmptyView();
                            }
                        }
                    }else {
                        // A failure status from the server shows its info text and falls back to
                        // the empty view, whichever page was asked for.
                        ToastUtil.showLong(mContext , response.body().getInfo());
                        setEmptyView();
                    }
                }else {
                    ToastUtil.showLong(mContext,"请求服务器失败，请稍后重试");
                }
            }

            @Override
            public void onFailure(Call<JsonResult<JsonDataList<RechargeRecordModel>>> call, Throwable t) {
                // Network or parsing failures only toast the throwable's message.
                ToastUtil.showLong(mContext,t.getMessage());
            }
        });
    }

    public void setDataList() {
        // A fresh adapter is built on each first-page load; each row shows the formatted change
        // time and the change amount with a leading plus sign.
        madAdapter = new CommonAdapter<RechargeRecordModel>(mContext, mDataList, R.layout.listitem_recharge_record) {
            @Override
            public void convert(ViewHolder helper, RechargeRecordModel item) {
                helper.setText(R.id.recharge_text_time, Tools.getStringDate(item.getChangeTime()));
                helper.setText(R.id.recharge_text_money,"+"+item.getChangeMoney());
            }
        };
        mListView.setAdapter(madAdapter);
        // Runs the pull-to-refresh setup again each time a first page is shown.
        RefreshUtil.pullToRresh(mContext, mPtrFrameLayout, mListView);
    }

    public void setEmptyView() {
        View emptyView = LayoutInflater.from(mContext).inflate(R.layout.emptyview, null);
        // The empty view is added to the list's parent only when the parent has no view with id
        // emptyview yet; if the list has header views, its laid-out children are removed first.
        if (((ViewGroup) mListView.getParent()).findViewById(R.id.emptyview) == null) {
            if (mListView.getHeaderViewsCount() > 0) {
                mListView.removeAllViewsInLayout();
            }
            ((ViewGroup) mListView.getParent()).addView(emptyView);
            mListView.setEmptyView(emptyView);
        } else {
            ((ViewGroup) mListView.getParent()).removeView(emptyView);
        }
    }
}
