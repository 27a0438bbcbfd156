/*
 * Lists the current user's LocalTogetherBean entries, requested with type "1", with paging and
 * pull-to-refresh, and reloads them when a launched screen returns result code 3. initActivity
 * sets up the title, list and refresh header before the first requestData, because the response
 * callback writes to list, mAdapter and mListView. currentPage drives the flow: load-next raises
 * it, a pull or a result of 3 resets it to 1, and a failed later page lowers it again. The success
 * callback replaces the rows when currentPage is 1 and appends them otherwise, and handleMessage
 * makes the same split for a what of 0 and 1.
 */
package com.quavalia.golf.activity.page1;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.google.gson.reflect.TypeToken;
import com.quavalia.golf.App;
import com.quavalia.golf.R;
import com.quavalia.golf.adapter.LocalTogetherAdapter;
import com.quavalia.golf.base.BaseActivity;
import com.quavalia.golf.bean.JsonData;
import com.quavalia.golf.bean.JsonDataList;
import com.quavalia.golf.bean.LocalTogetherBean;
import com.quavalia.golf.service.BaseTaskCall;
import com.quavalia.golf.service.RequestApiService;
import com.quavalia.golf.service.ServiceFactory;
import com.quavalia.golf.utils.NotNull;
import com.quavalia.golf.utils.ObjectUtil;
import com.quavalia.golf.utils.ProgressDialogUtil;
import com.quavalia.golf.view.LoadingFooter;
import com.quavalia.golf.view.PageListView;
import com.quavalia.golf.view.TitleViewNew;
import com.quavalia.golf.widget.menu.ActionButton;
import com.quavalia.golf.widget.pulltorefresh.PtrDefaultHandler;
import com.quavalia.golf.widget.pulltorefresh.PtrFrameLayout;
import com.quavalia.golf.widget.pulltorefresh.PtrHandler;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 我发起的
 */
public class LocalTogetherMyBarActivity extends BaseActivity {

    @Bind(R.id.local_together_title)
    TitleViewNew mTitleView;
    @Bind(R.id.local_together_ptrframelayout_content)
    PtrFrameLayout mPtrFrameLayout;
    @Bind(R.id.local_together_listView)
    PageListView mListView;
    /**
     * The same instance is handed to mAdapter, so changes show after notifyDataSetChanged.
     */
    private ArrayList<LocalTogetherBean> list=new ArrayList<>();
    private LocalTogetherAdapter mAdapter;
    @Bind(R.id.local_together_btn_menu)
    ActionButton btnMenu;
    private int requrstCode=1;
    /**
     * Sent as "type" on each request; this screen sends "1".
     */
    private String appUser="1";
    /**
     * One-based page number sent as "offset"; 1 means replace, anything higher means append.
     */
    private int currentPage=1;

    /**
     * Page size sent as "numPerPage".
     */
    private int numPerPage=10;
    @Override
    protected int getContentViewId() {
        return R.layout.activity_local_together;
    }

    /**
     * View setup comes first because the first response writes to the adapter and list view;
     * super.initActivity is called last.
     */
    public void initActivity(Bundle bundle) {
        initTitleView();
        initListView();
        initPtrFrameLayout();
        requestData(appUser);
        super.initActivity(bundle);
    }

    private void initTitleView() {
        btnMenu.setVisibility(View.GONE);
        mTitleView.setTitle("我发起的");
        mTitleView.setBackBtn();
    }

    private void initListView() {
        mAdapter=new LocalTogetherAdapter(mContext,list);
        mListView.setAdapter(mAdapter);
        // The footer starts Idle and returns to Idle after each page that brings a data list.
        mListView.setState(LoadingFooter.State.Idle);
        mListView.setLoadNextListener(new PageListView.OnLoadNextListener() {
            @Override
            public void onLoadNext() {
                // The page is advanced before the request, so the callback appends. A failed page
                // is rolled back in onFail.
                currentPage++;
                requestData(appUser);
            }
        });
    }

    private void initPtrFrameLayout() {
        mPtrFrameLayout.setPtrHandler(new PtrHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // After a 500 ms delay the page is reset and reloaded; refreshComplete is called
                // as soon as the request is sent, before any response.
                frame.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        currentPage=1;
                        requestData(appUser);
                        mPtrFrameLayout.refreshComplete();
                    }
                }, 500);
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // The pull is judged against mListView, not the content view passed in.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, mListView, header);
            }

        });
    }

    @Override
    public boolean handleMessage(Message msg) {
        // A what of 0 rebuilds the rows, 1 appends them, and other values fall through to the
        // dialog dismissal.
        switch (msg.what){
            case 0:
                // With the rows cleared first, a missing data list always finds the list empty and
                // shows the empty view.
                list.clear();
                JsonData<JsonDataList<LocalTogetherBean>> result=
                        ObjectUtil.getGsonResult(mContext, new TypeToken<JsonData<JsonDataList<LocalTogetherBean>>>(){},msg);

                if(NotNull.isNotNull(result)&&NotNull.isNotNull(result.getData())&&NotNull.isNotNull(result.getData().getDatalist())){
                    list.addAll(result.getData().getDatalist());
                    mListView.setState(LoadingFooter.State.Idle);
                }else{
                    if(list.size()==0){
                        mListView.setState(LoadingFooter.State.Idle);
                        setEmptyView();
                    }else{
                        mListView.setState(LoadingFooter.State.TheEnd);
                    }
                }
                mAdapter.notifyDataSetChanged();
                break;
            case 1:
                JsonData<JsonDataList<LocalTogetherBean>> resultMore=
                        ObjectUtil.getGsonResult(mContext,new TypeToken<JsonData<JsonDataList<LocalTogetherBean>>>(){},msg);
                // If any level of the parsed result is null, the rows stay as they are and paging
                // ends with TheEnd.
                if(NotNull.isNotNull(resultMore)&&NotNull.isNotNull(resultMore.getData())&&NotNull.isNotNull(resultMore.getData().getDatalist())){
                    mListView.setState(LoadingFooter.State.Idle);
                    list.addAll(resultMore.getData().getDatalist());
                    mAdapter.notifyDataSetChanged();
                }else{
                    mListView.setState(LoadingFooter.State.TheEnd);
                }
                break;
        }
        // The progress dialog is dismissed for every message.
        ProgressDialogUtil.dismissProgressDialog();
        return super.handleMessage(msg);
    }
    /**
     * Each call inflates a new empty view whose "发起约球" link starts SendLocalTogetherBarActivity
     * with request code 1; onActivityResult below reloads when that screen returns result code 3.
     */
    public void setEmptyView(){
        View emptyView = LayoutInflater.from(mContext).inflate(R.layout.no_message_data_layout,null);
        ImageView image = (ImageView) emptyView.findViewById(R.id.iv_emptyview);
        TextView txt = (TextView) emptyView.findViewById(R.id.txt_emptyview);
        TextView txt_click = (TextView) emptyView.findViewById(R.id.txt_emptyview_click);
        txt_click.setVisibility(View.VISIBLE);
        txt_click.setText("发起约球");
        txt_click.setTextSize(24f);
        btnMenu.setVisibility(View.GONE);
        //点击发起约球
        txt_click.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent();
                intent.setClass(mContext, SendLocalTogetherBarActivity.class);
                startActivityForResult(intent,1);
            }
        });
        image.setImageResource(R.drawable.icon_local_together_no_data);
        txt.setText("暂无约球信息");
        // The empty view is added and registered only when the list's parent holds no view with id
        // emptyview; the parent is cast to ViewGroup.
        if(((ViewGroup)mListView.getParent()).findViewById(R.id.emptyview) == null) {
            // Header views cause the list's children to be removed from layout before the empty
            // view goes in.
            if (mListView.getHeaderViewsCount() > 0) {
                mListView.removeAllViewsInLayout();
            }
            ((ViewGroup) mListView.getParent()).addView(emptyView);
            mListView.setEmptyView(emptyView);
        } else {
            ((ViewGroup)mListView.getParent()).removeView(emptyView);
        }
    }
    /**
     * For example, the second page sends type "1", pageLabel "0", numPerPage "10", offset "2" and
     * appUserId from shared preferences, which is "" if no userId is stored.
     */
    private void requestData(String id) {
        HashMap<String,String> params=new HashMap<>();
        params.put("type",id);
        params.put("pageLabel","0");
        params.put("numPerPage",numPerPage+"");
        params.put("offset",currentPage+"");
        params.put("appUserId", App.sp.getString("userId",""));


        new BaseTaskCall<>(mContext,ServiceFactory.createServiceFrom(RequestApiService.class).getLocalTogetherList(
                params))
                .handleResponse(new BaseTaskCall.ResponseListener<JsonDataList<LocalTogetherBean>>() {
                    @Override
                    public void onSuccess(JsonDataList<LocalTogetherBean> lists) {
                        // Appending keeps earlier pages; a null data list ends paging, while an
                        // empty one keeps the footer Idle.
                        if(currentPage>1){
                            if(NotNull.isNotNull(lists.getDatalist())){
                                list.addAll(lists.getDatalist());
                                mListView.setState(LoadingFooter.State.Idle);
                            }else{
                                mListView.setState(LoadingFooter.State.TheEnd);
                            }
                            mAdapter.notifyDataSetChanged();
                        }else{
                            // This is always true here because currentPage never drops below 1. A
                            // null datalist notifies the adapter and shows the empty view.
                            if(currentPage==1){
                                list.clear();
                            }
                            // On the first page, a null data list first refreshes the adapter over
                            // the cleared list and then shows the empty view.
                            if(NotNull.isNotNull(lists.getDatalist())){
                                mListView.setState(LoadingFooter.State.Idle);
                                list.addAll(lists.getDatalist());
                                mAdapter.notifyDataSetChanged();
                            }else{
                                mAdapter.notifyDataSetChanged();
                                setEmptyView();
                            }
                        }
                    }

                    @Override
                    public void onFail() {
                        // Errors on later pages leave the current rows and footer as they are, and
                        // step the page back.
                        if(currentPage==1){
                            setEmptyView();
                        }else{
                            currentPage--;
                        }
                    }
                });
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the result code is checked, not requestCode; a result of 3 restarts from page 1,
        // and the success callback then replaces the rows.
        if(resultCode==3){
            currentPage=1;
            requestData(appUser);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
