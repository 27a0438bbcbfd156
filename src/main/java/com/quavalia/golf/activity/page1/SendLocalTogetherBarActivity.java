/*
 * 本地约球 screen where the user chooses a city, date, time slot and ballpark, writes some content,
 * and posts a local golf meetup. The chosen values live in shared fields: city, date,
 * defaultPlayTime, ballparkName and id. initActivity seeds them with defaults, onActivityResult
 * fills them from the picker screens, and handleMessage fills them from the time dialog. The right
 * button checks id and content, then createGroup makes a public open-join Hyphenate chat group on
 * a worker thread. Back on the UI thread, requestData posts the meetup with the new group id and
 * closes the screen on success.
 */
package com.quavalia.golf.activity.page1;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMGroup;
import com.hyphenate.chat.EMGroupManager;
import com.hyphenate.exceptions.HyphenateException;
import com.quavalia.golf.App;
import com.quavalia.golf.R;
import com.quavalia.golf.base.BaseActivity;
import com.quavalia.golf.dialog.TimeSelectDialog;
import com.quavalia.golf.service.BaseTaskCall;
import com.quavalia.golf.service.RequestApiService;
import com.quavalia.golf.service.ServiceFactory;
import com.quavalia.golf.utils.Mcontact;
import com.quavalia.golf.utils.NotNull;
import com.quavalia.golf.utils.ProgressDialogUtil;
import com.quavalia.golf.utils.ToastUtil;
import com.quavalia.golf.utils.Tools;
import com.quavalia.golf.view.CustomItemLayout;
import com.quavalia.golf.view.TitleView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;

/**
 * 本地约球
 */
public class SendLocalTogetherBarActivity extends BaseActivity implements View.OnClickListener {
    @Bind(R.id.title)
    TitleView mTitleView;
    @Bind(R.id.btn_right)
    Button btnRight;
    @Bind(R.id.ballpark_book_item_city)
    CustomItemLayout itemCity;
    @Bind(R.id.ballpark_book_item_date)
    CustomItemLayout itemDate;
    @Bind(R.id.ballpark_book_item_time)
    CustomItemLayout itemTime;
    @Bind(R.id.ballpark_book_item_keyword)
    CustomItemLayout itemKeyword;
    @Bind(R.id.ballpark_book_item_edit)
    EditText edit;
    @Bind(R.id.ballpark_book_item_txt_local)
    TextView local;
    private TimeSelectDialog timeDialog;
    private String ballparkName;  // 选择的球场名字
    /**
     * Starts as a fixed slot and is replaced by the TimeSelectDialog result. It feeds
     * palyBallTime, the request title and the chat group description.
     */
    private String defaultPlayTime = "8:30-9:00";
    /**
     * date is sent as palyBallDate and used in the group name. After a date is picked it has the
     * form year-month-day with no zero padding.
     */
    private String date, city;
    @Override
    public void initActivity(Bundle savedInstanceState) {
        // Clears every compound drawable so the right button shows no icon on this screen.
        btnRight.setCompoundDrawables(null, null, null, null);
        city = Tools.getLocalCity();
        // The stored date comes from getTomorrowDayDate2, while the label on the next lines uses
        // getTomorrowDayDate. The value sent to the server and the displayed text come from
        // different helpers.
        date = Tools.getTomorrowDayDate2();
        itemTime.setRightText(defaultPlayTime);
        itemCity.setRightText(city);
        itemDate.setRightText(Tools.getTomorrowDayDate()+"(明天)");
        // The local TextView is filled only here, from the device city.
        local.setText(city);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_send_local_together_bar;
    }


    @Override
    public void bindBtnEvent() {
        btnRight.setOnClickListener(this);
        itemCity.setOnClickListener(this);
        itemDate.setOnClickListener(this);
        itemTime.setOnClickListener(this);
        itemKeyword.setOnClickListener(this);
    }
    /**
     * Request codes passed to changeActivityForResult and matched again in onActivityResult to
     * tell the date picker and the ballpark search apart.
     */
    private final int DATE_RESLUTCODE = 3;
    private final int KEYWORD_RESLUTCODE = 5;
    /**
     * id stays null until BallParkSearchActivity returns a result. While it is null, both onClick
     * and requestData refuse to submit.
     */
    private String id = null; // 场馆id
    /**
     * First of two steps in submitting. It creates the chat group, and requestData only runs once
     * a group id exists. The progress dialog shown here is dismissed only on the error path in
     * this class.
     */
    private void createGroup(){
        ProgressDialogUtil.showProgressDialog(mContext, "正在保存数据请稍后...", true);
        final String failedText = getResources().getString(R.string.Failed_to_create_groups);
        final EMGroupManager.EMGroupOptions option = new EMGroupManager.EMGroupOptions();
        // The group allows at most 200 members. With the open-join style, anyone can join without
        // an invitation.
        option.maxUsers = 200;
        option.style = EMGroupManager.EMGroupStyle.EMGroupStylePublicOpenJoin;//创建一个开放群， 任何人都可以加入的公开群
        // The member array is empty, so nobody is invited when the group is created. The reason
        // string goes with that empty invitation list.
        final String[] members = new String[] { };
        final String  reason = getString(R.string.invite_join_group);
        new Thread(new Runnable() {
            @Override
            public void run() {
        try {
            // createGroup is called here on a worker thread and the UI work is posted back with
            // runOnUiThread. The progress dialog shown above stays up until a response arrives or
            // an error is toasted.
            final EMGroup  emGroup = EMClient.getInstance().groupManager()
                    .createGroup(date + ballparkName + "约球群", date + " "+defaultPlayTime + "在" + ballparkName + "预定了一场高尔夫球赛",
                            members, reason, option);//创建群
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // requestData is reached only with a non-null group and group id. Otherwise
                    // the UI-thread block does nothing.
                    if (emGroup!=null&&emGroup.getGroupId()!=null){
                        requestData(emGroup.getGroupId());
                    }
                }
            });
        } catch (final HyphenateException e) {
            // The exception is final so this inner Runnable can read it. The dialog is dismissed
            // before the toast shows failedText followed by the SDK message.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ProgressDialogUtil.dismissProgressDialog();
                    ToastUtil.showLong(mContext, failedText + e.getLocalizedMessage());
                }
            });

        }
            }
        }).start();
    }
    /**
     * 请求数据
     */
    private void requestData(String group_Id){
        // The content is read again at request time. By now the chat group already exists, so the
        // two early returns below drop the request after the group was made.
        String content = edit.getText().toString().trim();
        if (content.length()==0)return;
        if (id==null)return;
        HashMap<String, String> params = new HashMap<>();
        params.put("ballParkId", id);
        params.put("city", city);
        // The user id comes from shared preferences and falls back to an empty string when none is
        // stored.
        params.put("appUserId", App.sp.getString("userId", ""));
        params.put("palyBallDate", date);
        params.put("palyBallTime", defaultPlayTime);
        // Builds the same text passed as the chat group description in createGroup, so the post
        // and the group describe the meetup the same way.
        params.put("title", date + " "+defaultPlayTime + "在" + ballparkName + "预定了一场高尔夫球赛");
        params.put("content", content);
        params.put("isOpenApply", "0");
        // pubName carries the Hyphenate group id, which ties the posted meetup to its chat group.
        params.put("pubName",group_Id);
        // A second progress dialog opens for the HTTP call. onReceive below dismisses progress
        // dialogs when a broadcast reaches this activity.
        ProgressDialogUtil.showProgressDialog(mContext, "正在加载",false);
        RequestApiService service = ServiceFactory.createServiceFrom(RequestApiService.class);
        // On success the user gets a toast and the screen closes. onFail is empty, so no handling
        // happens here when the call fails.
        new BaseTaskCall<>(this, service.sendLocalTogetherBar(params)).handleResponse(new BaseTaskCall.ResponseListener() {
            @Override
            public void onSuccess(Object obj) {
                ToastUtil.showLong(mContext,"发送成功");
                finish();
            }

            @Override
            public void onFail() {
            }
        });
    }
    @Override
    public void onClick(View v) {
        // A null bundle means the picker screens are started with no extras.
        Bundle bundle = null;
        switch (v.getId()) {
            //选择城市
            case R.id.ballpark_book_item_city:
                // Request code 80 is matched in onActivityResult for the city picker.
                Tools.changeActivityForResult(this, CitySelectActivity.class,bundle, Mcontact.REQUEST_CODE_SELECT_CITY);
                break;
            //选择时间
            case R.id.ballpark_book_item_date:
                Tools.changeActivityForResult(this, DateSelectActivity.class,bundle, DATE_RESLUTCODE);
                break;
            //选择时间段
            case R.id.ballpark_book_item_time:
                // A new dialog is made on each tap. It reports the chosen slot through the handler
                // as message what 44, which handleMessage picks up.
                timeDialog = new TimeSelectDialog(mContext, handler);
                timeDialog.showDatePickDialog();
                break;
            case R.id.ballpark_book_item_keyword:
                Tools.changeActivityForResult(this, BallParkSearchActivity.class,bundle, KEYWORD_RESLUTCODE);
                break;
            case R.id.btn_right:
                //约球
                String content = edit.getText().toString().trim();
                // The ballpark is checked before the content, so a missing ballpark is reported
                // even when the content is also empty.
                if (null == id) {
                    ToastUtil.showShortToast(mContext, "关键字不能为空！！！");
                    return;
                }else if (content.length() == 0) {
                    ToastUtil.showShortToast(mContext, "请输入打球内容！！！");
                    return;
                }
                createGroup();
                break;
        }
    }
    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            // The message object's text is stored as given, with no format check, and becomes the
            // slot sent as palyBallTime.
            case 44:
                // 打球时段选择结果（TimeSelectDialog）
                defaultPlayTime = msg.obj.toString();
                itemTime.setRightText(defaultPlayTime);
                break;
        }
        // Every message, including 44, is still passed to the base class handler.
        return super.handleMessage(msg);
    }

    @Override
    protected void onReceive(Context context, Intent intent) {
        // Whatever progress dialog is showing is dismissed before the broadcast goes on to the
        // base class.
        ProgressDialogUtil.dismissProgressDialog();
        super.onReceive(context, intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only resultCode 300 is treated as a picker result. Other result codes go straight to
        // super.
        switch (resultCode) {
            case 300:
                if(data != null){
                    switch (requestCode) {
                        case DATE_RESLUTCODE:
                            // Bundle.getInt returns 0 for a missing key, so absent extras come
                            // through as zero rather than failing.
                            int month = data.getExtras().getInt("month");
                            int date = data.getExtras().getInt("date");
                            int year = data.getExtras().getInt("year");
                            if (NotNull.isNotNull(month) && NotNull.isNotNull(date)) {
                                // The picked month and day are parsed with the MM/dd pattern and
                                // formatted back with the same pattern, which pads single digits
                                // to two digits for the label.
                                SimpleDateFormat text = new SimpleDateFormat("MM/dd");
                                String dataStr = month + "/" + date;
                                try {
                                    Date d1 = text.parse(dataStr);
                                    itemDate.setRightText(text.format(d1));
                                } catch (ParseException e) {
                                    e.printStackTrace();
                                }
                            }
                            // this is required because the local int named date shadows the field.
                            // The field is set even when the label step above was skipped.
                            this.date = year + "-" + month + "-" + date;
                            break;
                        case Mcontact.REQUEST_CODE_SELECT_CITY:
                            // The city changes only when the picker returned a non-empty name.
                            // Otherwise the previous city and label stay.
                            if (NotNull.isNotNull(data.getExtras().getString("city"))) {
                                city = data.getExtras().getString("city");
                                itemCity.setRightText(city);
                            }
                            break;
                        case KEYWORD_RESLUTCODE:
                            // Name and id are overwritten together on every result. The label is
                            // updated only when a name came back, but id is set regardless.
                            ballparkName = data.getExtras().getString("name");
                            id = data.getExtras().getString("id");
                            if (NotNull.isNotNull(ballparkName)){
                                itemKeyword.setRightText(ballparkName);
                            }
                            break;
                    }
                }
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
