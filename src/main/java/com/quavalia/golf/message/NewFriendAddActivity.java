/*
 * Screen for incoming friend requests: initActivity sets up NewFriendAdpater over a list of
 * NewFriendBean in the paged list view. The lifecycle overrides keep a static visibility flag, set
 * in onStart and onResume and cleared in onPause, which onIsShow exposes. getDataList is called on
 * every start.
 */
package com.quavalia.golf.message;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import butterknife.Bind;

import com.quavalia.golf.R;
import com.quavalia.golf.adapter.NewFriendAdpater;
import com.quavalia.golf.base.BaseActivity;
import com.quavalia.golf.bean.NewFriendBean;
import com.quavalia.golf.view.PageListView;
import com.quavalia.golf.widget.pulltorefresh.PtrFrameLayout;

import java.util.ArrayList;

/**
 * 用户好友添加请求
 */

public class NewFriendAddActivity extends BaseActivity implements View.OnClickListener {
    @Bind(R.id.common_ptrLayout)
    PtrFrameLayout mPtrFrameLayout;
    @Bind(R.id.common_listview)
    PageListView mListView;
    /**
     * Static, so it reflects whether any instance of this screen is between onStart or onResume and onPause,
     * not a particular one.
     */
    private static boolean isShow = false;
    private NewFriendAdpater adpater;
    private ArrayList<NewFriendBean> mDataList;
    private int curPageIndex = 0;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_new_friend_add;
    }

    @Override
    public void initActivity(Bundle savedInstanceState) {
        mDataList = new ArrayList<>();
        // The adapter is handed mDataList, which starts empty, so the screen opens with no rows.
        adpater = new NewFriendAdpater(this, mDataList);
        mListView.setAdapter(adpater);
    }

    @Override
    public void onClick(View v) {

    }

    public void getDataList() {

    }

    @Override
    protected void onStart() {
        super.onStart();
        isShow = true;
        getDataList();
    }

    @Override
    protected void onResume() {
        super.onResume();
        isShow = true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        isShow = false;
    }

    /**
     * False until the screen first starts, and false again from onPause until the next onStart or
     * onResume.
     */
    public static boolean onIsShow() {
        return isShow;
    }

    @Override
    protected void onReceive(Context context, Intent intent) {
        super.onReceive(context, intent);
        if (intent != null && !TextUtils.isEmpty(intent.getAction())) {
            intent.getAction();
        }
    }
}
