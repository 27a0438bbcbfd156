/*
 * Customer service screen that lists common questions and offers phone and online help.
 * defaultRequest fetches one page of up to 30 questions of type 1 and keeps both the list and a
 * base URL from the response. setListData then shows each question's text. Tapping a row opens
 * WebViewDetailActivity at the base URL plus that question's id. The phone button asks for
 * confirmation before opening the dialer, and the online button hands a web chat page to
 * ACTION_VIEW.
 */
package com.quavalia.golf.activity.page1;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.Bind;

import com.quavalia.golf.R;
import com.quavalia.golf.base.BaseActivity;
import com.quavalia.golf.base.CommonAdapter;
import com.quavalia.golf.base.ViewHolder;
import com.quavalia.golf.bean.JsonDataList;
import com.quavalia.golf.bean.ServiceQuestionModel;
import com.quavalia.golf.service.BaseTaskCall;
import com.quavalia.golf.service.RequestApiService;
import com.quavalia.golf.service.ServiceFactory;
import com.quavalia.golf.utils.NotNull;
import com.quavalia.golf.utils.ProgressDialogUtil;
import com.quavalia.golf.utils.Tools;
import com.quavalia.golf.view.CustomAlertDialog;
import com.quavalia.golf.view.DrawableCenterTextView;

import java.util.HashMap;
import java.util.List;

public class ServiceCenterActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {
    @Bind(R.id.service_img_public_code)
    ImageView serviceImgPublicCode;
    @Bind(R.id.service_img_book_code)
    ImageView serviceImgBookCode;
    @Bind(R.id.service_listview)
    ListView mListView;
    @Bind(R.id.service_btn_telephone)
    DrawableCenterTextView btnServiceTel;
    @Bind(R.id.service_btn_online_servicer)
    DrawableCenterTextView btnServiceOnline;
    private List<ServiceQuestionModel> serviceInfoList;
    /**
     * A new adapter is made on each successful load rather than reusing this one.
     */
    private CommonAdapter<ServiceQuestionModel> mAdapter;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_service_center;
    }

    @Override
    public void initActivity(Bundle savedInstanceState) {

    }

    @Override
    public void defaultRequest() {
        // The loading dialog is shown here and is not dismissed anywhere in this class.
        ProgressDialogUtil.showProgressDialog(this, getString(R.string.loading), true);
        HashMap<String, String> params = new HashMap<String, String>();
        // The paging fields ask for the first page with 30 rows of question type 1. Values are
        // sent as strings.
        params.put("quesType", "1");
        params.put("pageLabel", "1");
        params.put("offset", "1");
        params.put("numPerPage", "30");
        new BaseTaskCall<>(this,ServiceFactory.createServiceFrom(RequestApiService.class).getQuestionList(params)).handleResponse(new BaseTaskCall.ResponseListener<JsonDataList<ServiceQuestionModel>>() {
            @Override
            public void onSuccess(JsonDataList<ServiceQuestionModel> orderBean) {
                // Both fields are stored before the check below, so h5Url is set even when the
                // list fails that check.
                serviceInfoList = orderBean.getDatalist();
                h5Url = orderBean.getDomainUrl();
                // The list is shown only when NotNull accepts the data. Otherwise the ListView
                // keeps no adapter and cannot be clicked.
                if (NotNull.isNotNull(serviceInfoList)){
                    setListData();
                }
            }

            @Override
            public void onFail() {

            }
        });
    }
    private void setListData(){
        mAdapter = new CommonAdapter<ServiceQuestionModel>(mContext,serviceInfoList,R.layout.listitem_service_info) {
            @Override
            public void convert(ViewHolder helper, ServiceQuestionModel item) {
                    // Each row shows only the question text from getQues.
                    helper.setText(R.id.text_info,item.getQues());
            }
        };
        mListView.setAdapter(mAdapter);
    }
    @Override
    public void bindBtnEvent() {
        btnServiceTel.setOnClickListener(this);
        btnServiceOnline.setOnClickListener(this);
        mListView.setOnItemClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.service_btn_telephone:
                // The call happens only through the positive button of this confirmation dialog.
                CustomAlertDialog.showDialog(mContext,"呼叫  4000000000","呼叫","取消",new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        switch (which) {
                            case DialogInterface.BUTTON_POSITIVE://确定
                                Intent intent = new Intent(Intent.ACTION_DIAL,Uri.parse("tel:4000000000"));
                                // Starts the dialer in a new task.
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                startActivity(intent);
                                break;
                            default:
                                break;
                        }
                        // Runs for either button, so cancelling also closes the dialog.
                        dialog.dismiss();
                    }
                });
                break;
            case R.id.service_btn_online_servicer:
                // ACTION_VIEW with an http URI is usually handled by a browser, so the chat opens
                // outside this app.
                Uri uri = Uri.parse("http://kefu.easemob.com/webim/im.html?tenantId=YOUR_TENANT_ID");
                Intent online = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(online);

                break;
        }
    }
    /**
     * Holds the domainUrl from the last load. Each question id is appended to it directly, with no
     * separator, to form the detail page address.
     */
    private String h5Url;
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Bundle bundle = new Bundle();
        // position indexes serviceInfoList, the same list the adapter was built from, so the row
        // and the id stay matched.
        bundle.putString("urlId", h5Url+serviceInfoList.get(position).getId());
        Tools.changeActivity(mContext, WebViewDetailActivity.class,bundle);
    }
}
