/*
 * Base for the app's fragments. onAttach keeps the host activity and its FragmentManager.
 * onCreateView builds the view once through getViews, binds it and runs initData and initListener,
 * then returns that cached view on later calls. A broadcast receiver registered on the host
 * activity forwards to onReceive until onDestroy unregisters it, while defaultRequest runs every
 * time the view is handed out.
 */
package com.quavalia.golf.base;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

/**
 * 抽取公共方法的Fragment
 *
 */
public abstract class BaseFragment extends Fragment implements Handler.Callback {

    protected abstract View getViews(LayoutInflater inflater);

    protected Handler mHandler;  //  声明一个 Handler,用来处理各种有关 UI 的消息
    protected Activity activity;
    protected FragmentManager fm;
    protected View view_Parent;
    protected BroadcastReceiver receiver;
    protected IntentFilter filter;
    protected Context mContext;


    @Override
    public void onAttach(Activity activity) {
        // Kept for registering and unregistering the receiver, which must both use the same
        // activity.
        this.activity = activity;
        fm = getFragmentManager();
        mContext = activity;
        super.onAttach(activity);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Setup happens once per instance; onDestroyView does not clear view_Parent, so a later
        // onCreateView reuses the same view with its bound children and state.
        if (view_Parent == null) {
            view_Parent = getViews(inflater);
            ButterKnife.bind(this, view_Parent);
            mHandler = new Handler(this);
            initData();
            initListener();
        }
        // 缓存的view需要判断是否已经被加过parent，
        // 如果有parent需要从parent删除掉
        if (((ViewGroup) view_Parent.getParent()) != null) {
            ((ViewGroup) view_Parent.getParent()).removeView(view_Parent);
        }
        // The receiver is registered only once per fragment instance, matching the single
        // unregister in onDestroy, so recreating the view does not register another one.
        if (receiver == null) {
            registerReceiver();
        }
        // Unlike the setup above, this runs on each onCreateView, including when the cached view
        // is returned again.
        defaultRequest();
        return view_Parent;
    }

    //初始化数据
    protected void initData() {

    }

    //监听操作
    protected void initListener() {

    }

    //默认请求
    public void defaultRequest() {

    }


    //重写handleMessage方法 实现 Handler.Callback 借口 用于处理线程消息传输
    @Override
    public boolean handleMessage(Message msg) {
        // Returning false leaves messages sent to mHandler unhandled here; subclasses override to
        // consume them.
        return false;
    }


    protected void setFilterActions() {
        filter = new IntentFilter();
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    protected void registerReceiver() {
        setFilterActions();
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                BaseFragment.this.onReceive(context, intent);
            }
        };
        // Registered on the host activity rather than on the view, so delivery continues while the
        // view is detached.
        activity.registerReceiver(receiver, filter);
    }

    @Override
    public void onDestroy() {
        if (receiver != null) {
            // Uses the activity saved in onAttach; the null check skips the call when no receiver
            // was ever registered.
            activity.unregisterReceiver(receiver);
        }
        super.onDestroy();
    }

    protected void onReceive(Context context, Intent intent) {

    }
}
