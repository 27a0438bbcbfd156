/*
 * This screen has the user write text, with optional face icons, and publish a local video with a
 * thumbnail. getIntentData reads the video path from the "localpath" extra, builds a thumbnail and
 * saves it as a temporary JPEG. Tapping send starts a chain: the video upload reply (what 0)
 * triggers the thumbnail upload, its reply (what 99) triggers requestData, and requestData posts
 * both returned URLs with the text. vedioUrl and imageUrl carry results between these steps, and
 * onDestroy deletes the temporary JPEG.
 */
package com.quavalia.golf.activity.page2;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.os.Message;
import android.os.SystemClock;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ImageSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.lidroid.xutils.http.RequestParams;
import com.quavalia.golf.App;
import com.quavalia.golf.R;
import com.quavalia.golf.base.BaseActivity;
import com.quavalia.golf.bean.FaceBean;
import com.quavalia.golf.configs.Config;
import com.quavalia.golf.fragment.BallFriendBarFragment;
import com.quavalia.golf.service.BaseTaskCall;
import com.quavalia.golf.service.RequestApiService;
import com.quavalia.golf.service.ServiceFactory;
import com.quavalia.golf.utils.DisplayUtil;
import com.quavalia.golf.utils.ImageUtil;
import com.quavalia.golf.utils.ObjectUtil;
import com.quavalia.golf.utils.PatternUtil;
import com.quavalia.golf.utils.ProgressDialogUtil;
import com.quavalia.golf.utils.RequestUtil;
import com.quavalia.golf.utils.ToastUtil;
import com.quavalia.golf.utils.Tools;
import com.quavalia.golf.view.CustomAlertDialog;
import com.quavalia.golf.view.FaceView;
import com.quavalia.golf.view.FaceViewPager;

import java.io.File;
import java.util.HashMap;

/**
 * 球友吧中发送视频
 * */
public class SendVideoActivity extends BaseActivity {

    @Bind(R.id.send_video_edit)
    EditText edit_Content;// 写内容
    @Bind(R.id.send_video_img_face)
    ImageButton btn_Faces;// 表情
    @Bind(R.id.send_video_img_face_view)
    FaceView view_Face;// 表情界面
    @Bind(R.id.send_video_cancle)
    TextView cancelBtn;// 取消
    @Bind(R.id.send_video_send)
    TextView sendBtn;// 发送
    @Bind(R.id.send_video_txt_location)
    TextView location;// 地点
    @Bind(R.id.send_video_image)
    ImageView image;// 视频的缩略图
    @Bind(R.id.send_video_bottom_lay)
    LinearLayout bottonLay;// 底部布局
    private InputMethodManager inputManager = null;
    @Bind(R.id.send_video_img_icon)
    ImageView icon;//icon

    /**
     * Holds the second colon-separated part of a successful video upload reply. It is reset to
     * null when that upload fails.
     */
    private String vedioUrl;
    /**
     * Holds the second colon-separated part of a successful thumbnail upload reply. It is reset to
     * null when that upload fails.
     */
    private String imageUrl;
    /**
     * Set only when the intent carries "localpath". upDateVideo and the preview click both read
     * it.
     */
    private String videoPath;
    /**
     * The temporary thumbnail path, named from SystemClock.currentThreadTimeMillis, for example
     * ".../golf/tempimg/1234.jpg". It is written in getIntentData and deleted in onDestroy.
     */
    private String localImagePath;
    private final int resultCode = 7;
    /**
     * Null means the post is sent with postType "4". Otherwise it is sent with postType "1" plus
     * this id.
     */
    private String ballParkId = null;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_video_send;
    }

    @Override
    public void initActivity(Bundle savedInstanceState) {
        // getIntentData already reads edit_Content, icon and image, so the views must be bound
        // before initActivity runs.
        getIntentData();
        initListener();
        init();
        super.initActivity(savedInstanceState);
    }

    /**
     * 初始化
     * */
    private void init() {
        location.setText(Tools.getLocalCity());
    }

    /**
     * 获取intent数据
     * */
    public void getIntentData() {
        // Stays null when the intent has no "ballParkId" extra.
        ballParkId = getIntent().getStringExtra("ballParkId");
        // The directory sits under external storage. mkdirs also creates any missing parent
        // folders.
        String path = Environment.getExternalStorageDirectory().getAbsolutePath() + "/golf/tempimg/";
        File f = new File(path);
        if (!f.exists()) {
            f.mkdirs();
        }
        localImagePath = path + SystemClock.currentThreadTimeMillis() + ".jpg";

        // Stored for the click listeners, which show and hide the keyboard through it.
        inputManager = (InputMethodManager) edit_Content.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // The video path and thumbnail are set up only when "localpath" is present.
        if (getIntent().getExtras().containsKey("localpath")) {
            videoPath = getIntent().getExtras().getString("localpath");
            // The thumbnail is requested at 300 dp on each side, converted to pixels for this
            // screen.
            Bitmap bitmap = ImageUtil.createVideoThumbnail(videoPath, DisplayUtil.dip2px(this.mContext, 300),
                    DisplayUtil.dip2px(this.mContext, 300));
            // When no thumbnail can be made, the play icon stays hidden and no JPEG is written, so
            // upDateImage later reports that the file is missing.
            if (bitmap != null) {
                icon.setVisibility(View.VISIBLE);
                image.setImageBitmap(bitmap);
                ImageUtil.bitmapToFile(localImagePath, bitmap);
            }
        }
    }

    /**
     * 上传视频到服务器
     * */
    private void upDateVideo() {
        RequestParams params = new RequestParams();
        File file = new File(videoPath);
        if (!file.exists()) {
            ToastUtil.showShortToast(mContext, "视屏文件不存在");
            return;
        }

        // The limit is 10 * 1024 * 1024 = 10,485,760 bytes, and the comparison is strict. A file
        // of exactly that size is rejected.
        if (file.length() < 10 * 1024 * 1024) {
            // ft is "2" here and "1" in upDateImage, which tells the same upload endpoint apart
            // for the two file kinds.
            params.addBodyParameter("ft", "2");
            params.addBodyParameter("lt", "1");
            params.addBodyParameter("fileData", file);
            // This dialog stays up through the whole chain. handleMessage dismisses it on each
            // failure path.
            ProgressDialogUtil.showProgressDialog(this.mContext, "加载中...", true);
            // 上传
            RequestUtil.request(Config.SERVER_IMAGE_UPLOAD, params, handler, 0);
        } else {
            ToastUtil.showShortToast(mContext, "视频文件不能超过10M");
        }
    }

    /**
     * 上传图片到服务器
     * */
    private void upDateImage() {
        // No dialog is shown here because the one opened in upDateVideo is still visible.
        File file = new File(localImagePath);
        if (file.exists()) {
            RequestParams params = new RequestParams();
            params.addBodyParameter("ft", "1");
            params.addBodyParameter("lt", "1");
            params.addBodyParameter("fileData", file);
            // 上传
            RequestUtil.request(Config.SERVER_IMAGE_UPLOAD, params, handler, 99);
        } else {
            ToastUtil.showShortToast(mContext, "文件不存在");
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                // 视频上传结果
                if (msg.obj.toString().contains("10000")) {
                    // The thumbnail upload starts only after the video upload succeeds.
                    upDateImage();
                    String s[] = msg.obj.toString().split(":");
                    vedioUrl = s[1];
                } else {
                    ToastUtil.showShortToast(mContext, "发送失败");
                    ProgressDialogUtil.dismissProgressDialog();
                    vedioUrl = null;
                }
                break;
            case 99:
                // 图片上传结果
                if (msg.obj.toString().contains("10000")) {
                    String s[] = msg.obj.toString().split(":");
                    imageUrl = s[1];
                    // requestData sends the post only if both URLs are non-null.
                    requestData();
                } else {
                    ToastUtil.showShortToast(mContext, "发送失败");
                    ProgressDialogUtil.dismissProgressDialog();
                    imageUrl = null;
                }
                break;
            case 88:
                // 发送内容的回调
                if (ObjectUtil.getGsonResult(this.mContext, msg)) {
                    Intent intent = new Intent();
                    SendVideoActivity.this.sendBroadcast(intent.setAction(BallFriendBarFragment.REFRESH_ACTION));
                }
                ProgressDialogUtil.dismissProgressDialog();
                finish();
                break;
        }
        // Every case, and any other what value, falls through to the base class's handleMessage
        // for the return value.
        return super.handleMessage(msg);
    }

    /**
     * 向服务器发起视屏请求
     * */
    private void requestData() {
        // The text is trimmed and may be empty. It is sent as is.
        String content = edit_Content.getText().toString().trim();
        if (vedioUrl == null || imageUrl == null) {
            ToastUtil.showShortToast(mContext, "发送失败");
            return;
        }
        HashMap<String, String> params = new HashMap<String, String>();
        // An empty user id is sent when "userId" is not stored.
        params.put("appUserId", App.sp.getString("userId", ""));
        params.put("location", Tools.getLocalCity());
        params.put("type", "3");
        params.put("url", vedioUrl);
        params.put("content", content);
        params.put("imgUrl", imageUrl);
        if (ballParkId == null) {
            params.put("postType", "4");
        } else {
            params.put("postType", "1");
            params.put("ballParkId", ballParkId);
        }

        ProgressDialogUtil.showProgressDialog(mContext, "正在加载", false);
        // The reply goes to the listener below rather than to handleMessage. On success it shows a
        // toast, broadcasts REFRESH_ACTION so listeners can reload, and finishes the screen.
        new BaseTaskCall<>(this, ServiceFactory.createServiceFrom(RequestApiService.class).sendBallBar(params))
                .handleResponse(new BaseTaskCall.ResponseListener() {
                    @Override
                    public void onSuccess(Object obj) {
                        ToastUtil.showLong(SendVideoActivity.this.mContext, "发送成功");
                        Intent intent = new Intent();
                        SendVideoActivity.this.sendBroadcast(intent.setAction(BallFriendBarFragment.REFRESH_ACTION));
                        finish();
                    }

                    @Override
                    public void onFail() {

                    }
                });

    }

    /**
     * 设置监听
     * */
    private void initListener() {
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CustomAlertDialog.showDialog(SendVideoActivity.this.mContext, "退出此次编辑", "取消", "退出",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Only BUTTON_NEGATIVE finishes the activity. Any other button
                                // just closes the dialog.
                                switch (which) {
                                    case DialogInterface.BUTTON_NEGATIVE:
                                        finish();
                                        break;
                                }
                                dialog.dismiss();
                            }
                        });
            }
        });

        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the player on the same local file that is about to be uploaded.
                Intent intent = new Intent(SendVideoActivity.this, PlayVideoActivity.class);
                intent.putExtra(PlayVideoActivity.localpath, videoPath);
                startActivity(intent);
            }
        });

        sendBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                upDateVideo();
            }
        });

        edit_Content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shows the bottom bar and forces focus into the edit box so the keyboard can
                // attach to it.
                bottonLay.setVisibility(View.VISIBLE);
                edit_Content.setFocusable(true);
                edit_Content.setFocusableInTouchMode(true);
                edit_Content.requestFocus();
                inputManager.showSoftInput(edit_Content, 0);
            }
        });

        btn_Faces.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Switches between the face panel and the keyboard so only one of them is on
                // screen. Hiding the panel also resets the face button's image.
                if (view_Face.isShown()) {
                    // 隐藏表情选择框
                    view_Face.setVisibility(View.GONE);
                    btn_Faces.setImageResource(R.drawable.button_chat_face_selector);
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.showSoftInput(edit_Content, 0);
                } else {
                    // 隐藏输入法键盘
                    inputManager.hideSoftInputFromWindow(((Activity) mContext).getCurrentFocus()
                            .getApplicationWindowToken(), 0);
                    // 显示表情选择框
                    view_Face.setVisibility(View.VISIBLE);
                }
            }
        });

        view_Face.setOnItemClickListener(new FaceViewPager.FaceClickListener() {
            @Override
            public void OnItemClick(FaceBean facebBean) {
                // A click and a long click both insert the same face.
                addFace(facebBean.getResId(), facebBean.getName());
            }
        });

        view_Face.setOnItemLongClickListener(new FaceViewPager.FaceLongClickListener() {
            @Override
            public void onItemLongClick(FaceBean facebBean) {
                addFace(facebBean.getResId(), facebBean.getName());
            }
        });

        view_Face.setOnDeleteListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Backspace deletes a face as a whole. With fewer than 11 characters before the
                // cursor, one character is deleted. Otherwise, if the 11 characters before the
                // cursor match PatternUtil.isExpression, all 11 go. For example, with the cursor
                // at 15, characters 4 to 14 are tested. A cursor at exactly 11 tests characters 0
                // to 10.
                int start = edit_Content.getSelectionStart();
                String text = edit_Content.getText().toString();
                // With the cursor at position 0 there is nothing to delete, so nothing happens.
                if (start >= 1) {
                    if (start < 11) {
                        edit_Content.getText().delete(start - 1, start);
                    } else {
                        String pattern = text.substring(start - 11, start);
                        if (PatternUtil.isExpression(pattern)) {
                            edit_Content.getText().delete(start - 11, start);
                        } else {
                            edit_Content.getText().delete(start - 1, start);
                        }
                    }
                }
            }
        });
    }

    /**
     * Turns a face into an ImageSpan drawn over its name text, so the text keeps the name while
     * the screen shows the picture.
     */
    private void addFace(int resId, String name) {
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), resId);
        // The face image is scaled to 20 dp on each side to fit the line of text.
        bitmap = Bitmap.createScaledBitmap(bitmap, DisplayUtil.dip2px(SendVideoActivity.this.mContext, 20),
                DisplayUtil.dip2px(SendVideoActivity.this.mContext, 20), true);
        ImageSpan imageSpan = new ImageSpan(this, bitmap);
        SpannableString spannableString = new SpannableString(name);
        // The span always covers characters 0 to 11. setSpan fails on a name shorter than 11
        // characters, and that length matches the 11-character delete step above.
        spannableString.setSpan(imageSpan, 0, 11, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The face is appended at the end of the text, not inserted at the cursor.
        edit_Content.append(spannableString);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Only the ACTION_DOWN of Back is handled, so its matching up event does not open a second
        // dialog.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            // The face panel is closed before the exit dialog appears.
            view_Face.setVisibility(View.GONE);
            CustomAlertDialog.showDialog(mContext, "退出此次编辑", "取消", "退出", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    switch (which) {
                        case DialogInterface.BUTTON_NEGATIVE:
                            finish();
                            break;
                    }
                    dialog.dismiss();
                }
            });
            // Consuming the event stops the default Back handling, so the screen closes only
            // through the dialog.
            return true;
        } else {
            return super.dispatchKeyEvent(event);
        }
    }

    @Override
    protected void onDestroy() {
        // Removes the temporary thumbnail so each visit leaves no JPEG behind in the temporary
        // image folder.
        File file = new File(localImagePath);
        if (file.exists()) {
            file.delete();
        }
        super.onDestroy();
    }
}
