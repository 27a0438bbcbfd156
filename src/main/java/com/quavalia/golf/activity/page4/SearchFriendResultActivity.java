/*
 * Shows a list of user search results handed over by the launching intent and opens a user's
 * detail screen when a row is tapped. initActivity reads the serialized list from the extras,
 * wraps it in a row adapter and registers this activity as the click listener. onItemClick then
 * indexes the same list by the tapped position, so the list and the adapter's rows must stay in
 * the same order.
 */
package com.quavalia.golf.activity.page4;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.Bind;

import com.quavalia.golf.R;
import com.quavalia.golf.base.BaseActivity;
import com.quavalia.golf.base.CommonAdapter;
import com.quavalia.golf.base.ViewHolder;
import com.quavalia.golf.bean.UserInfoDetailBean;
import com.quavalia.golf.utils.NotNull;
import com.quavalia.golf.utils.Tools;

import java.util.List;

public class SearchFriendResultActivity extends BaseActivity implements AdapterView.OnItemClickListener {
    @Bind(R.id.common_listview)
    ListView mListView;
    private List<UserInfoDetailBean> mDataList;
    private CommonAdapter<UserInfoDetailBean> mAdapter;
    /**
     * Scratch value shared by every row render; it only holds the label of the row converted most
     * recently.
     */
    private String nickName;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_search_friend_result;
    }

    @Override
    public void initActivity(Bundle savedInstanceState) {

        Bundle bundleExtra = getIntent().getExtras();
        if (bundleExtra != null) {
            mDataList = (List<UserInfoDetailBean>) bundleExtra.getSerializable("serializable_model");
        }
        // When this check fails, no adapter or click listener is set, so the list shows nothing
        // and onItemClick is never reached.
        if (NotNull.isNotNull(mDataList)) {
            mAdapter = new CommonAdapter<UserInfoDetailBean>(mContext, mDataList, R.layout.activity_group_member_item) {
                @Override
                public void convert(ViewHolder helper, UserInfoDetailBean item) {
                    // A user whose nickname fails the not-null check is labelled with the phone
                    // number instead.
                    if (NotNull.isNotNull(item.getNickName())) {
                        nickName = item.getNickName();
                    } else {
                        nickName = item.getPhoneNum();
                    }
                    helper.setText(R.id.contacts_name, nickName);
                    // The catalog view in the row layout is hidden for every search result.
                    helper.getView(R.id.catalog).setVisibility(View.GONE);
                    helper.setImageFormHeadUrl(R.id.iv_icon, item.getHeadPortrait(), true);
                }
            };
            mListView.setAdapter(mAdapter);
            mListView.setOnItemClickListener(this);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {

        Bundle b = new Bundle();
        // The tapped user's id is passed under the friend-jid intent key so the detail screen
        // knows whom to load.
        b.putString(getString(R.string.intent_key_friend_jid), mDataList.get(position).getId());
        Tools.changeActivity(mContext, DetailUserInfoActivity.class, b);
    }
}
