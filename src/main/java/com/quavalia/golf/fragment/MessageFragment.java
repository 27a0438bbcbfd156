/*
 * Shows the Hyphenate client's local conversations as a list, newest first, with unread badges,
 * and lets the user filter the list by name and open a chat. Each resume rebuilds dataList from
 * every conversation and then calls notifyDataSetChanged so the adapter redraws. One-to-one rows
 * take their name and picture from the users cache. A missing cache entry starts a server lookup,
 * and its reply rebuilds the list again while keeping any filter typed in mEdit. Typing posts a
 * name search after 300 ms, and tapping a row opens ChatActivity with that row's ids in a Bundle.
 */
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

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMGroup;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.easeui.EaseConstant;
import com.quavalia.golf.App;
import com.quavalia.golf.R;
import com.quavalia.golf.activity.page4.ChatActivity;
import com.quavalia.golf.base.BaseFragment;
import com.quavalia.golf.base.CommonAdapter;
import com.quavalia.golf.base.ViewHolder;
import com.quavalia.golf.bean.SessionMessageData;
import com.quavalia.golf.bean.UserInfoDetailBean;
import com.quavalia.golf.message.AddFriendActivity;
import com.quavalia.golf.message.ContactsActivity;
import com.quavalia.golf.service.BaseTaskCall;
import com.quavalia.golf.service.RequestApiService;
import com.quavalia.golf.service.ServiceFactory;
import com.quavalia.golf.utils.NotNull;
import com.quavalia.golf.utils.Tools;
import com.quavalia.golf.view.EditTextWithDel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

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
     * Built over dataList in initData; rebuilds change dataList in place and then notify this
     * adapter.
     */
    private CommonAdapter<SessionMessageData> mAdapte;
    private List<SessionMessageData> dataList;
    /** The other users of the one-to-one chats, by user id, as the server gives them (null while asked). */
    private final Map<String, UserInfoDetailBean> users = new HashMap<String, UserInfoDetailBean>();

    @Override
    protected View getViews(LayoutInflater inflater) {
        return inflater.inflate(R.layout.fragment_message, null);
    }

    @Override
    protected void initData() {
        mListView.setOnItemClickListener(this);
        dataList = new ArrayList<SessionMessageData>();
        mAdapte = new CommonAdapter<SessionMessageData>(mContext, dataList, R.layout.item_msg_list) {
            @Override
            public void convert(ViewHolder helper, SessionMessageData item) {
                helper.setText(R.id.msg_friend_nice, item.getName());
                helper.setText(R.id.msg_friend_new_msg, item.getContent());
                helper.setText(R.id.msg_friend_tiem, Tools.getDateToString(item.getTime()));
                // The red point and the count badge show only when the row has at least one unread
                // message; with 0 unread both are gone.
                helper.getView(R.id.msg_img_new_point).setVisibility(item.getUnreadCount() > 0 ? View.VISIBLE : View.GONE);
                helper.getView(R.id.msg_friend_infotag).setVisibility(item.getUnreadCount() > 0 ? View.VISIBLE : View.GONE);
                helper.setText(R.id.msg_friend_infotag, "" + item.getUnreadCount());
                // Type "3" is set for group rows in getChatMsgList, and those rows get the fixed
                // group icon; other rows load the user's head picture URL, which stays empty until
                // the user lookup returns.
                if ("3".equals(item.getType())) {
                    helper.setImageResource(R.id.msg_img_poitrait, R.drawable.group_icon);
                } else {
                    helper.setImageFormHeadUrl(R.id.msg_img_poitrait, item.getUserPic(), true);
                }
            }
        };
        mListView.setAdapter(mAdapte);
        setEmptyView();
    }

    @Override
    protected void initListener() {
        ibBtnSearch.setOnClickListener(this);
        ibBtnAddContacts.setOnClickListener(this);
        mEdit.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(final Editable s) {
                // Only non-blank text starts a search. The runnable converts s when it runs, so it
                // searches whatever the box holds 300 ms later. Each edit posts one more search
                // and does not replace the earlier one.
                if (s.toString().trim().length() > 0) {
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
     * Inflates the no-data layout, wires its add button to onClick, and attaches it as the list's
     * empty view only while the list's parent has no view with id emptyview.
     */
    public void setEmptyView() { //空View，列表无消息时
        View view = LayoutInflater.from(mContext).inflate(R.layout.no_friend_data, null);
        final Button btnAdd = (Button) view.findViewById(R.id.btn_add_friend);
        btnAdd.setOnClickListener(this);
        if (((ViewGroup) mListView.getParent()).findViewById(R.id.emptyview) == null) {
            if (mListView.getHeaderViewsCount() > 0) {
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
            // Two of the three cases open AddFriendActivity: the ib_btn_right_add button and the
            // empty view's add button.
            case R.id.ib_btn_right_friend: //联系人
                Tools.changeActivity(activity, ContactsActivity.class, null);  //进入通讯录
                break;
            case R.id.ib_btn_right_add: //搜索
                Tools.changeActivity(activity, AddFriendActivity.class, null);  //进入搜索界面
                break;
            case R.id.btn_add_friend: //添加联系人
                Tools.changeActivity(activity, AddFriendActivity.class, null);  //进入搜索界面，添加联系人
                break;
        }
    }

    @Override
    protected void onReceive(Context context, Intent intent) {
        super.onReceive(context, intent);
        if (intent == null || TextUtils.isEmpty(intent.getAction())) {
            return;
        }
        intent.getAction();
    }

    @Override
    public void onResume() {
        // The list is rebuilt before super.onResume, so every return to this screen reads the
        // client's current conversations.
        defRequest();
        super.onResume();
    }

    //更新会话列表
    public void defRequest() {
        getChatMsgList();
    }

    //1.更新会话列表
    private void getChatMsgList() {
        dataList.clear();
        for (EMConversation conversation : EMClient.getInstance().chatManager().getAllConversations().values()) {
            List<EMMessage> messages = conversation.getAllMessages();
            // A conversation with no loaded messages gets no row, since there is no last message
            // to show.
            if (messages.isEmpty()) {
                continue;
            }
            // The final element is taken as the latest message; its time and body become the row's
            // time and preview.
            EMMessage last = messages.get(messages.size() - 1);
            int unread = 0;
            // Unread counts only the messages that getAllMessages returned; for example, three
            // unread among them give a badge of 3.
            for (EMMessage m : messages) {
                unread += m.isUnread() ? 1 : 0;
            }
            SessionMessageData data = new SessionMessageData();
            String id = conversation.conversationId();
            data.setUser_Jid(id);
            data.setTime(last.getMsgTime());
            data.setUnreadCount(unread);
            // A non-text body previews as an empty string; a message whose is_redenevlope
            // attribute is true gets the msg_red_envelope string in front of its text.
            String text = last.getBody() instanceof EMTextMessageBody ? ((EMTextMessageBody) last.getBody()).getMessage() : "";
            data.setContent(last.getBooleanAttribute("is_redenevlope", false) ? getString(R.string.msg_red_envelope) + text : text);
            if (conversation.getType() == EMConversation.EMConversationType.GroupChat) {
                EMGroup group = EMClient.getInstance().groupManager().getGroup(id);
                data.setType("3");
                data.setName(group == null ? id : group.getGroupName());
            } else {
                UserInfoDetailBean user = users.get(id);
                data.setType("1");
                // The name is the nickname when that passes NotNull.isNotNull and the phone number
                // otherwise. Until a user bean is cached, the name falls back to the id and the
                // picture to an empty string.
                data.setName(user == null ? id : NotNull.isNotNull(user.getNickName()) ? user.getNickName() : user.getPhoneNum());
                data.setUserPic(user == null ? "" : user.getHeadPortrait());
                // containsKey decides, not get: getUser stores null first, so an id whose lookup
                // is pending, failed or returned nothing is not asked again on later rebuilds.
                if (!users.containsKey(id)) {
                    getUser(id);
                }
            }
            dataList.add(data);
        }
        // 最近的会话在前
        Collections.sort(dataList, new Comparator<SessionMessageData>() {
            @Override
            public int compare(SessionMessageData o1, SessionMessageData o2) {
                // Sorts by time, descending: comparing 200 with 100 gives -1, so 200 comes first.
                // Equal times compare as 0 and keep their order.
                return o1.getTime() == o2.getTime() ? 0 : o1.getTime() > o2.getTime() ? -1 : 1;
            }
        });
        mAdapte.notifyDataSetChanged();
    }

    //1.根据昵称搜索聊天记录
    private void getChatMsgListByNick(String nick) {
        // Rebuilds the full list, then drops rows whose name is null or lacks the trimmed key. The
        // loop runs from the end so each removal does not shift rows still to be checked.
        getChatMsgList();
        String key = nick.trim();
        for (int i = dataList.size() - 1; i >= 0; i--) {
            // The match is a case-sensitive substring of the shown name, which may be the id
            // fallback: key "Li" keeps "Lily" and drops "Tom", and an empty key keeps every
            // non-null name.
            if (dataList.get(i).getName() == null || !dataList.get(i).getName().contains(key)) {
                dataList.remove(i);
            }
        }
        mAdapte.notifyDataSetChanged();
    }

    /** 取单聊对方的昵称和头像，取到后刷新列表 */
    private void getUser(final String userId) {
        // Marks the id as asked before the request goes out, so rebuilds in the meantime skip it.
        users.put(userId, null);
        HashMap<String, String> params = new HashMap<>();
        // The request names the signed-in user from shared preferences, the other user, and the
        // longitude and latitude held in App.
        params.put("appUserId", App.sp.getString("userId", ""));
        params.put("appUserIdB", userId);
        params.put("lon", "" + App.lngt);
        params.put("lat", "" + App.lat);
        new BaseTaskCall<UserInfoDetailBean>(mContext, ServiceFactory.createServiceFrom(RequestApiService.class)
                .getUserDetailMessage(params)).handleResponse(new BaseTaskCall.ResponseListener<UserInfoDetailBean>() {
            @Override
            public void onSuccess(UserInfoDetailBean bean) {
                // A null bean leaves the null marker in place. A real bean is cached and the list
                // is rebuilt so the row shows it, reusing the search text when the box is
                // non-blank so the filter stays applied.
                if (NotNull.isNotNull(bean)) {
                    users.put(userId, bean);
                    String nick = mEdit.getText().toString();
                    if (nick.trim().length() > 0) {
                        getChatMsgListByNick(nick);
                    } else {
                        getChatMsgList();
                    }
                }
            }

            @Override
            public void onFail() {
            }
        });
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Every row passes its type, and its conversation id as EaseConstant.EXTRA_USER_ID. Group
        // rows add the group name, portrait, id and group chat type; other rows add the friend
        // name, portrait and id.
        Bundle bundle = new Bundle();
        bundle.putString(getString(R.string.intent_key_type), mAdapte.getItem(position).getType());
        if ("3".equals(mAdapte.getItem(position).getType())) { //群
            bundle.putString(getString(R.string.intent_key_group_name), mAdapte.getItem(position).getName());
            bundle.putString(getString(R.string.intent_key_group_portrait), mAdapte.getItem(position).getUserPic());
            bundle.putString(getString(R.string.intent_key_group_id), mAdapte.getItem(position).getUser_Jid());
            bundle.putInt(EaseConstant.EXTRA_CHAT_TYPE, EaseConstant.CHATTYPE_GROUP);
        } else {
            bundle.putString(getString(R.string.intent_key_friend_name), mAdapte.getItem(position).getName());
            bundle.putString(getString(R.string.intent_key_friend_portrait), mAdapte.getItem(position).getUserPic());
            bundle.putString(getString(R.string.intent_key_friend_jid), mAdapte.getItem(position).getUser_Jid());
        }
        bundle.putString(EaseConstant.EXTRA_USER_ID, mAdapte.getItem(position).getUser_Jid());
        Tools.changeActivity(activity, ChatActivity.class, bundle);
    }
}
