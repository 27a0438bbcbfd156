/*
 * Shows a bottom sheet of five share targets and passes the chosen platform's ShareSDK name,
 * together with the ShareBean given at construction, to ShareUtil.showShare. It keeps the plain
 * Context and builds the AlertDialog from it directly, so no Activity cast is made. The view and
 * dialog are created once. showDialog attaches the view after showing, and every click, whether a
 * share or cancel, ends in closeDialog.
 */
package com.quavalia.golf.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.quavalia.golf.R;
import com.quavalia.golf.bean.ShareBean;
import com.quavalia.golf.utils.ShareUtil;

public class ShareDialog implements View.OnClickListener {
    private Context context;
    private View mDialogView;
    private AlertDialog dialog;
    private Button btnCancel;
    private TextView qqBtn, qzoneBtn, weChatBtn, sinaBtn, momentsBtn;
    /**
     * Content to share, fixed at construction; every platform button shares this same bean.
     */
    private ShareBean bean;


    public ShareDialog(Context context, ShareBean bean) {
        this.context = context;
        this.bean = bean;
        initView(context);
    }

    public void initView(Context context) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mDialogView = inflater.inflate(R.layout.dialog_share, null);
        btnCancel = (Button) mDialogView.findViewById(R.id.select_btn_cancel);
        qqBtn = (TextView) mDialogView.findViewById(R.id.share_dialog_QQ);
        qzoneBtn = (TextView) mDialogView.findViewById(R.id.share_dialog_qzone);
        weChatBtn = (TextView) mDialogView.findViewById(R.id.share_dialog_wechat);
        sinaBtn = (TextView) mDialogView.findViewById(R.id.share_dialog_sina);
        momentsBtn = (TextView) mDialogView.findViewById(R.id.share_dialog_moments);
        btnCancel.setOnClickListener(this);
        qqBtn.setOnClickListener(this);
        qzoneBtn.setOnClickListener(this);
        weChatBtn.setOnClickListener(this);
        sinaBtn.setOnClickListener(this);
        momentsBtn.setOnClickListener(this);
        // Built from the stored Context directly; showDialog later fills it with mDialogView.
        dialog = new AlertDialog.Builder(context).create();
    }

    @Override
    public void onClick(View v) {
        // Each id maps one TextView to one platform constant. A new platform needs a view in the
        // layout, a listener in initView and a case here.
        switch (v.getId()) {
            case R.id.share_dialog_QQ:
                ShareUtil.showShare(context, QQ.NAME, bean);
                break;
            case R.id.share_dialog_wechat:
                ShareUtil.showShare(context, Wechat.NAME, bean);
                break;
            case R.id.share_dialog_sina:
                ShareUtil.showShare(context, SinaWeibo.NAME, bean);
                break;
            case R.id.share_dialog_qzone:
                ShareUtil.showShare(context, QZone.NAME, bean);
                break;
            case R.id.share_dialog_moments:
                ShareUtil.showShare(context, WechatMoments.NAME, bean);
                break;
        }
        // Runs for every click, so the sheet closes whether a share was started or cancel was
        // pressed.
        closeDialog();
    }

    /**
     * 弹出对话框
     */
    public void showDialog() {
        // Does nothing while the dialog is already showing. The view is set after show because
        // AlertDialog installs its own content on show; the window then spans the width at the
        // bottom with the AnimBottom animation.
        if (dialog != null && !dialog.isShowing()) {

            dialog.show();
            dialog.setContentView(mDialogView);
            Window w = dialog.getWindow();
            w.setWindowAnimations(R.style.AnimBottom);
            w.setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            WindowManager.LayoutParams lp = w.getAttributes();
            lp.gravity = Gravity.BOTTOM;
            w.setAttributes(lp);
        }
    }

    /**
     * 关闭弹出框
     */
    public void closeDialog() {
        // Does nothing when the dialog is not showing; the dialog and its view stay for the next
        // showDialog.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
