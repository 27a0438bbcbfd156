/*
 * Displays one post received as the serializable extra "bean": author row, text, video thumbnail,
 * image, image grid or red-envelope picture, plus tabs listing comments, likes and, for type "5"
 * posts, envelope pickup records. initActivity runs setup in a fixed order, reading the post
 * before filling the UI and creating each list adapter before its request can return. Comments and
 * replies share one input panel that replaces the bottom bar; submitting posts one or the other
 * and reloads the comments. Envelope posts query their state, show an open dialog, then open a
 * record or detail screen. index, isReply, commBean and recordIds carry state between callbacks.
 */
package com.quavalia.golf.activity.page2;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnLongClickListener;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RadioGroup.OnCheckedChangeListener;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.bumptech.glide.Glide;
import com.quavalia.golf.App;
import com.quavalia.golf.R;
import com.quavalia.golf.activity.page4.DetailUserInfoActivity;
import com.quavalia.golf.adapter.BallBarImagesAdapter;
import com.quavalia.golf.adapter.DetailsBallBarCommontAdapter;
import com.quavalia.golf.adapter.DetailsBallBarPraiseAdapter;
import com.quavalia.golf.adapter.DetailsEvnelopeAdapter;
import com.quavalia.golf.base.BaseActivity;
import com.quavalia.golf.bean.BallBarBean;
import com.quavalia.golf.bean.DetailsCommentBean;
import com.quavalia.golf.bean.DetailsPraiseBean;
import com.quavalia.golf.bean.EnevlopeModel;
import com.quavalia.golf.bean.FaceBean;
import com.quavalia.golf.bean.JsonDataList;
import com.quavalia.golf.bean.PraiseBean;
import com.quavalia.golf.bean.RedEnevlopeRecordListBean;
import com.quavalia.golf.bean.RedStateModel;
import com.quavalia.golf.bean.ShareBean;
import com.quavalia.golf.configs.Config;
import com.quavalia.golf.configs.FileConfig;
import com.quavalia.golf.fragment.BallFriendBarFragment;
import com.quavalia.golf.service.BaseTaskCall;
import com.quavalia.golf.service.BaseTaskCall.ResponseListener;
import com.quavalia.golf.service.RequestApiService;
import com.quavalia.golf.service.ServiceFactory;
import com.quavalia.golf.utils.DisplayUtil;
import com.quavalia.golf.utils.GlideCircleTransform;
import com.quavalia.golf.utils.NotNull;
import com.quavalia.golf.utils.PatternUtil;
import com.quavalia.golf.utils.ProgressDialogUtil;
import com.quavalia.golf.utils.ShareUtil;
import com.quavalia.golf.utils.StringUtil;
import com.quavalia.golf.utils.ToastUtil;
import com.quavalia.golf.utils.Tools;
import com.quavalia.golf.view.CaculSizeGridView;
import com.quavalia.golf.view.CircleImageView;
import com.quavalia.golf.view.CustomAlertDialog;
import com.quavalia.golf.view.CustomScrollView;
import com.quavalia.golf.view.FaceView;
import com.quavalia.golf.view.FaceViewPager;
import com.quavalia.golf.view.Rotate3dAnimation;
import com.quavalia.golf.view.TitleViewNew;
import com.quavalia.golf.widget.pulltorefresh.PtrDefaultHandler;
import com.quavalia.golf.widget.pulltorefresh.PtrFrameLayout;
import com.quavalia.golf.widget.pulltorefresh.PtrHandler;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.HashMap;

public class BallBarDetailsActivity extends BaseActivity {

    @Bind(R.id.details_ballbar_titleview)
    TitleViewNew viewTitle = null;
    @Bind(R.id.details_ballbar_list_comment)
    ListView listViewComment = null;
    @Bind(R.id.pull_refresh_view)
    PtrFrameLayout mPtrFrameLayout;
    @Bind(R.id.details_ballbar_linear_collect)
    LinearLayout viewCollect = null;
    @Bind(R.id.details_ballbar_linear_commont)
    LinearLayout viewCommont = null;
    @Bind(R.id.details_ballbar_linear_praise)
    LinearLayout viewPraise = null;


    @Bind(R.id.ballbar_img_portrait)
    ImageView img_portrait = null;
    @Bind(R.id.ballbar_txt_name)
    TextView txt_name = null;
    @Bind(R.id.ballbar_txt_sendtime)
    TextView txt_sendTime = null;
    @Bind(R.id.ballbar_txt_content)
    TextView txt_content = null;
    @Bind(R.id.ballbar_gridview)
    CaculSizeGridView images_gridView = null;
    @Bind(R.id.ballbar_txt_location)
    TextView txt_location = null;
    @Bind(R.id.ballbar_img_delete)
    ImageView img_delete = null;
    @Bind(R.id.details_ballbar_txt_commoncounts)
    TextView txt_commentnum = null;
    @Bind(R.id.view_details_radiogroup)
    RadioGroup radioGroupApply = null;
    @Bind(R.id.view_details_radio_btn_comment)
    RadioButton radioBtnComment = null;
    @Bind(R.id.view_details_radio_btn_praise)
    RadioButton radioBtnpraise = null;
    @Bind(R.id.view_details_radio_btn_red_envelopes)
    RadioButton radioBtnRed = null;
    @Bind(R.id.details_ballbar_view_faceview)
    FaceView view_Face = null;
    @Bind(R.id.details_ballbar_et_content)
    EditText edit_Content = null;

    @Bind(R.id.details_ballbar_btn_submit)
    Button btn_submit = null;

    @Bind(R.id.details_ballbar_txt_praisecounts)
    TextView txt_praisecounts = null;

    @Bind(R.id.details_ballbar_img_praise)
    ImageView img_praise = null;

    @Bind(R.id.ballbar_btn_addfriend)
    ImageView btn_addfriend = null;
    @Bind(R.id.ballbar_txt_addfriend)
    TextView txt_addfriend = null;
    @Bind(R.id.details_ballbar_txt_collectcounts)
    TextView txt_collectcounts = null;

    @Bind(R.id.details_ballbar_img_collect)
    ImageView img_collect = null;
    // 显示回复布局
    @Bind(R.id.details_ballbar_linear_type)
    LinearLayout linear_type = null;

    // 表情按钮
    @Bind(R.id.details_ballbar_img_face)
    ImageButton img_face = null;

    @Bind(R.id.details_ballbar_txt_tips)
    TextView txt_Tips = null;
    // 底部选项布局
    @Bind(R.id.details_ballbar_LinearLayout_details)
    LinearLayout linear_Bottom = null;
    @Bind(R.id.details_ballbar_list_praise)
    ListView listViewPraise = null;
    @Bind(R.id.details_ballbar_list_rad)
    ListView listView_radEnvelope = null;
    @Bind(R.id.cursor)
    ImageView img_Cursor = null;


    @Bind(R.id.details_ballbar_radiogroup_sign_up_top)
    RadioGroup radioGroupApplyTop = null;
    @Bind(R.id.details_ballbar_radio_btn_comment_top)
    RadioButton radioBtnCommentTop = null;
    @Bind(R.id.details_ballbar_radio_btn_praise_top)
    RadioButton radioBtnApplyTop = null;
    @Bind(R.id.view_details_radio_btn_red_envelopes_top)
    RadioButton radioBtnEvnelope = null;

    @Bind(R.id.details_ballbar_cursor_top)
    ImageView imgCursorTop = null;

    @Bind(R.id.include_details_ballbar_headbar)
    RelativeLayout view_include;
    @Bind(R.id.details_ballbar_scrollview)
    CustomScrollView scrollview;
    @Bind(R.id.details_ballbar_view_top)
    LinearLayout view_top;

    //视频控件
    @Bind(R.id.ballbar_vedio_lay)
    View vedioLay;

    @Bind(R.id.ballbar_img_vedio)
    ImageView img_vedio;

    @Bind(R.id.ballbar_img_vedio_icon)
    ImageView img_vedio_icon;


    /**
     * The post being shown. It stays null if the launching intent has no "bean" extra, and in that
     * case reFreshUI, requestData, requestDataForPraise, requestDataEvnelope and praise each
     * return without doing anything.
     */
    private BallBarBean bean = null;

    /**
     * The backing list is handed to commontAdapter by reference. Responses clear and refill it in
     * place and then notify the adapter, so replacing the object would leave the adapter showing
     * the old list.
     */
    private ArrayList<DetailsCommentBean.CommentBean> comments_list = null;
    private DetailsBallBarCommontAdapter commontAdapter = null;

    /**
     * The other two tabs use the same in-place pattern: liking users for detailsPraiseAdapter, and
     * envelope pickup records for detailsEvnelopeAdapter, whatever the second list's name
     * suggests.
     */
    private ArrayList<DetailsPraiseBean> praise_ArrayList = null;
    private ArrayList<RedEnevlopeRecordListBean.DatalistBean> praise_Evnelope = null;
    private DetailsBallBarPraiseAdapter detailsPraiseAdapter = null;
    private DetailsEvnelopeAdapter detailsEvnelopeAdapter = null;
    private String submit_ContentString = null;

    /**
     * The selected tab: 0 is comments, 1 is likes, 2 is pickup records. Both radio listeners read
     * it before switching to get the cursor's start position, and then overwrite it.
     */
    private int index = 0;
    private InputMethodManager inputManager = null;
    /**
     * Reply-target state. A tap on a comment item sets isReply and commBean, and the comment
     * button resets isReply. The submit button reads isReply to choose between sendRelayComment,
     * which needs commBean, and sendComment.
     */
    private boolean isReply = false;
    private DetailsCommentBean.CommentBean commBean;

    private String isRedMoney;
    private SharedPreferences sp;

    /**
     * The sender label inside the envelope dialog. requestOpenEnevlope's success path reads its
     * text, so it only holds a value after showEnevlopeDialog has built the dialog.
     */
    private TextView textName;

    @Override
    public void initActivity(Bundle savedInstanceState) {
        // getIntentData must run before reFreshUI and the requests because they read bean. The
        // three init* calls create the adapters whose lists the request callbacks later fill.
        initTitleView();
        getIntentData();
        initmPtrFrameLayout();
        reFreshUI();
        initComments();
        initPraise();
        initEvnelope();
        requestData();
        requestDataEvnelope();
        requestDataForPraise();
        initListener();
        if (Build.VERSION.SDK_INT >= 11) {
            txt_content.setTextIsSelectable(true);
        }
        view_Face.setSelectEnable(false);
        // Non-envelope posts hide both record buttons and drop num from its default of 3 to 2. The
        // following initRadioGroupApply then sizes each cursor to half the screen instead of a
        // third.
        if (!"5".equals(bean.getType())) {//显示红包
            radioBtnEvnelope.setVisibility(View.GONE);
            radioBtnRed.setVisibility(View.GONE);
            num = 2;
        }
        initRadioGroupApply(num);
        scrollview.smoothScrollTo(0, 20);
        super.initActivity(savedInstanceState);
    }

    /**
     * The layout whose ids the ViewBinder resolves into the fields above.
     */
    @Override
    protected int getContentViewId() {
        return R.layout.activity_details_ballbar;
    }

    /**
     * The top edge of the window's visible display frame, read once in initTitleView. The tab
     * listeners subtract it when they size listViewPraise.
     */
    private int titleBarHeight;

    private void initTitleView() {
        viewTitle.setBackBtn();
        viewTitle.setTitle("详情");
        Rect frame = new Rect();
        getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
        titleBarHeight = frame.top;
    }

    private void getIntentData() {

        // The input method service is fetched here because sendReplyMessage and the send callbacks
        // use it to show and hide the keyboard. When the extra is absent, bean stays null.
        inputManager = (InputMethodManager) edit_Content.getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        if (getIntent().hasExtra("bean")) {
            bean = (BallBarBean) getIntent().getSerializableExtra("bean");
        }
    }

    /**
     * Fills the author row and media area from bean, choosing the media by post type. Type "3"
     * shows a playable video thumbnail, and type "5" shows a red-envelope picture that queries its
     * state on tap. Any other type shows one image in img_vedio or several in the grid. Each
     * branch first hides the grid and the video container, so only its own view becomes visible.
     */
    @SuppressLint("NewApi")
    private void reFreshUI() {
        if (bean != null) {
            // 头像
            Glide.with(mContext)
                    .load(Config.SERVER_IMAGE_DOWNLOAD + bean.getHeadPortrait())
                    .bitmapTransform(new GlideCircleTransform(mContext))
                    .placeholder(R.drawable.default_head_pic)
                    .into(img_portrait);

            // 姓名
            if (bean.getNickName() != null && !"null".equals(bean.getNickName()) && bean.getNickName().trim().length() != 0) {
                txt_name.setText(bean.getNickName());
            } else {
                // The name falls back to Tools.getPhoneNumber(phoneNum) when the nickname is null,
                // the literal string "null" or blank. If that also returns null, the name view
                // keeps its previous text.
                String phone = Tools.getPhoneNumber(bean.getPhoneNum());
                if (null != phone) {
                    txt_name.setText(phone);
                }

            }

            // 发表时间
            txt_sendTime.setText(StringUtil.caculateTime(bean.getCreateTime()));
            // 发表内容
            if (bean.getContent() != null && bean.getContent().length() > 0) {
                txt_content.setVisibility(View.VISIBLE);
                txt_content.setText(bean.getContent());
                // Posts whose redType is present and is not "-1", "1" or "2" get a "红包包含 ："
                // heading line before the text. Other posts show the text unchanged.
                if (null != bean.getRedType() && !"-1".equals(bean.getRedType()) && !"1".equals(bean.getRedType())&& !"2".equals(bean.getRedType())) {
                    txt_content.setText("红包包含 ：\n" + bean.getContent());
                }
            } else {
                txt_content.setVisibility(View.GONE);
            }

            // An unmeasured view reports width 0, so the width is then estimated as the screen
            // width minus 10 dp on each side, and the height is set to half of it. A 1080 px
            // screen at density 3 gives 1080 - 60 = 1020 px wide and 510 px high.
            int width = img_vedio.getWidth();
            if (width == 0) {
                width = DisplayUtil.getScreenWidthPx(mContext) - DisplayUtil.dip2px(mContext, 10) * 2;
            }
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) img_vedio.getLayoutParams();
            // A view without layout params gets wrap-content params, so the height and centring
            // rule below always have an object to write to.
            if (params == null) {
                params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
            params.addRule(RelativeLayout.CENTER_HORIZONTAL);
            params.height = width / 2;
            img_vedio.setLayoutParams(params);
            // 发表图片
            if ("3".equals(bean.getType())) {//是视频，显示视频，不显示图片
                images_gridView.setVisibility(View.GONE);
                vedioLay.setVisibility(View.GONE);
                vedioLay.setVisibility(View.GONE);
                // Only a post whose list has a non-null first entry shows the video. That entry
                // supplies the thumbnail (imgUrl) and, on tap, the stream address (c_url).
                if (bean.getList() != null && bean.getList().size() > 0 && bean.getList().get(0) != null) {
                    img_vedio_icon.setVisibility(View.VISIBLE);
                    vedioLay.setVisibility(View.VISIBLE);
                    Glide.with(mContext)
                            .load(Config.SERVER_IMAGE_DOWNLOAD + bean.getList().get(0).getImgUrl())
                            .into(img_vedio);
                    img_vedio.setOnClickListener(new OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent();
                            intent.setClass(mContext, VideoPlayerActivity.class);
                            intent.putExtra("url", Config.SERVER_IMAGE_DOWNLOAD + bean.getList().get(0).getC_url());
                            // Each playback gets a new cache path under external storage, named
                            // after the current time in milliseconds, so separate taps get
                            // separate cache files.
                            intent.putExtra("cache", Environment.getExternalStorageDirectory().getAbsolutePath() + "/golf/VideoCache/"
                                    + System.currentTimeMillis() + ".mp4");
                            mContext.startActivity(intent);
                        }
                    });
                    img_vedio.setOnLongClickListener(new OnLongClickListener() {

                        @Override
                        public boolean onLongClick(View v) {
                            CustomAlertDialog.showDialog(mContext, "是否要下载此文件到本地？", "下载",
                                    "取消", new DialogInterface.OnClickListener() {

                                @Override
                                public void onClick(
                                        DialogInterface dialogInterface, int i) {
                                    // Only the positive button starts downVideoFile, but either
                                    // button dismisses the dialog.
                                    switch (i) {
                                        case DialogInterface.BUTTON_POSITIVE:// 下载
                                            downVideoFile(bean.getList().get(0).getC_url());
                                            break;
                                    }
                                    dialogInterface.dismiss();
                                }
                            });
                            return true;
                        }
                    });
                }
            } else if ("5".equals(bean.getType())) {//显示红包背景图片
                images_gridView.setVisibility(View.GONE);
                vedioLay.setVisibility(View.GONE);//隐藏视频
                img_vedio_icon.setVisibility(View.GONE);
                vedioLay.setVisibility(View.VISIBLE);
                // The envelope branch replaces the layout params with a fixed 122 x 144 dp box, so
                // the width/2 height computed above does not apply here. The envelope drawable is
                // set as the background.
                RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(DisplayUtil.dip2px(mContext, 122), DisplayUtil.dip2px(mContext, 144));
                img_vedio.setLayoutParams(param);
                img_vedio.setScaleType(ScaleType.FIT_CENTER);
                img_vedio.setBackgroundResource(R.drawable.golf_red_pakeg);
                img_vedio.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {//查询是否被领取
                        ToRedQuery();
                    }
                });
            } else {
                images_gridView.setVisibility(View.GONE);
                vedioLay.setVisibility(View.GONE);
                img_vedio_icon.setVisibility(View.GONE);
                // A post with an empty or null list shows no media at all. One image goes into
                // img_vedio, and two or more go into the grid through BallBarImagesAdapter.
                if (bean.getList() != null && bean.getList().size() > 0) {
                    if (bean.getList().size() == 1) {
                        vedioLay.setVisibility(View.VISIBLE);
                        Glide.with(mContext)
                                .load(Config.SERVER_IMAGE_DOWNLOAD + bean.getList().get(0).getImgUrl())
                                .into(img_vedio);
                        img_vedio.setScaleType(ScaleType.FIT_CENTER);
                        img_vedio.setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The gallery receives every image URL of the post and opens at
                                // position 0, so a tap on the single image opens the same gallery
                                // that the grid uses.
                                ArrayList<String> list_Images = new ArrayList<>();
                                for (int i = 0; i < bean.getList().size(); i++) {
                                    list_Images.add(bean.getList().get(i).getImgUrl());
                                }
                                Intent intent = new Intent(mContext, ImageGalleryPageActivity.class);
                                intent.putExtra("urls", list_Images);
                                intent.putExtra("position", 0);
                                startActivity(intent);
                            }
                        });
                    } else {
                        images_gridView.setVisibility(View.VISIBLE);
                        BallBarImagesAdapter imageAdapter = new BallBarImagesAdapter(
                                bean.getList(), mContext, images_gridView);
                        images_gridView.setAdapter(imageAdapter);
                    }
                    // The grid's item listener reads URLs from the adapter's own list, so the
                    // gallery order matches the grid and position selects the tapped image.
                    images_gridView.setOnItemClickListener(new OnItemClickListener() {

                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            BallBarImagesAdapter imageAdapter = (BallBarImagesAdapter) parent.getAdapter();
                            ArrayList<String> list_Images = new ArrayList<>();
                            for (int i = 0; i < imageAdapter.list.size(); i++) {
                                list_Images.add(imageAdapter.list.get(i).getImgUrl());
                            }
                            Intent intent = new Intent(mContext, ImageGalleryPageActivity.class);
                            intent.putExtra("urls", list_Images);
                            intent.putExtra("position", position);
                            mContext.startActivity(intent);

                        }
                    });
                }
            }
            // The logged-in user id from App.sp is compared with the post's author id. The author
            // gets the delete icon, and anyone else gets the add-friend button.
            if (App.sp.getString("userId", "").equals(bean.getAppUserId())) {
                img_delete.setVisibility(View.VISIBLE);
                btn_addfriend.setVisibility(View.GONE);
            } else {
                img_delete.setVisibility(View.GONE);
                btn_addfriend.setVisibility(View.VISIBLE);
            }

            txt_location.setText(bean.getLocation());
            // These counts come from the post itself. requestData and requestDataForPraise later
            // overwrite the labels with the sizes of the lists they load.
            radioBtnComment.setText("评论  " + bean.getCommentNumber());
            radioBtnpraise.setText("赞  " + bean.getGoodsNumber());
            // An isGoods of "-1" selects the normal like icon, and every other value, including
            // null, selects the pressed icon.
            if ("-1".equals(bean.getIsGoods())) {// 赞的图标
                img_praise.setImageResource(R.drawable.icon_bar_praise_normal);
            } else {
                img_praise.setImageResource(R.drawable.icon_bar_praise_pressed);
            }
        }
    }

    /**
     * Downloads the video to FileConfig.PATH_DOWNLOAD on a background thread. The file is named
     * after the third "/"-separated part of videoUrl: "video/x/a.mp4" becomes "a.mp4", and
     * "/video/a.mp4" also gives "a.mp4" because the leading slash produces an empty first part.
     * videoUrl therefore needs at least three parts.
     */
    private void downVideoFile(String videoUrl) {
        final String filnalString = videoUrl;
        final String newFilename = FileConfig.PATH_DOWNLOAD
                + videoUrl.split("/")[2];
        final File file = new File(newFilename);
        // If a file with that name already exists, the method shows a toast and does not download,
        // so nothing is overwritten.
        if (file.exists()) {
            ToastUtil.showLong(mContext, "视频已存在！");
        } else {
            // pd is a field because myHandler, which runs on the main thread, updates and
            // dismisses it.
            pd = new ProgressDialog(mContext);
            // 设置进度条样式为水平的
            pd.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            // 设置提示文字
            pd.setMessage("正在下载视频文件...");
            // 点击空白区域不取消对话框
            pd.setCanceledOnTouchOutside(false);
            // 显示
            pd.show();
            // Network and file work run off the main thread, and every UI change goes back through
            // myHandler.
            new Thread() {
                @Override
                public void run() {
                    int hasRead = 0;
                    try {
                        file.createNewFile();
                        // 下载连接
                        URL url = new URL(Config.SERVER_IMAGE_DOWNLOAD + filnalString);
                        // 获取连接
                        URLConnection con = url.openConnection();
                        // 得到文件大小
                        int contentLength = con.getContentLength();
                        InputStream is = con.getInputStream();
                        byte[] bs = new byte[1024];
                        int len;
                        OutputStream os = new FileOutputStream(newFilename);
                        // Copies 1 KB chunks and reports progress after each one. Progress is
                        // capped at 99, so only the final message, which carries exactly 100,
                        // triggers the handler's completion branch. Reading 600 KB of 1,200 KB
                        // gives 50, and a full read still reports 99 until the streams are closed.
                        while ((len = is.read(bs)) != -1) {
                            os.write(bs, 0, len);
                            hasRead += len;
                            // 获取当前下载进度
                            int progress = (int) ((double) hasRead
                                    / (double) contentLength * 100);
                            // 设置当前进度
                            Message msg = myHandler.obtainMessage();
                            msg.arg1 = Math.min(progress, 99);
                            msg.sendToTarget();
                            // The 200 ms pause after each chunk limits how often progress messages
                            // are posted to the main thread.
                            Thread.sleep(200);
                        }
                        os.close();
                        is.close();
                        // obtainMessage(0, 100, 0) puts 100 in arg1, which is the value
                        // handleMessage waits for.
                        myHandler.obtainMessage(0, 100, 0).sendToTarget();
                    } catch (Exception e) {
                        e.printStackTrace();
                        file.delete();
                        myHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                pd.dismiss();
                                ToastUtil.showLong(mContext, "下载失败");
                            }
                        });
                    }
                }
            }.start();
        }

    }

    ProgressDialog pd;
    /**
     * This handler is created when the activity is constructed, so it uses the main thread's
     * looper, and handleMessage may touch pd and show toasts. arg1 is the percentage. At 100 it
     * closes the dialog, reports the folder and sends a media-scanner broadcast.
     */
    Handler myHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            int progress = msg.arg1;
            // 获取Message中的值
            pd.setProgress(progress);
            if (progress == 100) {
                pd.dismiss();
                ToastUtil.showLong(mContext, "下载成功,文件已经保存至目录：" + FileConfig.PATH_DOWNLOAD);
                Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                Uri uri = Uri.fromFile(new File(Config.SERVER_IMAGE_DOWNLOAD));
                intent.setData(uri); // 放在intent携带的data中
                sendBroadcast(intent);
            }
        }
    };

    /**
     * Kept as fields so requestOpenEnevlope's callbacks can change the dialog that
     * showEnevlopeDialog built.
     */
    private TextView text_enevlopeOver, text_enevlope_overs;
    private Button btnEnevlope;

    /**
     * 显示红包对话框
     */
    private void showEnevlopeDialog(final String redState, String msgs) {
        // Builds and shows the envelope dialog from dialog_open_enevlope. A redState of "1" hides
        // the open button and shows msgs, "2" shows only the open button, and any other value
        // leaves the layout's own visibility. The sender label uses the same nickname-then-phone
        // fallback as reFreshUI, with " 的红包" appended.
        View enevlopeDialog = LayoutInflater.from(mContext).inflate(
                R.layout.dialog_open_enevlope, null);
        btnEnevlope = (Button) enevlopeDialog.findViewById(R.id.btn_enevlope);
        CircleImageView imgHead = (CircleImageView) enevlopeDialog
                .findViewById(R.id.mine_img_head);
        textName = (TextView) enevlopeDialog.findViewById(R.id.text_enevlope_sender);
        TextView textdes = (TextView) enevlopeDialog.findViewById(R.id.text_enevlope_des);
        text_enevlopeOver = (TextView) enevlopeDialog.findViewById(R.id.text_enevlope_over);
        text_enevlope_overs = (TextView) enevlopeDialog.findViewById(R.id.text_enevlope_overs);
        Glide.with(mContext)
                .load(Config.SERVER_IMAGE_DOWNLOAD + bean.getHeadPortrait())
                .bitmapTransform(new GlideCircleTransform(mContext))
                .placeholder(R.drawable.default_head_pic).into(imgHead);
        if (redState.equals("1")) {
            btnEnevlope.setVisibility(View.GONE);
            text_enevlopeOver.setVisibility(View.VISIBLE);
            text_enevlope_overs.setVisibility(View.GONE);
            text_enevlopeOver.setText(msgs);
        } else if (redState.equals("2")) {
            btnEnevlope.setVisibility(View.VISIBLE);
            text_enevlopeOver.setVisibility(View.GONE);
            text_enevlope_overs.setVisibility(View.GONE);
        }
        if (bean.getNickName() != null && !"null".equals(bean.getNickName())
                && bean.getNickName().trim().length() != 0) {
            textName.setText(bean.getNickName() + " 的红包");
        } else {
            String phone = Tools.getPhoneNumber(bean.getPhoneNum());
            if (null != phone) {
                textName.setText(phone + " 的红包");
            }
        }
        textdes.setText(bean.getContent());
        // Tapping open swaps the button to an animation background and spins it for 500 ms. The
        // open request is sent only after a matching 500 ms delay, so the spin finishes before any
        // screen change.
        btnEnevlope.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                btnEnevlope.setBackgroundResource(R.drawable.redpackets_anim_ation);
                btnEnevlope.setText("");
                startRotateAnimal(btnEnevlope, btnEnevlope.getWidth() / 2, btnEnevlope.getHeight() / 2);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {

                        requestOpenEnevlope();
                    }
                }, 500);
            }
        });
        // The close icon dismisses the dialog through CustomAlertDialog, the same helper that
        // showed it.
        enevlopeDialog.findViewById(R.id.dialog_pay_ib_close).setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                CustomAlertDialog.dismissDialog();
            }
        });

        CustomAlertDialog.showDialog(mContext, enevlopeDialog, true);
    }

    private Rotate3dAnimation rotation;

    /**
     * Spins the view from 0 to 360 degrees about (centerX, centerY) in 500 ms at constant speed,
     * then returns it to its normal look. A centre of 0 on either axis, as for a view that has not
     * been measured, skips the animation and leaves rotation as it was.
     */
    private void startRotateAnimal(View view, float centerX, float centerY) {
        if (centerX != 0 && centerY != 0) {
            rotation = new Rotate3dAnimation(0, 360, centerX, centerY, 0, true);
            rotation.setDuration(500);
            rotation.setFillAfter(false);
            rotation.setInterpolator(new LinearInterpolator());
            view.startAnimation(rotation);
        }
    }

    /**
     * recordIds is written by requestData from the comment response and by requestOpenEnevlope.
     * ToRedQuery and the open-failure link pass it on to PhysicalDetalisActivity.
     */
    private String recordIds = "";
    private String redNum = "";
    private int num = 3;// 评论 赞  领取记录的个数  默认3个，如果不是报包的话将关闭红包的其中两个。

    //打开领取红包
    private void requestOpenEnevlope() {
        // Asks the server to grab the envelope for the current user with grabType "1". A response
        // redType of "1" or "2" opens RedEnvelopeRecordActivity keyed by the post id. Any other
        // type opens PhysicalDetalisActivity with the grant details and the dialog's sender label.
        // Both paths then close the dialog and stop the spin.
        HashMap<String, String> params = new HashMap<>();
        params.put("communityId", bean.getId());// ID
        params.put("appUserId", App.sp.getString("userId", "") + "");
        params.put("redDesc", bean.getContent());
        params.put("grabType", "1");
        new BaseTaskCall<EnevlopeModel>(mContext,
                ServiceFactory.createServiceFrom(RequestApiService.class)
                        .openEnevlope(params)).handleResponse(new ResponseListener<EnevlopeModel>() {

            @Override
            public void onSuccess(EnevlopeModel enevlopeModel) {
                redNum = enevlopeModel.getRedNum();//红包数量
                recordIds = enevlopeModel.getRecordId();
                if ("2".equals(enevlopeModel.getRedType()) || "1".equals(enevlopeModel.getRedType())) {
                    Bundle bule = new Bundle();
                    bule.putString("recordIds", bean.getId());
                    bule.putString("gradType", "1");
                    bule.putString("sender_nickname", bean.getNickName());
                    bule.putString("sender_avatar", bean.getHeadPortrait());
                    Tools.changeActivity(mContext, RedEnvelopeRecordActivity.class, bule);
                } else {
                    Bundle bule = new Bundle();
                    bule.putString("key_type", "1");
                    bule.putString("redName", enevlopeModel.getRedName());
                    bule.putString("address", enevlopeModel.getAddress());
                    bule.putString("recordIds", enevlopeModel.getRecordId());
                    bule.putInt("redSurNum", enevlopeModel.getRedSurNum());
                    bule.putString("redNum", enevlopeModel.getRedNum());
                    bule.putString("resType", enevlopeModel.getResType());
                    bule.putString("key_name", textName.getText().toString());//名称
                    bule.putSerializable("key_bean", bean);
                    Tools.changeActivity(mContext, PhysicalDetalisActivity.class, bule);
                }
                CustomAlertDialog.dismissDialog();
                rotation.cancel();
            }

            @Override
            public void onFail() {
                // On failure the open button is replaced by the finished text, so the open action
                // is no longer offered in this dialog.
                btnEnevlope.setVisibility(View.GONE);
                text_enevlopeOver.setVisibility(View.VISIBLE);
                text_enevlope_overs.setVisibility(View.GONE);
                text_enevlope_overs.setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        Bundle bule = new Bundle();
                        bule.putSerializable("key_bean", bean);
                        bule.putString("recordIds", recordIds);
                        Tools.changeActivity(mContext, PhysicalDetalisActivity.class, bule);
                        CustomAlertDialog.dismissDialog();

                        rotation.cancel();
                    }
                });

            }
        });

    }


    private void initComments() {
        // Builds the comment adapter over comments_list. A tap on a comment opens the input panel
        // first, because sendReplyMessage clears the text box. It then records the tapped comment
        // as the reply target and shows an "@nick:" hint.
        comments_list = new ArrayList<>();
        commontAdapter = new DetailsBallBarCommontAdapter(mContext, comments_list);
        listViewComment.setAdapter(commontAdapter);
        listViewComment.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                sendReplyMessage();
                isReply = true;
                DetailsBallBarCommontAdapter adapter = (DetailsBallBarCommontAdapter) parent.getAdapter();
                commBean = (DetailsCommentBean.CommentBean) adapter.getItem(position);
                edit_Content.setHint("@" + commBean.getNickName() + ":");

            }
        });

    }

    private void initPraise() {
        // The like list starts hidden, and only the like tab of either row makes it visible.
        praise_ArrayList = new ArrayList<>();
        detailsPraiseAdapter = new DetailsBallBarPraiseAdapter(this, praise_ArrayList);
        listViewPraise.setAdapter(detailsPraiseAdapter);
        listViewPraise.setVisibility(View.GONE);
    }

    private void initEvnelope() {
        // The pickup-record list also starts hidden, and only the record tab of either row shows
        // it.
        praise_Evnelope = new ArrayList<>();
        detailsEvnelopeAdapter = new DetailsEvnelopeAdapter(this, praise_Evnelope);
        listView_radEnvelope.setAdapter(detailsEvnelopeAdapter);
        listView_radEnvelope.setVisibility(View.GONE);

    }

    private void requestDataForPraise() {
        // Loads the users who liked the post and rebuilds praise_ArrayList in place. The tab label
        // shows the loaded size, so a null datalist resets it to "赞  0". Failures are ignored and
        // leave the previous list and label.
        if (bean != null) {
            HashMap<String, String> params = new HashMap<>();
            params.put("communityId", bean.getId());// ID
            params.put("appUserId", App.sp.getString("userId", "") + "");
            ProgressDialogUtil.showProgressDialog(mContext, "正在加载。。。", true);
            new BaseTaskCall<JsonDataList<DetailsPraiseBean>>(mContext,
                    ServiceFactory.createServiceFrom(RequestApiService.class)
                            .getPraiseUserList(params)).handleResponse(new ResponseListener<JsonDataList<DetailsPraiseBean>>() {

                @Override
                public void onSuccess(JsonDataList<DetailsPraiseBean> list) {
                    praise_ArrayList.clear();
                    if (NotNull.isNotNull(list.getDatalist())) {
                        praise_ArrayList.addAll(list.getDatalist());
                        radioBtnpraise.setText("赞  " + praise_ArrayList.size());
                    } else {
                        radioBtnpraise.setText("赞  " + praise_ArrayList.size());
                        detailsPraiseAdapter.notifyDataSetChanged();
                    }
                    detailsPraiseAdapter.notifyDataSetChanged();

                }

                @Override
                public void onFail() {

                }
            });

        }

    }

    private void requestDataEvnelope() {
        // Pickup records are requested only for type "5" posts. For other posts no request is
        // sent, and the record list, already hidden, stays empty.
        if (bean != null) {
            if ("5".equals(bean.getType())) {// 领取信息
                HashMap<String, String> params = new HashMap<>();
                params.put("communityId", bean.getId());// ID
                params.put("appUserId", App.sp.getString("userId", "") + "");
                params.put("grabType", "1");
                params.put("pageLabel", "1");
                new BaseTaskCall<RedEnevlopeRecordListBean>(this,
                        ServiceFactory
                                .createServiceFrom(RequestApiService.class)
                                .redEnevlopeRecordList(params))
                        .handleResponse(new ResponseListener<RedEnevlopeRecordListBean>() {

                            @Override
                            public void onSuccess(RedEnevlopeRecordListBean bean) {
                                // Inside this callback, bean is the response parameter, which
                                // hides the post field of the same name.
                                praise_Evnelope.clear();
                                // Like the other loaders, this one checks getDatalist() for null
                                // before addAll.
                                if (NotNull.isNotNull(bean.getDatalist())) {
                                    praise_Evnelope.addAll(bean.getDatalist());
                                }
                                radioBtnRed.setText("领取记录  " + praise_Evnelope.size());
                                detailsEvnelopeAdapter.notifyDataSetChanged();

                            }

                            @Override
                            public void onFail() {

                            }
                        });
            }
        }

    }

    // 赞添加
    public void praise() {
        // Toggles the current user's like. A response goodsExist of "1" selects the pressed icon,
        // and anything else the normal one. The count is not changed locally: requestDataForPraise
        // reloads the list and rewrites the label from its size. A blank post id sends nothing.
        if (bean != null) {
            if (bean.getId().trim().length() != 0) {
                HashMap<String, String> params = new HashMap<>();
                params.put("communityId", bean.getId());// ID
                params.put("appUserId", App.sp.getString("userId", "") + "");
                new BaseTaskCall<PraiseBean>(
                        this,
                        ServiceFactory
                                .createServiceFrom(RequestApiService.class)
                                .updatePriase(params)).handleResponse(new ResponseListener<PraiseBean>() {

                    @Override
                    public void onSuccess(PraiseBean bean) {
                        ToastUtil.showLong(mContext, "操作成功");
                        if ("1".equals(bean.getGoodsExist())) {// 赞的图标
                            img_praise
                                    .setImageResource(R.drawable.icon_bar_praise_pressed);
                        } else {
                            img_praise
                                    .setImageResource(R.drawable.icon_bar_praise_normal);
                        }
                        requestDataForPraise();
                    }

                    @Override
                    public void onFail() {

                    }
                });
            }

        }
    }

    /**
     * 请求评论列表
     */
    private void requestData() {
        // Loads the first page (offset "1") of up to 100 comments and replaces comments_list with
        // it. No later pages are fetched, so a post with more comments shows only that first page.
        if (bean != null) {
            HashMap<String, String> params = new HashMap<>();
            params.put("communityId", bean.getId());// ID
            params.put("offset", "1");
            params.put("appUserId", App.sp.getString("userId", "") + "");
            params.put("numPerPage", "100");
            ProgressDialogUtil.showProgressDialog(mContext, "正在加载。。。", true);
            new BaseTaskCall(mContext,
                    ServiceFactory.createServiceFrom(RequestApiService.class)
                            .getBallBarCommentList(params))
                    .handleResponse(new ResponseListener<DetailsCommentBean>() {

                        @Override
                        public void onSuccess(DetailsCommentBean commentBean) {
                            // recordIds is taken from the comment response, so each comment reload
                            // also replaces the id that ToRedQuery passes on.
                            recordIds = commentBean.getRecordId();
                            comments_list.clear();
                            if (NotNull.isNotNull(commentBean.getDatalist())) {
                                comments_list.addAll(commentBean
                                        .getDatalist());
                                commontAdapter.notifyDataSetChanged();
                                radioBtnComment.setText("评论  " + comments_list.size());
                            } else {
                                commontAdapter.notifyDataSetChanged();
                                radioBtnComment.setText("评论  " + comments_list.size());
                            }
                        }

                        @Override
                        public void onFail() {


                        }
                    });
        }

    }

    // 发送评论
    private void sendComment(String content) {
        // Posts a top-level comment. On success it hides the keyboard using the focused view's
        // window token, reloads the comments and swaps the input panel back for the bottom bar. On
        // failure the panel and its text stay as they are.
        HashMap<String, String> params = new HashMap<>();
        params.put("communityId", bean.getId());// ID
        params.put("appUserId", App.sp.getString("userId", "") + "");
        params.put("commentContent", content);
        ProgressDialogUtil.showProgressDialog(mContext, "正在加载。。。", true);
        new BaseTaskCall(mContext,
                ServiceFactory.createServiceFrom(RequestApiService.class)
                        .sendCommentContent(params)).handleResponse(new ResponseListener() {

            @Override
            public void onSuccess(Object result) {
                ToastUtil.showLong(mContext, "操作成功");
                inputManager.hideSoftInputFromWindow(((Activity) mContext)
                        .getCurrentFocus().getApplicationWindowToken(), 0);
                requestData();
                linear_type.setVisibility(View.GONE);
                linear_Bottom.setVisibility(View.VISIBLE);

            }

            @Override
            public void onFail() {


            }
        });
    }

    // 回复评论
    private void sendRelayComment(String content) {
        // Follows the same flow as sendComment, but sets toUser to the author of the comment
        // tapped last, so commBean must already have been set by a comment item click.
        HashMap<String, String> params = new HashMap<>();
        params.put("communityId", bean.getId());// ID
        params.put("appUserId", App.sp.getString("userId", "") + "");
        params.put("commentContent", content);
        params.put("toUser", commBean.getAppUserId());
        ProgressDialogUtil.showProgressDialog(mContext, "正在加载。。。", true);
        new BaseTaskCall(mContext,
                ServiceFactory.createServiceFrom(RequestApiService.class)
                        .sendToUserCommentContent(params)).handleResponse(new ResponseListener() {

            @Override
            public void onSuccess(Object result) {
                ToastUtil.showLong(mContext, "操作成功");
                inputManager.hideSoftInputFromWindow(((Activity) mContext)
                        .getCurrentFocus().getApplicationWindowToken(), 0);
                requestData();
                linear_type.setVisibility(View.GONE);
                linear_Bottom.setVisibility(View.VISIBLE);

            }

            @Override
            public void onFail() {


            }
        });
    }

    /**
     * Back is handled on key release only. If the input panel is open and the bottom bar is gone,
     * back closes the panel and consumes the event. Otherwise it finishes the activity and still
     * passes the event on to super.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if ((event.getKeyCode() == KeyEvent.KEYCODE_BACK)
                && (event.getAction() == KeyEvent.ACTION_UP)) {
            if (linear_Bottom.getVisibility() == View.GONE
                    && linear_type.isShown()) {
                linear_type.setVisibility(View.GONE);
                linear_Bottom.setVisibility(View.VISIBLE);
                viewTitle.showInput(false);
                return true;
            } else {
                finish();
            }
        }
        return super.dispatchKeyEvent(event);
    }

    private void initmPtrFrameLayout() {
        // Pull-to-refresh reloads only the comments. The indicator is completed 500 ms after the
        // pull, right after the request is sent, and not when the response arrives. A pull may
        // start only when checkContentCanBePulledDown allows it for the scroll view.
        mPtrFrameLayout.setPtrHandler(new PtrHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                frame.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        requestData();
                        mPtrFrameLayout.refreshComplete();
                    }
                }, 500);
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, scrollview, header);
            }
        });

    }

    private void initRadioGroupApply(int nums) {
        // Gives both cursor images the width of one tab: a 1080 px screen gives 360 px with 3 tabs
        // and 540 px with 2. The width goes into the existing params, cast to
        // LinearLayout.LayoutParams, so both cursors must have LinearLayout parents.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) img_Cursor.getLayoutParams();
        layoutParams.width = DisplayUtil.getScreenWidthPx(mContext) / nums;
        LinearLayout.LayoutParams layoutParams1 = (LinearLayout.LayoutParams) imgCursorTop.getLayoutParams();
        layoutParams1.width = DisplayUtil.getScreenWidthPx(mContext) / nums;
    }

    private void initListener() {
        // Installs every click, check and scroll listener on the bound views. It runs after
        // getIntentData, so handlers that read bean see the post from the intent.
        btn_addfriend.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the author's profile, passing the author id under the key from
                // R.string.intent_key_friend_jid. The portrait handler below does the same, but
                // also rejects blank ids and the string "null".
                if (bean.getAppUserId() != null) {
                    Intent intent = new Intent();
                    intent.putExtra(mContext.getResources().getString(
                            R.string.intent_key_friend_jid), bean.getAppUserId());
                    intent.setClass(mContext, DetailUserInfoActivity.class);
                    mContext.startActivity(intent);
                }
            }
        });
        img_portrait.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != bean.getAppUserId() && !"null".equals(bean.getAppUserId()) && bean.getAppUserId().trim().length() > 0) {
                    Intent intent = new Intent();
                    intent.putExtra(mContext.getResources().getString(
                            R.string.intent_key_friend_jid), bean.getAppUserId());
                    intent.setClass(mContext, DetailUserInfoActivity.class);
                    mContext.startActivity(intent);
                }
            }
        });
        viewCollect.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // Opens the share dialog. The link is Config.getShareUrl() plus "type=7&id=" and
                // the post id. The preview image is the first list entry's imgUrl for type "2"
                // posts and its c_url for all others.
                ShareBean sbean = new ShareBean();
                sbean.setTitle("你也分享一下你的说说吧");
                sbean.setTextContent(bean.getContent());
                sbean.setContentUrl(Config.getShareUrl() + "type=7&id="+bean
                        .getId());
                if (bean.getList() != null && bean.getList().size() > 0 && bean.getList().get(0) != null) {
                    if ("2".equals(bean.getType())) {//照片
                        sbean.setPhotoUrl(Config.SERVER_IMAGE_DOWNLOAD + bean.getList().get(0).getImgUrl());
                    } else {
                        sbean.setPhotoUrl(Config.SERVER_IMAGE_DOWNLOAD + bean.getList().get(0).getC_url());
                    }
                }
                ShareUtil.showShareDialog(mContext, sbean);

            }
        });
        img_delete.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Deletion needs confirmation first. After a successful delete it broadcasts
                // BallFriendBarFragment.REFRESH_ACTION and closes this screen. A failed delete
                // changes nothing.
                CustomAlertDialog.showDialog(mContext, "是否确认删除该帖子", "确认", "取消", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        switch (which) {
                            case DialogInterface.BUTTON_POSITIVE:

                                HashMap<String, String> params = new HashMap<>();
                                params.put("communityId", bean.getId());// ID
                                params.put("appUserId", App.sp.getString("userId", "") + "");
                                ProgressDialogUtil.showProgressDialog(mContext, "正在加载", false);
                                new BaseTaskCall(
                                        mContext,
                                        ServiceFactory
                                                .createServiceFrom(
                                                        RequestApiService.class)
                                                .delBallBar(params))
                                        .handleResponse(new ResponseListener() {

                                            @Override
                                            public void onSuccess(
                                                    Object result) {
                                                ToastUtil
                                                        .showLong(
                                                                mContext,
                                                                "操作成功");
                                                Intent intent = new Intent();
                                                mContext.sendBroadcast(intent
                                                        .setAction(BallFriendBarFragment.REFRESH_ACTION));
                                                finish();

                                            }

                                            @Override
                                            public void onFail() {

                                            }
                                        });

                                break;

                        }
                        // The dialog is dismissed for both buttons, right after the delete request
                        // is started.
                        dialog.dismiss();
                    }
                });
            }
        });
        viewCommont.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // A plain comment clears the reply flag and any "@nick:" hint left by an earlier
                // reply before opening the panel.
                isReply = false;
                edit_Content.setHint("");
                sendReplyMessage();

            }
        });
        btn_submit.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                submit_ContentString = edit_Content.getText().toString();
                // Empty input sends nothing. The text box is not cleared here; sendReplyMessage
                // clears it the next time the panel opens.
                if (!TextUtils.isEmpty(submit_ContentString)) {
                    if (isReply) {
                        sendRelayComment(submit_ContentString);
                    } else {
                        sendComment(submit_ContentString);
                    }
                }
            }
        });
        edit_Content.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // Tapping the text box hides the emoji panel and resets the face button image.
                if (view_Face.isShown()) {
                    view_Face.setVisibility(View.GONE);
                    img_face.setImageResource(R.drawable.button_chat_face_selector);
                }
            }
        });
        radioGroupApply
                .setOnCheckedChangeListener(new OnCheckedChangeListener() {

                    @Override
                    public void onCheckedChanged(RadioGroup group,
                                                 int checkedId) {
                        // startX uses the old index, so it must be read before the switch changes
                        // index, and endX is read after the switch. With 360 px tabs, going from
                        // comments to records moves the cursor from 0 to 720 px.
                        int startX = index * img_Cursor.getWidth();
                        switch (checkedId) {
                            case R.id.view_details_radio_btn_comment:
                                index = 0;
                                listViewPraise.setVisibility(View.GONE);
                                listViewComment.setVisibility(View.VISIBLE);
                                listView_radEnvelope.setVisibility(View.GONE);
                                radioBtnComment.setChecked(true);
                                radioBtnpraise.setChecked(false);
                                radioBtnRed.setChecked(false);
                                break;
                            case R.id.view_details_radio_btn_praise:
                                index = 1;
                                // The like and record cases both set listViewPraise's height to
                                // the screen height minus 140 dp minus titleBarHeight. A 1920 px
                                // screen at density 3 with a 60 px title bar gives 1920 - 420 - 60
                                // = 1440 px.
                                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) listViewPraise
                                        .getLayoutParams();
                                layoutParams.height = DisplayUtil
                                        .getScreenHightPx(mContext)
                                        - DisplayUtil.dip2px(mContext, 140)
                                        - titleBarHeight;
                                listView_radEnvelope.setVisibility(View.GONE);
                                listViewPraise.setVisibility(View.VISIBLE);
                                listViewComment.setVisibility(View.GONE);
                                radioBtnpraise.setChecked(true);
                                radioBtnComment.setChecked(false);
                                radioBtnRed.setChecked(false);
                                break;
                            case R.id.view_details_radio_btn_red_envelopes:
                                index = 2;
                                RelativeLayout.LayoutParams layoutParamss = (RelativeLayout.LayoutParams) listViewPraise
                                        .getLayoutParams();
                                layoutParamss.height = DisplayUtil
                                        .getScreenHightPx(mContext)
                                        - DisplayUtil.dip2px(mContext, 140)
                                        - titleBarHeight;
                                listView_radEnvelope.setVisibility(View.VISIBLE);
                                listViewPraise.setVisibility(View.GONE);
                                listViewComment.setVisibility(View.GONE);
                                radioBtnpraise.setChecked(false);
                                radioBtnComment.setChecked(false);
                                radioBtnRed.setChecked(true);
                                break;
                        }
                        int endX = index * img_Cursor.getWidth();
                        // translateSlider always animates img_Cursor, whichever row triggered the
                        // change.
                        translateSlider(startX, endX);

                    }
                });
        viewPraise.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                praise();

            }
        });
        listViewComment.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Any comment-list scroll state other than idle closes the input panel and
                // restores the bottom bar. The keyboard itself is not hidden here.
                if (scrollState != AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
                    linear_type.setVisibility(View.GONE);
                    linear_Bottom.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem,
                                 int visibleItemCount, int totalItemCount) {

            }
        });
        img_face.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // Switches between the emoji panel and the keyboard. When the panel is showing, it
                // is hidden and the keyboard is requested for edit_Content. Otherwise
                // viewTitle.showInput(false) is called before the panel is shown.
                if (view_Face.isShown()) {
                    view_Face.setVisibility(View.GONE);
                    img_face.setImageResource(R.drawable.button_chat_face_selector);
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

                    imm.showSoftInput(edit_Content, 0);
                } else {
                    viewTitle.showInput(false);
                    view_Face.setVisibility(View.VISIBLE);
                }
            }
        });
        view_Face.setOnItemClickListener(new FaceViewPager.FaceClickListener() {

            @Override
            public void OnItemClick(FaceBean bean) {
                // Inserts the tapped emoji as an image span over its text pattern; addFace does
                // the work.
                addFace(bean.getResId(), bean.getName());
            }
        });
        view_Face.setOnItemLongClickListener(new FaceViewPager.FaceLongClickListener() {

            @Override
            public void onItemLongClick(FaceBean bean) {

            }
        });
        view_Face
                .setOnDeleteListener(new OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // 表情占11个字符，整体删除
                        int selection = edit_Content.getSelectionStart();
                        String msg = edit_Content.getText().toString();
                        // With the cursor at 0 nothing is deleted. At 11 or more, the 11
                        // characters before the cursor are tested with PatternUtil.isExpression
                        // and removed together if they match. Otherwise, or with fewer than 11
                        // characters before the cursor, one character is removed. With the cursor
                        // at 15 after a face code at 4..14, positions 4 to 14 are deleted.
                        if (selection >= 1) {
                            if (selection >= 11) {
                                String emoji = msg.substring(selection - 11, selection);
                                boolean isExpression = PatternUtil.isExpression(emoji);
                                if (isExpression) {
                                    edit_Content.getText().delete(selection - 11, selection);
                                    return;
                                }
                            }
                            edit_Content.getText().delete(selection - 1, selection);
                        }

                    }
                });
        radioGroupApplyTop
                .setOnCheckedChangeListener(new OnCheckedChangeListener() {

                    @Override
                    public void onCheckedChanged(RadioGroup group,
                                                 int checkedId) {
                        // The top row mirrors the inline row: it updates the same index and lists
                        // and also checks the inline buttons, so both rows stay on the same tab.
                        // Its cursor positions come from imgCursorTop's width, which
                        // initRadioGroupApply sets equal to img_Cursor's.
                        int startX = index * imgCursorTop.getWidth();
                        switch (checkedId) {
                            case R.id.details_ballbar_radio_btn_comment_top:
                                index = 0;
                                listViewPraise.setVisibility(View.GONE);
                                listViewComment.setVisibility(View.VISIBLE);
                                listView_radEnvelope.setVisibility(View.GONE);
                                radioBtnComment.setChecked(true);
                                radioBtnpraise.setChecked(false);
                                break;
                            case R.id.details_ballbar_radio_btn_praise_top:
                                index = 1;
                                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) listViewPraise
                                        .getLayoutParams();
                                layoutParams.height = DisplayUtil
                                        .getScreenHightPx(mContext)
                                        - DisplayUtil.dip2px(mContext, 140)
                                        - titleBarHeight;
                                listViewPraise.setVisibility(View.VISIBLE);
                                listViewComment.setVisibility(View.GONE);
                                listView_radEnvelope.setVisibility(View.GONE);
                                radioBtnpraise.setChecked(true);
                                radioBtnComment.setChecked(false);
                                break;
                            case R.id.view_details_radio_btn_red_envelopes_top:
                                index = 2;
                                RelativeLayout.LayoutParams layoutParamss = (RelativeLayout.LayoutParams) listViewPraise
                                        .getLayoutParams();
                                layoutParamss.height = DisplayUtil
                                        .getScreenHightPx(mContext)
                                        - DisplayUtil.dip2px(mContext, 140)
                                        - titleBarHeight;
                                listViewPraise.setVisibility(View.GONE);
                                listViewComment.setVisibility(View.GONE);
                                listView_radEnvelope.setVisibility(View.VISIBLE);
                                // The record case checks radioBtnRed, matching the inline group's
                                // behaviour.
                                radioBtnRed.setChecked(true);
                                radioBtnComment.setChecked(false);
                                break;
                        }
                        int endX = index * imgCursorTop.getWidth();
                        translateSlider(startX, endX);

                    }
                });

    }

    /**
     * 在edittext 添加表情
     */
    private void addFace(int resId, String pattern) {
        // Appends the emoji at the end of the text, not at the cursor. The face bitmap is scaled
        // to a 20 dp square and attached as an ImageSpan over the first 11 characters of pattern,
        // so pattern must be at least 11 characters long or setSpan throws. The delete handler
        // relies on the same 11-character length.
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), resId);
        bitmap = Bitmap.createScaledBitmap(bitmap,
                DisplayUtil.dip2px(mContext, 20),
                DisplayUtil.dip2px(mContext, 20), true);
        ImageSpan imageSpan = new ImageSpan(this, bitmap);
        SpannableString spannableString = new SpannableString(pattern);
        spannableString.setSpan(imageSpan, 0, 11, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        edit_Content.append(spannableString);
    }

    /**
     * 添加动画
     */
    private void translateSlider(int startX, int endX) {
        // Slides img_Cursor horizontally from startX to endX in 200 ms. fillAfter keeps the cursor
        // drawn at endX after the animation, because the view's layout position itself does not
        // change.
        TranslateAnimation animation = new TranslateAnimation(startX, endX, 0,
                0);
        animation.setDuration(200);
        animation.setFillAfter(true);
        img_Cursor.startAnimation(animation);
        img_Cursor.startAnimation(animation);
    }

    public void sendReplyMessage() {
        // Opens the input panel in place of the bottom bar, with an empty text box and no emoji
        // panel. The box is made focusable before requestFocus, because requestFocus has no effect
        // on a view that cannot take focus. The keyboard is requested only once the box has focus.
        view_Face.setVisibility(View.GONE);
        edit_Content.setText("");
        linear_type.setVisibility(View.VISIBLE);
        linear_Bottom.setVisibility(View.GONE);
        edit_Content.setFocusable(true);
        edit_Content.setFocusableInTouchMode(true);
        edit_Content.requestFocus();
        inputManager.showSoftInput(edit_Content, 0);
    }

    //红包领取查询
    private void ToRedQuery() {
        // Queries the envelope state for the current user with grabType "1". A state of "1" opens
        // a result screen without a dialog: PhysicalDetalisActivity with the stored recordIds when
        // redType is anything but "-1", "1" or "2", and RedEnvelopeRecordActivity keyed by the
        // post id otherwise. Any other state opens the envelope dialog with an empty message.
        HashMap<String, String> params = new HashMap<>();
        params.put("communityId", bean.getId());// ID
        params.put("appUserId", App.sp.getString("userId", "") + "");
        params.put("grabType", "1");
        new BaseTaskCall<RedStateModel>(mContext,
                ServiceFactory.createServiceFrom(RequestApiService.class).enevlopeState(params))
                .handleResponse(new ResponseListener<RedStateModel>() {

                    @Override
                    public void onSuccess(RedStateModel redStateModel) {
                        if ("1".equals(redStateModel.getRedState())) {//已领取

                            if (!"-1".equals(bean.getRedType())&& !"2".equals(bean.getRedType())&& !"1".equals(bean.getRedType())) {//领取记录
                                Bundle bule = new Bundle();
                                bule.putString("recordIds", recordIds);
                                bule.putSerializable("key_bean", bean);
                                Tools.changeActivity(mContext, PhysicalDetalisActivity.class, bule);
                                CustomAlertDialog.dismissDialog();
                            } else {
                                Bundle bule = new Bundle();
                                bule.putString("recordIds", bean.getId());
                                bule.putString("gradType", "1");
                                bule.putString("sender_nickname", bean.getNickName());
                                bule.putString("sender_avatar", bean.getHeadPortrait());
                                Tools.changeActivity(mContext, RedEnvelopeRecordActivity.class, bule);

                            }
                        } else {
                            showEnevlopeDialog(redStateModel.getRedState(), "");

                        }
                    }

                    @Override
                    public void onFail() {
                    }

                });
    }


}
