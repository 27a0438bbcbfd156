package com.quavalia.golf.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ListView;

import butterknife.Bind;

import com.quavalia.golf.R;
import com.quavalia.golf.base.BaseFragment;
import com.quavalia.golf.base.CommonAdapter;
import com.quavalia.golf.bean.SessionMessageData;
import com.quavalia.golf.message.AddFriendActivity;
import com.quavalia.golf.message.ContactsActivity;
import com.quavalia.golf.utils.Tools;
import com.quavalia.golf.view.EditTextWithDel;

import java.util.List;

/**
 * 消息界面
 */
public class MessageFragment extends BaseFragment implements View.OnClickListener, AdapterView.OnItemClickListener {
    @Bind(R.id.ib_btn_right_add)
    ImageButton ibBtnSearch;
    @Bind(R.id.ib_btn_right_friend)
    ImageButton ibBtnAddContacts;
    @Bind(R.id.message_listView)
    ListView mListView;
    @Bind(R.id.ballpark_friend_edit_find)
    EditTextWithDel mEdit;
    /**
     * The adapter is never assigned in this class, so onItemClick depends on it being set before
     * any row can be clicked.
     */
    private CommonAdapter<SessionMessageData> mAdapte;
    private List<SessionMessageData> dataList;

    @Override
    protected View getViews(LayoutInflater inflater) {
        // Inflating with a null parent means the root layout params of fragment_message are not
        // applied to a container.
        return inflater.inflate(R.layout.fragment_message, null);
    }

    @Override
    protected void initData() {
        // Only the row click is wired here; the buttons and the text watcher are attached in
        // initListener.
        mListView.setOnItemClickListener(this);
    }

    @Override
    protected void initListener() {
        ibBtnSearch.setOnClickListener(this);
        ibBtnAddContacts.setOnClickListener(this);
        // Any non-blank text runs a nickname search, and blank or whitespace-only text reloads the
        // full session list.
        mEdit.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(final Editable s) {
                // Trimming is only for this check; the search below still receives the untrimmed
                // text.
                if (s.toString().trim().length() > 0) {
                    // Every keystroke posts its own search after 300 ms and earlier posts are not
                    // cancelled, so typing "abc" quickly runs three searches.
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            getChatMsgListByNick(s.toString()); //按昵称搜索
                        }
                    }, 300);
                } else {
                    getChatMsgList(); //更新消息列表
                }
            }
        });
    }

    /**
     * Adds the "no data" view with its add-friend button to the list's parent and makes it the
     * list's empty view, but only once.
     */
    public void setEmptyView() { //空View，列表无消息时
        View view = LayoutInflater.from(mContext).inflate(R.layout.no_friend_data, null);
        final Button btnAdd = (Button) view.findViewById(R.id.btn_add_friend);
        btnAdd.setOnClickListener(this);
        // The check looks up R.id.emptyview, so the guard only holds if the no_friend_data root
        // carries that id; otherwise every call adds another copy.
        if (((ViewGroup) mListView.getParent()).findViewById(R.id.emptyview) == null) {
            if (mListView.getHeaderViewsCount() > 0) {
                // Clears the list's child views laid out for headers before the empty view takes
                // over.
                mListView.removeAllViewsInLayout();
            }
            ((ViewGroup) mListView.getParent()).addView(view);
            mListView.setEmptyView(view);
        } else {
            ((ViewGroup) mListView.getParent()).removeView(view);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ib_btn_right_friend: //联系人
                // Passing null means the target activity starts with no extras.
                Tools.changeActivity(activity, ContactsActivity.class, null);  //进入通讯录
                break;
            case R.id.ib_btn_right_add: //搜索
                Tools.changeActivity(activity, AddFriendActivity.class, null);  //进入搜索界面
                break;
            case R.id.btn_add_friend: //添加联系人
                // The empty-view button leads to the same screen as the search button.
                Tools.changeActivity(activity, AddFriendActivity.class, null);  //进入搜索界面，添加联系人
                break;
        }
    }

    @Override
    protected void onReceive(Context context, Intent intent) {
        super.onReceive(context, intent);
        // A null intent or a blank action is ignored before any further handling.
        if (intent == null || TextUtils.isEmpty(intent.getAction())) {
            return;
        }
        intent.getAction();
    }

    @Override
    public void onResume() {
        // The list reloads every time the fragment resumes, before the base class runs onResume.
        defRequest();
        super.onResume();
    }

    //更新会话列表
    public void defRequest() {
        getChatMsgList();
    }

    //1.更新会话列表
    private void getChatMsgList() {
    }

    //1.根据昵称搜索聊天记录
    private void getChatMsgListByNick(String nick) {
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Bundle bundle = new Bundle();
        // Every row passes its type; a type of "3" marks a group, and all other values are treated
        // as a one-to-one chat.
        bundle.putString(getString(R.string.intent_key_type), mAdapte.getItem(position).getType());
        if ("3".equals(mAdapte.getItem(position).getType())) { //群
            bundle.putString(getString(R.string.intent_key_group_name), mAdapte.getItem(position).getName());
            bundle.putString(getString(R.string.intent_key_group_portrait), mAdapte.getItem(position).getUserPic());
            // The group id and the friend jid below both come from getUser_Jid, only the bundle
            // key differs.
            bundle.putString(getString(R.string.intent_key_group_id), mAdapte.getItem(position).getUser_Jid());
        } else {
            bundle.putString(getString(R.string.intent_key_friend_name), mAdapte.getItem(position).getName());
            bundle.putString(getString(R.string.intent_key_friend_portrait), mAdapte.getItem(position).getUserPic());
            // The bundle is filled but not used to start any screen here.
            bundle.putString(getString(R.string.intent_key_friend_jid), mAdapte.getItem(position).getUser_Jid());
        }
    }
}
