/*
 * Base for the app's activities. onCreate inflates the layout the subclass names, binds views,
 * puts the activity on the shared activity stack and creates a Handler. It then calls the
 * overridable hooks in a fixed order and registers a broadcast receiver that hands each broadcast
 * to onReceive. onDestroy undoes the receiver, the binding and the stack entry, so subclasses
 * supply getContentViewId and override only the hooks they need.
 */
package com.quavalia.golf.base;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import butterknife.ButterKnife;

import com.quavalia.golf.StackActivityManager;
import com.quavalia.golf.inter.IActivity;
import com.quavalia.golf.utils.ToastUtil;

/**
 * 抽取公共方法的Activity
 *
 */
public abstract class BaseActivity extends FragmentActivity implements IActivity {

    //定义全局上下文
    protected Context mContext;

    protected InputMethodManager inputMethodManager;

    protected Handler handler;

    /**
     * Assigned by registerReceiver during onCreate and unregistered in onDestroy.
     */
    public BroadcastReceiver receiver;

    public IntentFilter filter;

    private View mEmptyView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, which looks the bound views up in it.
        setContentView(getContentViewId());
        mContext = this;
        ButterKnife.bind(this);
        StackActivityManager.getActivityManager().pushActivity(this);
        // The Handler takes this activity as its callback, so messages sent to it from the main
        // thread's looper reach handleMessage.
        handler = new Handler(this);
        // The hooks run in this order, so defaultRequest can rely on whatever initActivity,
        // bindBtnEvent and getParams_2 set up; the receiver is registered last.
        initActivity(savedInstanceState);
        bindBtnEvent();
        getParams_2();
        defaultRequest();
        registerReceiver();
    }

    @Override
    public void onCreateInfo(Bundle saveInstanceState) {
    }

    @Override
    public void initActivity(Bundle saveInstanceState) {
    }


    @Override
    public void bindBtnEvent() {
    }

    @Override
    public void getParams_2() {
    }

    @Override
    public void defaultRequest() {
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Returning false lets the Handler fall back to its own handleMessage; subclasses return
        // true for messages they consume.
        return false;
    }

    protected abstract int getContentViewId();

    /**
     * Subclasses override this to add the actions they listen for; as written the filter has no
     * actions.
     */
    protected void setFilterActions() {
        filter = new IntentFilter();
    }

    protected void hideSoftKeyboard() {
        inputMethodManager = (InputMethodManager) getSystemService(Service.INPUT_METHOD_SERVICE);
        // Skips hiding when the window's soft input mode equals SOFT_INPUT_STATE_HIDDEN, and when
        // no view has focus, because hiding needs the focused view's window token.
        if (getWindow().getAttributes().softInputMode != WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN) {
            if (getCurrentFocus() != null) {
                // HIDE_NOT_ALWAYS leaves a keyboard that was shown with SHOW_FORCED on screen.
                inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    protected void registerReceiver() {
        // setFilterActions must run first because the registration below passes the filter it
        // builds.
        setFilterActions();
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Forwards each matching broadcast to the overridable onReceive of the enclosing
                // activity.
                BaseActivity.this.onReceive(context, intent);
            }
        };
        registerReceiver(receiver, filter);
    }

    protected void onReceive(Context context, Intent intent) {
    }

    @Override
    public void finish() {
        super.finish();
    }

    @Override
    protected void onDestroy() {
        // unregisterReceiver throws for a receiver that was never registered, hence the null
        // check.
        if (receiver != null) {
            unregisterReceiver(receiver);
        }
        ButterKnife.unbind(this);
        // Counterpart of the push in onCreate, so the stack drops the activity before it is gone.
        StackActivityManager.getActivityManager().popActivity(this);
        super.onDestroy();
        ToastUtil.cancekToast();
    }
}
