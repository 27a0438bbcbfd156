/*
 * Shows the posts one ballpark has in a paged, pull-to-refresh list, with a floating menu that
 * opens three screens for adding a post. initActivity reads the ballpark id from the launching
 * intent and, only when it is present, wires the list, fetches page 1, builds the menu and sets up
 * pull-to-refresh. Every load goes through requestData, whose callback either replaces the list
 * contents (page 1) or appends to them (later pages), all in the single mDataList the adapter was
 * given. Page 1 is reloaded on pull-down and whenever the REFRESH_ACTION broadcast arrives.
 */
package com.quavalia.golf.activity.page1;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.quavalia.golf.App;
import com.quavalia.golf.R;
import com.quavalia.golf.activity.page2.SelectVideoActivity;
import com.quavalia.golf.activity.page2.SendBallBarActivity;
import com.quavalia.golf.activity.page2.VideoRecodeActivity;
import com.quavalia.golf.adapter.BallBarAdapter;
import com.quavalia.golf.base.BaseActivity;
import com.quavalia.golf.bean.BallBarBean;
import com.quavalia.golf.bean.JsonDataList;
import com.quavalia.golf.fragment.BallFriendBarFragment;
import com.quavalia.golf.service.BaseTaskCall;
import com.quavalia.golf.service.RequestApiService;
import com.quavalia.golf.service.ServiceFactory;
import com.quavalia.golf.utils.NotNull;
import com.quavalia.golf.view.LoadingFooter;
import com.quavalia.golf.view.PageListView;
import com.quavalia.golf.widget.menu.ActionButton;
import com.quavalia.golf.widget.menu.FloatingActionMenu;
import com.quavalia.golf.widget.menu.SubActionButton;
import com.quavalia.golf.widget.pulltorefresh.PtrDefaultHandler;
import com.quavalia.golf.widget.pulltorefresh.PtrFrameLayout;
import com.quavalia.golf.widget.pulltorefresh.PtrHandler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class BallParkShareActivity extends BaseActivity implements AdapterView.OnItemClickListener {

    @Bind(R.id.ballbar_move_btn_add)
    ActionButton mBarAddBtn;
    @Bind(R.id.ballbar_ptrframelayout_content)
    PtrFrameLayout mPtrFrameLayout;
    @Bind(R.id.ballBar_listView)
    PageListView mListView;

    /**
     * Handed to the adapter in initListView and afterwards only changed in place with clear and
     * addAll, never reassigned, so notifyDataSetChanged reflects each change.
     */
    private List<BallBarBean> mDataList = new ArrayList<>();
    private BallBarAdapter mAdapter;
    private FloatingActionMenu rightLowerMenu = null;
    /**
     * 1-based page number: 0 until loadFirst sets it to 1, then raised by one for each loadNext.
     */
    private int curPageIndex = 0;
    private String id;
    private final int requestCode = 3;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_ballpark_share;
    }

	@Override
	public void initActivity(Bundle savedInstanceState) {
        Bundle bundle = getIntent().getExtras();
        // Without a non-null ballpark_id extra nothing below runs: the list gets no adapter, no
        // page is requested, and the menu and refresh handler are never set up.
        if(NotNull.isNotNull(bundle) && NotNull.isNotNull(bundle.getString("ballpark_id"))){
            id = bundle.getString("ballpark_id");

            // initListView must run before loadFirst because the response callback calls
            // mAdapter.notifyDataSetChanged, and initMenu must run before the add button is
            // touched because its touch listener reads rightLowerMenu.
            initListView();
            loadFirst();
            initMenu();
            initPtrFrameLayout();
        }
	}

    private void initListView() {
        mAdapter = new BallBarAdapter(mContext,mDataList,BallBarAdapter.BALLBAR,null);
        mListView.setAdapter(mAdapter);

        mListView.setLoadNextListener(new PageListView.OnLoadNextListener() {
            @Override
            public void onLoadNext() {
                loadNext();
            }
        });
    }

    private void loadFirst(){
        curPageIndex = 1;
        requestData(curPageIndex);
    }

    private void loadNext(){
        ++curPageIndex;
        requestData(curPageIndex);
    }

    /**
     * The parameter shadows the field, so the callback sees the page number this request was made
     * for, not what the field holds when the response arrives; a pull-down refresh after paging
     * therefore still lands in the page-1 branch.
     */
    private void requestData(final int curPageIndex){
        HashMap<String,String> params = new HashMap<>();
        params.put("numPerPage","10");
        // offset carries the page number, not an item offset: page 3 sends offset "3" together
        // with numPerPage "10".
        params.put("offset", curPageIndex + "");
        params.put("ballParkId",id);
        params.put("ctype","2");
        params.put("pageLabel","0");
        params.put("postType","1");
        params.put("appUserId", App.sp.getString("userId", ""));

        new BaseTaskCall<JsonDataList<BallBarBean>>(mContext, ServiceFactory.createServiceFrom(RequestApiService.class)
                .getBallparkCommentList(params))
                .handleResponse(new BaseTaskCall.ResponseListener<JsonDataList<BallBarBean>>() {
                    @Override
                    public void onSuccess(JsonDataList<BallBarBean> lists) {
                        // Later pages append: a batch that passes NotNull.isNotNull is added and
                        // the footer goes back to Idle for the next load, while a null batch sets
                        // TheEnd.
                        if(curPageIndex > 1) {
                            if (NotNull.isNotNull(lists.getDatalist())) {
                                mDataList.addAll(lists.getDatalist());
                                mListView.setState(LoadingFooter.State.Idle);
                            } else {
                                mListView.setState(LoadingFooter.State.TheEnd);
                            }
                            mAdapter.notifyDataSetChanged();
                        }else{
                            mListView.setState(LoadingFooter.State.Idle);

                            // Page 1 clears the old rows first, so a refresh replaces the list
                            // rather than appending to it.
                            if(curPageIndex == 1){
                                mDataList.clear();
                                mAdapter.notifyDataSetChanged();
                            }

                            if(NotNull.isNotNull(lists.getDatalist())){
                                mDataList.addAll(lists.getDatalist());
                                mAdapter.notifyDataSetChanged();
                            }else{
                                // An empty first page shows the empty placeholder.
                                setEmptyView();
                            }
                        }
                    }

                    @Override
                    public void onFail() {
                        // Only a failed first page shows the placeholder; a failed later page
                        // leaves the rows and footer state as they are.
                        if(curPageIndex == 1){
                            setEmptyView();
                        }

                    }
                });
    }

    private void initMenu() {
        // While the menu is open, a touch on the add button closes it and is consumed; when the
        // menu is closed, returning false leaves the touch to the button's other handling.
        mBarAddBtn.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (rightLowerMenu.isOpen()) {
                    rightLowerMenu.close(true);
                    return true;
                }
                return false;
            }
        });

        // One builder serves all three sub-buttons; setContentView is called with a different icon
        // before each build.
        SubActionButton.Builder rLSubBuilder = new SubActionButton.Builder(mContext);
        ImageView rlIcon1 = new ImageView(mContext);
        ImageView rlIcon2 = new ImageView(mContext);
        ImageView rlIcon3 = new ImageView(mContext);

        // Each of the three icons starts a different activity for a result, passing this
        // ballpark's id as ballParkId, then toggles the menu, which closes it since it was open
        // for the icon to be tapped.
        rlIcon1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.putExtra("ballParkId", id);
                intent.setClass(mContext, SendBallBarActivity.class);
                startActivityForResult(intent, requestCode);
                rightLowerMenu.toggle(true);
            }
        });
        rlIcon2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.putExtra("ballParkId", id);
                intent.setClass(mContext, SelectVideoActivity.class);
                startActivityForResult(intent, requestCode);
                rightLowerMenu.toggle(true);
            }
        });
        rlIcon3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.putExtra("ballParkId", id);
                intent.setClass(mContext, VideoRecodeActivity.class);
                startActivityForResult(intent, requestCode);
                rightLowerMenu.toggle(true);
            }
        });

        rlIcon1.setImageDrawable(getResources().getDrawable(R.drawable.ballbar_btn_select_photo_selector));
        rlIcon2.setImageDrawable(getResources().getDrawable(R.drawable.ballbar_btn_select_vedio_selector));
        rlIcon3.setImageDrawable(getResources().getDrawable(R.drawable.ballbar_btn_record_vedio_selector));

        rightLowerMenu = new FloatingActionMenu.Builder(mContext, false, mBarAddBtn)
                .addSubActionView(rLSubBuilder.setContentView(rlIcon1).build())
                .addSubActionView(rLSubBuilder.setContentView(rlIcon2).build())
                .addSubActionView(rLSubBuilder.setContentView(rlIcon3).build())
                .attachTo(mBarAddBtn)
                .build();

        // The add button follows the menu state: opening makes it clickable with a
        // half-transparent background and turns its icon from 0 to 45 degrees, closing makes it
        // unclickable with a transparent background and turns it from 45 back to 0.
        rightLowerMenu.setStateChangeListener(new FloatingActionMenu.MenuStateChangeListener() {
            @Override
            @SuppressLint("NewApi")
            public void onMenuOpened(FloatingActionMenu menu) {
                mBarAddBtn.setBackground(mContext.getResources().getDrawable(R.color.half_transparent));
                mBarAddBtn.setClickable(true);
                // The start angle is set explicitly so the animation runs from 0 to 45 even if an
                // earlier animation was cut short.
                mBarAddBtn.getContentView().setRotation(0);
                PropertyValuesHolder pvhR = PropertyValuesHolder.ofFloat(View.ROTATION, 45);
                ObjectAnimator animation = ObjectAnimator.ofPropertyValuesHolder(mBarAddBtn.getContentView(),pvhR);
                animation.start();
            }

            @Override
            @SuppressLint("NewApi")
            public void onMenuClosed(FloatingActionMenu menu) {
                mBarAddBtn.setClickable(false);
                mBarAddBtn.setBackground(mContext.getResources().getDrawable(R.color.transparent));
                mBarAddBtn.getContentView().setRotation(45);
                PropertyValuesHolder pvhR = PropertyValuesHolder.ofFloat(View.ROTATION, 0);
                ObjectAnimator animation = ObjectAnimator.ofPropertyValuesHolder(mBarAddBtn.getContentView(),pvhR);
                animation.start();
            }
        });
    }

    private void initPtrFrameLayout(){
        mPtrFrameLayout.setPtrHandler(new PtrHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // The reload waits 1000 ms, and refreshComplete is called right after loadFirst
                // returns, without waiting for the callback in requestData.
                frame.postDelayed(new Runnable() {
                    @Override public void run() {
                        loadFirst();
                        mPtrFrameLayout.refreshComplete();
                    }
                }, 1000);
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Decides from mListView rather than the content view the layout passes in.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, mListView, header);
            }
        });
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    }

    /**
     * Builds the no-data placeholder with its own image and text and attaches it beside the list
     * as the list's empty view.
     */
    public void setEmptyView(){
        View emptyView = LayoutInflater.from(mContext).inflate(R.layout.no_message_data_layout, null);
        ImageView image = (ImageView) emptyView.findViewById(R.id.iv_emptyview);
        TextView txt_desc = (TextView) emptyView.findViewById(R.id.txt_emptyview);
        image.setImageResource(R.drawable.icon_ballbar_share_nodata);
        txt_desc.setText("暂无分享");
        // Adds the placeholder only when no view with id emptyview is found under the list's
        // parent, which keeps repeated empty loads from stacking placeholders.
        if (((ViewGroup) mListView.getParent()).findViewById(R.id.emptyview) == null) {   // 判断是否有emptyview
            if (mListView.getHeaderViewsCount() > 0) {
                mListView.removeAllViewsInLayout();
            }
            ((ViewGroup) mListView.getParent()).addView(emptyView);
            mListView.setEmptyView(emptyView);
        } else {
            ((ViewGroup) mListView.getParent()).removeView(emptyView);
        }
    }

    @Override
    protected void setFilterActions() {
        // Listens for REFRESH_ACTION only; filter is inherited from BaseActivity.
        filter = new IntentFilter();
        filter.addAction(BallFriendBarFragment.REFRESH_ACTION);
    }

    @Override
    protected void onReceive(Context context, Intent intent) {
        if(BallFriendBarFragment.REFRESH_ACTION.equals(intent.getAction())){
            // The broadcast reloads page 1 before the base class sees the intent.
            loadFirst();
        }

        super.onReceive(context, intent);
    }
}
