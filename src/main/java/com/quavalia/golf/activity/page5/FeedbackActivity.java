/*
 * Collects written feedback and submits it. afterTextChanged keeps information equal to the
 * trimmed input and updates the count hint. The right title button checks that text and sends it
 * with the saved user id through Retrofit's userSuggestion call, and a successful reply closes the
 * screen.
 */
package com.quavalia.golf.activity.page5;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;

import com.quavalia.golf.App;
import com.quavalia.golf.R;
import com.quavalia.golf.base.BaseActivity;
import com.quavalia.golf.bean.JsonResult;
import com.quavalia.golf.service.RequestApiService;
import com.quavalia.golf.service.ServiceFactory;
import com.quavalia.golf.utils.Mcontact;
import com.quavalia.golf.utils.ProgressDialogUtil;
import com.quavalia.golf.utils.ToastUtil;
import com.quavalia.golf.view.TitleView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * @title : 意见反馈
 */
public class FeedbackActivity extends BaseActivity {

    @Bind(R.id.title)
    TitleView title;
    @Bind(R.id.btn_right)
    Button btnRight;
    @Bind(R.id.et_feed_back)
    EditText etfeedback;
    @Bind(R.id.feedback_text_input_info)
    TextView inputNumInfo;

    /**
     * Trimmed copy of the input; the submit check and the request both use this rather than
     * reading the EditText.
     */
    String information = "";

    @Override
    protected int getContentViewId() {
        return R.layout.activity_feed_back;
    }

    @Override
    public void initActivity(Bundle savedInstanceState) {
        // Removes any icons on the right title button so only its text shows.
        btnRight.setCompoundDrawables(null, null, null, null);
        btnRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks the trimmed length: empty asks for input, 1 to 14 characters is refused,
                // and 15 or more is sent. For example, "  nice app  " trims to 8 characters and is
                // refused.
                if (information.length() == 0) {
                    ToastUtil.showLong(mContext, "请输入您宝贵的意见再提交");
                } else if (information.length() < 15) {
                    ToastUtil.showLong(mContext, "您还未满15字哟");
                } else {
                    // A valid click submits the request straight away.
                    ProgressDialogUtil.showProgressDialog(mContext, "正在提交...", true);
                    // The user id comes from shared preferences, or an empty string if none is
                    // saved.
                    Call<JsonResult> call = ServiceFactory.createServiceFrom(RequestApiService.class)
                            .userSuggestion(App.sp.getString("userId", ""), information);
                    call.enqueue(new Callback<JsonResult>() {
                        @Override
                        public void onResponse(Call<JsonResult> call, Response<JsonResult> response) {
                            ProgressDialogUtil.dismissProgressDialog();
                            // Success needs HTTP 200 and a body status equal to
                            // Mcontact.SUCCESS_CODE. A 200 with any other status only closes the
                            // progress dialog and shows nothing.
                            if (response.code() == 200) {
                                if (response.body().getStatus() == Mcontact.SUCCESS_CODE) {
                                    ToastUtil.showLong(mContext, "提交成功，感谢你的反馈！");
                                    FeedbackActivity.this.finish();
                                }
                            } else {
                                ToastUtil.showLong(mContext, "请求服务器失败，请稍后重试");
                            }
                        }

                        // Retrofit calls this on network or processing errors; the throwable's
                        // message is shown as it is.
                        @Override
                        public void onFailure(Call<JsonResult> call, Throwable t) {
                            ToastUtil.showLong(mContext, t.getMessage());
                            ProgressDialogUtil.dismissProgressDialog();
                        }
                    });
                }
            }
        });
    }

    @Override
    public void bindBtnEvent() {
        etfeedback.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The hint uses the raw length: 10 characters shows that 5 more are needed, and
                // 120 characters shows 500 − 120 = 380 left.
                information = s.toString().trim();
                if (s.length() == 0) {
                    inputNumInfo.setText("15~200字");
                } else if (s.length() > 0 && s.length() < 15) {
                    inputNumInfo.setText("你还差" + (15 - s.length()) + "个字才可以提交");
                } else {
                    inputNumInfo.setText("你最多还可以输入" + (500 - s.length())
                            + "字");
                }

            }
        });

    }

}
