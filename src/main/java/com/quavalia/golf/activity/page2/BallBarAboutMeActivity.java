/*
 * Shows a paged, pull-to-refresh list of items fetched through getAboutMeListData for the stored
 * user id, with an input bar for replying to one item in text mixed with face images. requestData
 * fetches one page, and its callback appends to or replaces the list the adapter reads, then sets
 * the footer state or adds a placeholder. showInput picks the item to reply to and opens the bar.
 * The submit button sends the trimmed text for that item through sendRelayComment, which on
 * success hides the keyboard and the bar and reloads. Faces are inserted as image spans over
 * 11-character names, and the delete button removes such a name as one unit.
 */
package com.quavalia.golf.activity.page2;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ImageSpan;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.quavalia.golf.App;
import com.quavalia.golf.R;
import com.quavalia.golf.adapter.BallBarAboutMeAdapter;
import com.quavalia.golf.base.BaseActivity;
import com.quavalia.golf.bean.BallBarAboutMeBean;
import com.quavalia.golf.bean.FaceBean;
import com.quavalia.golf.bean.JsonDataList;
import com.quavalia.golf.service.BaseTaskCall;
import com.quavalia.golf.service.RequestApiService;
import com.quavalia.golf.service.ServiceFactory;
import com.quavalia.golf.utils.DisplayUtil;
import com.quavalia.golf.utils.NotNull;
import com.quavalia.golf.utils.PatternUtil;
import com.quavalia.golf.utils.ProgressDialogUtil;
import com.quavalia.golf.utils.ToastUtil;
import com.quavalia.golf.view.FaceView;
import com.quavalia.golf.view.FaceViewPager;
import com.quavalia.golf.view.LoadingFooter;
import com.quavalia.golf.view.PageListView;
import com.quavalia.golf.view.TitleViewNew;
import com.quavalia.golf.widget.pulltorefresh.PtrDefaultHandler;
import com.quavalia.golf.widget.pulltorefresh.PtrFrameLayout;
import com.quavalia.golf.widget.pulltorefresh.PtrHandler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 球吧--与我相关
 */
public class BallBarAboutMeActivity extends BaseActivity {
    @Bind(R.id.ballbar_titleview)
    TitleViewNew mTitleView;
    @Bind(R.id.ballbar_ptrframelayout_content)
    PtrFrameLayout mPtrFrameLayout;
    @Bind(R.id.ballBar_listView)
    PageListView mListView;
    private BallBarAboutMeAdapter mAdapter;
    /**
     * Shared with the adapter: requestData only clears and appends to this same object and then
     * notifies the adapter, so it is never reassigned.
     */
    List<BallBarAboutMeBean> list = new ArrayList<>();
    private int numPerPage = 10;
    /**
     * One-based page number, sent as the offset parameter; load-next raises it before requesting,
     * a failed request lowers it back, and pull-to-refresh resets it to 1.
     */
    private int mCurrentPage = 1;
    @Bind(R.id.details_ballbar_linear_type)
    LinearLayout linear_type = null;
    @Bind(R.id.details_ballbar_view_faceview)
    FaceView view_Face;//表情数据
    @Bind(R.id.details_ballbar_btn_submit)
    Button btn_submit = null;
    @Bind(R.id.details_ballbar_img_face)
    ImageButton img_face = null;
    @Bind(R.id.details_ballbar_et_content)
    EditText edit_Content = null;
    /**
     * Obtained in initTitleView and used by showInput and after a successful reply, so both rely
     * on initTitleView having run.
     */
    private InputMethodManager inputManager = null; // 输入法管理


    @Override
    protected int getContentViewId() {
        return R.layout.activity_ballbar_list;
    }

    /**
     * Order matters: initTitleView obtains inputManager, and initList creates mAdapter before
     * requestData can deliver a response that notifies it.
     */
    public void initActivity(Bundle savedInstanceState) {
        initTitleView();
        initPtrFrameLayout();
        initList();
        initListener();
        requestData();
        super.initActivity(savedInstanceState);
    }

    private void initTitleView() {
        // Taken from the edit box's context, so edit_Content must already be bound here.
        inputManager = (InputMethodManager) edit_Content.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        mTitleView.setBackBtn();
        mTitleView.setTitle("与我相关");
    }

    private void initList() {
        mAdapter = new BallBarAboutMeAdapter(mContext, list, BallBarAboutMeAdapter.ABOUTME, this);
        mListView.setAdapter(mAdapter);
        // Item taps have no effect on this screen.
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            }
        });
        mListView.setLoadNextListener(new PageListView.OnLoadNextListener() {
            @Override
            public void onLoadNext() {
                // Moves to the next page before requesting it; if that request fails, onFail steps
                // back, so on page 2 a failed load of page 3 leaves the counter at 2 and the next
                // load-next asks for page 3 again.
                mCurrentPage++;
                requestData();
            }
        });
    }

    private void initPtrFrameLayout() {
        mPtrFrameLayout.setPtrHandler(new PtrHandler() {
            @Override
            public void onRefreshBegin(final PtrFrameLayout frame) {
                // The reload starts 1800 ms after the pull, and refreshComplete is called right
                // after the request is issued, not when its response arrives.
                frame.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mCurrentPage = 1;
                        requestData();
                        mPtrFrameLayout.refreshComplete();
                    }
                }, 1800);
            }
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Refresh is allowed only while the list itself can still be pulled down, judged
                // on mListView rather than on the content view passed in.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, mListView, header);
            }
        });
    }

    /*
    监听事件
     */
    private void initListener() {
        /*
        选择表情按钮
         */
        img_face.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles between the face panel and the keyboard: closing the panel restores the
                // face button icon and asks for the soft keyboard on the edit box; opening it
                // first has the title view hide input, then shows the panel.
                if (view_Face.isShown()) {
                    view_Face.setVisibility(View.GONE);
                    img_face.setImageResource(R.drawable.button_chat_face_selector);
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.showSoftInput(edit_Content, 0);
                } else {
                    mTitleView.showInput(false);
                    view_Face.setVisibility(View.VISIBLE);
                }

            }
        });
        /*
        点击表情获取表情
         */
        view_Face.setOnItemClickListener(new FaceViewPager.FaceClickListener() {

            @Override
            public void OnItemClick(FaceBean bean) {
                // Each chosen face is inserted through addFace using its drawable id and its name.
                addFace(bean.getResId(), bean.getName());
            }
        });
        /*
        删除表情
         */
        view_Face.setOnDeleteListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Deletes backwards from the cursor: when at least 11 characters come before it
                // and those 11 pass PatternUtil.isExpression, all 11 go at once, matching the 11
                // characters addFace covers with an image; otherwise one character goes. Example:
                // cursor at 15 checks characters 4 to 14, cursor at 5 always deletes one, and
                // cursor at 0 deletes nothing.
                int index = edit_Content.getSelectionStart();
                // The indices and the substring both come from the untrimmed text.
                String message = edit_Content.getText().toString();
                if (index >= 1) {
                    if (index >= 11) {
                        if (PatternUtil.isExpression(message.substring(index - 11, index))) {
                            edit_Content.getText().delete(index - 11, index);
                        } else {
                            edit_Content.getText().delete(index - 1, index);
                        }
                    } else {
                        edit_Content.getText().delete(index - 1, index);
                    }

                }
            }
        });

        /*
        提交文字内容
         */
        btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The trimmed text both decides emptiness and is what gets sent, so
                // whitespace-only input sends nothing.
                String content = edit_Content.getText().toString().trim();
                if (content.length() > 0) {
                    sendRelayComment(content);
                }
            }
        });
    }

    public void showInput(BallBarAboutMeBean ballBarAboutMeBean) {
        // Remembers the item being replied to; sendRelayComment reads this bean's community id and
        // user id, so submit relies on showInput having run first.
        bean = ballBarAboutMeBean;
        // Opens the input bar in text mode: the face panel is hidden, the box is emptied, then
        // focus and the keyboard go to the edit box.
        view_Face.setVisibility(View.GONE);
        edit_Content.setText("");
        linear_type.setVisibility(View.VISIBLE);
        edit_Content.setFocusable(true);
        edit_Content.setFocusableInTouchMode(true);
        edit_Content.requestFocus();
        inputManager.showSoftInput(edit_Content, 0);
    }

    private void requestData() {
        HashMap<String, String> params = new HashMap<String, String>();
        // offset is the page number itself, e.g. "3" on page 3, with numPerPage fixed at "10";
        // appUserId is an empty string when no user id is stored.
        params.put("numPerPage", numPerPage + "");
        params.put("offset", mCurrentPage + "");
        params.put("pageLabel", "0");
        params.put("appUserId", App.sp.getString("userId", ""));
        new BaseTaskCall<JsonDataList<BallBarAboutMeBean>>(mContext, ServiceFactory.createServiceFrom(RequestApiService.class).getAboutMeListData(params))
                .handleResponse(new BaseTaskCall.ResponseListener<JsonDataList<BallBarAboutMeBean>>() {
                    @Override
                    public void onSuccess(JsonDataList<BallBarAboutMeBean> ballBarAboutMeBeans) {
                        // Later pages are appended; when NotNull rejects the datalist the footer
                        // is set to TheEnd, otherwise it returns to Idle.
                        if (mCurrentPage > 1) {
                            if (NotNull.isNotNull(ballBarAboutMeBeans.getDatalist())) {
                                list.addAll(ballBarAboutMeBeans.getDatalist());
                                mListView.setState(LoadingFooter.State.Idle);
                            } else {
                                mListView.setState(LoadingFooter.State.TheEnd);
                            }
                            mAdapter.notifyDataSetChanged();
                        } else {
                            // Page 1 clears the list before adding, so with no data the adapter is
                            // told the list is empty and the placeholder is added.
                            if (mCurrentPage == 1) {
                                list.clear();
                            }
                            if (NotNull.isNotNull(ballBarAboutMeBeans.getDatalist())) {
                                mListView.setState(LoadingFooter.State.Idle);
                                list.addAll(ballBarAboutMeBeans.getDatalist());
                                mAdapter.notifyDataSetChanged();
                            } else {
                                mAdapter.notifyDataSetChanged();
                                setEmptyView();
                            }
                        }
                    }

                    @Override
                    public void onFail() {
                        // A failed later page undoes the increment done by load-next; a failed
                        // first page adds the placeholder and leaves the list as it was.
                        if (mCurrentPage > 1) {
                            mCurrentPage--;
                        } else {
                            setEmptyView();
                        }
                    }
                });
    }
    /**
     * Item chosen by showInput; null until then.
     */
    private BallBarAboutMeBean bean = null;

    /*
    转发评论
     */
    private void sendRelayComment(String content) {
        HashMap<String, String> hashMap = new HashMap<>();
        // The reply goes to the chosen item's community, addressed via toUser to that item's
        // cAppUserId, and is sent as the stored user.
        hashMap.put("communityId", bean.getCommunityId());
        hashMap.put("appUserId", App.sp.getString("userId",""));
        hashMap.put("commentContent", content);
        hashMap.put("toUser", bean.getcAppUserId());
        ProgressDialogUtil.showProgressDialog(mContext, "正在加载。。。", true);
        new BaseTaskCall(mContext, ServiceFactory.createServiceFrom(RequestApiService.class).sendToUserCommentContent(hashMap))
                .handleResponse(new BaseTaskCall.ResponseListener() {
                    @Override
                    public void onSuccess(Object obj) {
                        ToastUtil.showLong(mContext, "操作成功");
                        // Hides the keyboard through the window token of the view that currently
                        // has focus.
                        inputManager.hideSoftInputFromWindow(((Activity) mContext).getCurrentFocus().getApplicationWindowToken(), 0);
                        // Reloads with the current mCurrentPage value; on page 1 this replaces the
                        // list.
                        requestData();
                        linear_type.setVisibility(View.GONE);
                    }

                    @Override
                    public void onFail() {

                    }
                });
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Only the key release is handled: with the input bar open, Back closes it, has the title
        // view hide input and consumes the event; otherwise it calls finish and still passes the
        // event on.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
            if (linear_type.getVisibility() == View.VISIBLE) {
                linear_type.setVisibility(View.GONE);
                mTitleView.showInput(false);
                return true;
            }
            finish();
        }
        return super.dispatchKeyEvent(event);

    }

    private void setEmptyView() {
        // Creates a fresh centered text view, text size 24, on every call, tagged with the
        // emptyview id that the check below looks for.
        TextView tv = new TextView(mContext);
        tv.setText("暂无数据");
        tv.setTextColor(mContext.getResources().getColor(R.color.localtogether_content_color));
        tv.setTextSize(24);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER;
        tv.setLayoutParams(params);
        tv.setId(R.id.emptyview);
        // The placeholder carries the emptyview id, so this lookup finds an existing one and a
        // repeat call adds no second one; removeView in the else branch targets the freshly
        // created view, which is not attached.
        if (((ViewGroup) mListView.getParent()).findViewById(R.id.emptyview) == null) {
            // When the list has header views, its own child views are cleared in layout before the
            // placeholder is added.
            if (mListView.getHeaderViewsCount() > 0) {
                mListView.removeAllViewsInLayout();
            }
            ((ViewGroup) mListView.getParent()).addView(tv);
            // The list then shows the placeholder in its place whenever its adapter has no items.
            mListView.setEmptyView(tv);
        } else {
            ((ViewGroup) mListView.getParent()).removeView(tv);
        }
    }

    /*
      添加表情
       */
    private void addFace(int id, String name) {
        // 首先从Resource中获得Bitmap对象
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), id);
        // 然后创建一个新的大小合适的Bitmap

        bitmap = Bitmap.createScaledBitmap(bitmap, DisplayUtil.dip2px(mContext, 20), DisplayUtil.dip2px(mContext, 20), true);
        // 根据Bitmap对象创建ImageSpan对象
        ImageSpan imageSpan = new ImageSpan(this, bitmap);
        // 创建一个SpannableString对象，以便插入用ImageSpan对象封装的图像
        SpannableString spannableString = new SpannableString(name);

        // 用ImageSpan对象替换你所指定的字符
        spannableString.setSpan(imageSpan, 0, 11, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // 将选择的图片追加到EditText内容末尾
        edit_Content.append(spannableString);
    }
}
