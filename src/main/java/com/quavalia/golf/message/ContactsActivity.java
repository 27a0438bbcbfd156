/*
 * Contacts list for the chat screen: each resume starts a thread that pulls contact user names
 * from the Hyphenate server, asks the app server for each contact's details and posts message code
 * 100, so handleMessage rebuilds the list on the main thread. initData turns the details into
 * models keyed by a first letter, sorts them with PinyinComparator, gives them to
 * SortGroupMemberAdapter and wires the letter bar, row clicks, scrolling and the search box.
 * filterData narrows the rows by name, and onScroll moves the floating letter header.
 */
package com.quavalia.golf.message;

import android.os.Bundle;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SectionIndexer;
import android.widget.TextView;

import butterknife.Bind;

import com.hyphenate.chat.EMClient;
import com.hyphenate.exceptions.HyphenateException;
import com.quavalia.golf.App;
import com.quavalia.golf.R;
import com.quavalia.golf.activity.page4.DetailUserInfoActivity;
import com.quavalia.golf.activity.page4.GroupsActivity;
import com.quavalia.golf.activity.page4.NewFriendsMsgActivity;
import com.quavalia.golf.base.BaseActivity;
import com.quavalia.golf.bean.UserInfoDetailBean;
import com.quavalia.golf.db.InviteMessgeDao;
import com.quavalia.golf.domain.InviteMessage;
import com.quavalia.golf.service.BaseTaskCall;
import com.quavalia.golf.service.RequestApiService;
import com.quavalia.golf.service.ServiceFactory;
import com.quavalia.golf.utils.MyLogger;
import com.quavalia.golf.utils.NotNull;
import com.quavalia.golf.utils.Tools;
import com.quavalia.golf.view.EditTextWithDel;
import com.quavalia.golf.view.TitleView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

/***
 * 消息界面-通讯录
 *
 */
public class ContactsActivity extends BaseActivity implements SectionIndexer, AbsListView.OnScrollListener, AdapterView.OnItemClickListener {

    @Bind(R.id.title)
    TitleView titleView;
    @Bind(R.id.contacts_listview)
    ListView sortListView;
    @Bind(R.id.sidrbar)
    SideBar sideBar;
    @Bind(R.id.dialog)
    TextView dialog;
    private SortGroupMemberAdapter adapter;
    @Bind(R.id.message_search_contacts_edit)
    EditTextWithDel mClearEditText;
    private CharacterParser characterParser;
    /**
     * The full sorted contact list, replaced as a whole by initData. filterData and
     * getPositionForSection read it, and filtering builds separate lists, so this one keeps every
     * contact.
     */
    private List<UserInfoDetailBean> SourceDateList = new ArrayList<UserInfoDetailBean>();
    private PinyinComparator pinyinComparator;
    @Bind(R.id.title_layout)
    LinearLayout titleLayout;
    @Bind(R.id.title_layout_catalog)
    TextView title;
    @Bind(R.id.title_layout_no_friends)
    TextView tvNofriends;
    /**
     * Starts at -1 so the first onScroll call always counts as a change of first row and sets the
     * header letter.
     */
    private int lastFirstVisibleItem = -1;
    private View headview;
    /**
     * The list being filled by the current load. getDataList replaces it on every resume, and
     * handleMessage rebuilds the rows from it.
     */
    private List<UserInfoDetailBean> mDataList;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_contacts;
    }


    /**
     * 布局初始化
     */
    @Override
    public void initActivity(Bundle savedInstanceState) {
        //实例化汉字转拼音类
        characterParser = CharacterParser.getInstance();
        pinyinComparator = new PinyinComparator();
        //列表头部布局
        headview = LayoutInflater.from(mContext).inflate(R.layout.headview_message_contacts, null);
        LinearLayout add = (LinearLayout) headview.findViewById(R.id.head_layout_add);
        FrameLayout group = (FrameLayout) headview.findViewById(R.id.head_layout_group);
        TextView tv_newfreinds_nums = (TextView) headview.findViewById(R.id.tv_newfreinds_nums);
        TextView textGroupMsgNums = (TextView) headview.findViewById(R.id.tv_message_chat_nums);
        textGroupMsgNums.setVisibility(View.GONE);

        add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //查看新朋友
                Tools.changeActivity(mContext, NewFriendsMsgActivity.class, null);
            }
        });
        group.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //跳转到群聊
                Tools.changeActivity(mContext, GroupsActivity.class, null);
            }
        });
        // The header is added before setAdapter, so it occupies row 0 and every contact row sits
        // one position later. The letter bar and onScroll correct for this with
        // getHeaderViewsCount.
        sortListView.addHeaderView(headview);
        adapter = new SortGroupMemberAdapter(mContext, SourceDateList);
        sortListView.setAdapter(adapter);
        // The new-friend badge shows the count of stored invite messages, e.g. three stored
        // messages give "3". It is read once here and not refreshed on resume.
        InviteMessgeDao dao = new InviteMessgeDao(this);
        List<InviteMessage> msgs = dao.getMessagesList();
        if (msgs != null && msgs.size() > 0) {
            tv_newfreinds_nums.setVisibility(View.VISIBLE);
            tv_newfreinds_nums.setText("" + msgs.size());
        } else {
            tv_newfreinds_nums.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onResume() {
        getDataList();
        super.onResume();
    }

    /**
     * 初始化获取环信好友列表
     */
    private void getDataList() {
        // getAllContactsFromServer is a network call that can throw HyphenateException, so it runs
        // off the main thread. Views are only updated after message 100 reaches handleMessage.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    List<String> usernames = EMClient.getInstance().contactManager().getAllContactsFromServer();
                    final List<UserInfoDetailBean> loadList = new ArrayList<UserInfoDetailBean>();
                    // Publishing the new list before any request starts lets callbacks from an
                    // earlier resume see that their list is stale and drop their result.
                    mDataList = loadList;
                    // When the name list fails the NotNull check, the thread returns without
                    // posting 100, so the rows from the previous load stay on screen.
                    if (NotNull.isNotNull(usernames)) {
                        for (int i = 0; i < usernames.size(); i++) {
                            HashMap<String, String> params = new HashMap<>();
                            params.put("appUserId", App.sp.getString("userId", ""));
                            params.put("appUserIdB", usernames.get(i));
                            params.put("lon", "" + App.lngt);
                            params.put("lat", "" + App.lat);
                            // Each contact's details come back through a separate asynchronous
                            // callback, which rebuilds the list with the details arrived so far.
                            new BaseTaskCall<UserInfoDetailBean>(mContext, ServiceFactory.createServiceFrom(
                                    RequestApiService.class).getUserDetailMessage(params)).handleResponse(new BaseTaskCall.ResponseListener<UserInfoDetailBean>() {
                                @Override
                                public void onSuccess(UserInfoDetailBean detailBean) {
                                    if (NotNull.isNotNull(detailBean) && loadList == mDataList) {
                                        // mDataList is filled from these callbacks while the main
                                        // thread may be reading it in handleMessage; results for a
                                        // list replaced by a later onResume are dropped.
                                        mDataList.add(detailBean);
                                        // Each arriving detail triggers a full rebuild, so with n
                                        // contacts the list is rebuilt up to n + 1 times: once per
                                        // detail plus once after the loop.
                                        ContactsActivity.this.handler.sendEmptyMessage(100);
                                    }

                                }

                                @Override
                                public void onFail() {

                                }
                            });
                        }
                    } else {
                        return;
                    }
                    // Posted once the requests are started, without waiting for them. If no detail
                    // has arrived yet, the rebuilt list is empty and the callbacks fill it later.
                    ContactsActivity.this.handler.sendEmptyMessage(100);
                } catch (HyphenateException e) {
                    // A failed contact fetch is only logged; mDataList keeps its old value, so the
                    // previous rows stay.
                    e.printStackTrace();
                }
            }
        }).start();
    }

    @Override
    public boolean handleMessage(Message msg) {
        if (msg.what == 100) {
            // Code 100 is what getDataList posts; every such message rebuilds and re-sorts the
            // whole list from mDataList.
            if (NotNull.isNotNull(mDataList)) {
                initData(mDataList);
                adapter.notifyDataSetChanged();
            }
        }
        return super.handleMessage(msg);
    }

    @Override
    public void bindBtnEvent() {
        //添加按钮
        titleView.setRightButtonListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Tools.changeActivity(mContext, AddFriendActivity.class, null);
            }
        });
    }

    /**
     * 为ListView填充数据
     *
     * @param data
     */
    public void initData(List<UserInfoDetailBean> data) {
        // filledData makes new model objects, so SourceDateList never shares entries with
        // mDataList, which the network callbacks keep adding to.
        SourceDateList = filledData(data);
        // 根据a-z进行排序源数据
        Collections.sort(SourceDateList, pinyinComparator);
        adapter.updateListView(SourceDateList);
        sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {

            @Override
            public void onTouchingLetterChanged(String s) {
                // 该字母首次出现的位置
                int position = adapter.getPositionForSection(s.charAt(0));
                // A result of -1 leaves the list where it is. Any other result is an adapter
                // index, so the header row count is added, e.g. index 4 with one header selects
                // list row 5.
                if (position != -1) {
                    sortListView.setSelection(position + sortListView.getHeaderViewsCount());
                }

            }
        });
        sideBar.setTextView(dialog);

        sortListView.setOnItemClickListener(this);
        sortListView.setOnScrollListener(this);

        // 根据输入框输入值的改变来过滤搜索
        mClearEditText.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                titleLayout.setVisibility(View.GONE);
                filterData(s.toString());
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }


    /**
     * 复制好友数据并按昵称（无昵称时按手机号）的拼音首字母设置排序字母
     *
     * @param data
     * @return
     */
    private List<UserInfoDetailBean> filledData(List<UserInfoDetailBean> data) {
        // Builds a list of new models, one per input entry in the same order. Only nickname, id,
        // accountSpare, headPortrait, phoneNum and the sort letter are carried over, so other
        // fields of the input are absent from the rows.
        List<UserInfoDetailBean> mSortList = new ArrayList<UserInfoDetailBean>();

        for (int i = 0; i < data.size(); i++) {
            UserInfoDetailBean sortModel = new UserInfoDetailBean();
            String pinyin;
            if (NotNull.isNotNull(data.get(i).getNickName())) {
                pinyin = characterParser.getSelling(data.get(i).getNickName());
            } else {
                pinyin = characterParser.getSelling(data.get(i).getPhoneNum());
            }
            String sortString = pinyin.substring(0, 1).toUpperCase();
            // Only a first character that uppercases to A–Z becomes the sort letter. Anything
            // else, such as converted text starting with "1", is grouped under "#".
            if (sortString.matches("[A-Z]")) {
                sortModel.setSortLetters(sortString.toUpperCase());
            } else {
                sortModel.setSortLetters("#");
            }
            sortModel.setNickName(data.get(i).getNickName());
            sortModel.setId(data.get(i).getId());
            sortModel.setAccountSpare(data.get(i).getAccountSpare());
            sortModel.setHeadPortrait(data.get(i).getHeadPortrait());
            sortModel.setPhoneNum(data.get(i).getPhoneNum());
            MyLogger.e(sortModel.toString());
            mSortList.add(sortModel);
        }
        return mSortList;

    }

    /**
     * 根据输入框中的值来过滤数据并更新ListView
     *
     * @param filterStr
     */
    private void filterData(String filterStr) {
        List<UserInfoDetailBean> filterDateList = new ArrayList<UserInfoDetailBean>();

        // An empty query shows the full SourceDateList itself rather than a copy, so the sort
        // below reorders that list in place.
        if (TextUtils.isEmpty(filterStr)) {
            filterDateList = SourceDateList;
            tvNofriends.setVisibility(View.GONE);
            if (sortListView.getHeaderViewsCount() == 0) {
                sortListView.addHeaderView(headview);
            }
        } else {
            filterDateList.clear();
            for (UserInfoDetailBean sortModel : SourceDateList) {
                String name = sortModel.getNickName();
                // A contact matches when its nickname contains the query or its converted nickname
                // starts with it, both case-sensitive. Contacts with a null nickname never match,
                // even if their phone number would.
                if (name != null && (name.indexOf(filterStr.toString()) != -1 || characterParser.getSelling(name).startsWith(filterStr.toString()))) {
                    filterDateList.add(sortModel);
                }
            }
        }

        // 根据a-z进行排序
        Collections.sort(filterDateList, pinyinComparator);
        adapter.updateListView(filterDateList);
        // With no rows the header is removed as well, so the empty-result text is all that shows.
        // The header returns as soon as something matches or the query is cleared.
        if (filterDateList.size() == 0) {
            tvNofriends.setVisibility(View.VISIBLE);
            if (sortListView.getHeaderViewsCount() > 0) {
                sortListView.removeHeaderView(headview);
            }
        } else {
            tvNofriends.setVisibility(View.GONE);
            if (sortListView.getHeaderViewsCount() == 0) {
                sortListView.addHeaderView(headview);
            }
        }
    }

    @Override
    public Object[] getSections() {
        return null;
    }

    @Override
    public int getPositionForSection(int section) {
        // Scans the full list, not the filtered rows, for the first entry whose sort letter
        // matches the char code, e.g. section 66 finds the first "B" entry. Returns -1 when no
        // entry has that letter.
        for (int i = 0; i < SourceDateList.size(); i++) {
            String sortStr = SourceDateList.get(i).getSortLetters();
            char firstChar = sortStr.toUpperCase().charAt(0);
            if (firstChar == section) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public int getSectionForPosition(int position) {

        // Returns the sort letter's char code, e.g. 65 for "A". position must be a valid index
        // into SourceDateList, which ignores the header row and any filter.
        return SourceDateList.get(position).getSortLetters().charAt(0);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Bundle bundle = new Bundle();
        // The row's own contact, as the list shows it (past the header, filtered or not).
        bundle.putString(getString(R.string.intent_key_friend_jid), ((UserInfoDetailBean) parent.getItemAtPosition(position)).getId());
        Tools.changeActivity(mContext, DetailUserInfoActivity.class, bundle);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // firstVisibleItem counts the header row, so it is shifted past the header and the rows
        // are read from the adapter, which holds the list as shown (filtered or not).
        int pos = Math.max(firstVisibleItem - sortListView.getHeaderViewsCount(), 0);
        // With no contact rows, e.g. an empty adapter where pos 0 equals the count 0, the header
        // is left as it is and only the first visible row is recorded.
        if (pos >= adapter.getCount()) {
            lastFirstVisibleItem = firstVisibleItem;
            return;
        }
        UserInfoDetailBean item = (UserInfoDetailBean) adapter.getItem(pos);
        int section = item.getSortLetters().charAt(0);
        // The last row has no successor, so it is treated as being in the same section and the
        // header is not pushed.
        int nextSection = adapter.getCount() > pos + 1 ? ((UserInfoDetailBean) adapter.getItem(pos + 1)).getSortLetters().charAt(0) : section;
        if (firstVisibleItem != lastFirstVisibleItem) {
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) titleLayout.getLayoutParams();
            params.topMargin = 0;
            titleLayout.setLayoutParams(params);
            title.setText(item.getSortLetters());
        }
        // When the next row starts a new letter, the header slides up as the first visible child
        // leaves. With a header 60 px tall and the child's bottom at 25 px, topMargin becomes 25 -
        // 60 = -35, pushing it 35 px above its place.
        if (nextSection != section) {
            View childView = view.getChildAt(0);
            if (childView != null) {
                int titleHeight = titleLayout.getHeight();
                int bottom = childView.getBottom();
                ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) titleLayout.getLayoutParams();
                if (bottom < titleHeight) {
                    float pushedDistance = bottom - titleHeight;
                    params.topMargin = (int) pushedDistance;
                    titleLayout.setLayoutParams(params);
                } else {
                    if (params.topMargin != 0) {
                        params.topMargin = 0;
                        titleLayout.setLayoutParams(params);
                    }
                }
            }
        }
        lastFirstVisibleItem = firstVisibleItem;
    }

}
