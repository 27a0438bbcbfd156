/*
 * Offers a bottom sheet with three buttons: take a photo, pick a local image, or cancel. The view
 * and AlertDialog are built once in the constructor and reused across showImagePickDialog calls.
 * Each button click first dismisses the dialog. For the two photo buttons it then hands the
 * Activity to PhotoUtils to open the camera or the local image source.
 */
package com.quavalia.golf.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;

import com.quavalia.golf.R;
import com.quavalia.golf.utils.PhotoUtils;

public class PhotoSelectedDialog implements View.OnClickListener {
    private Activity activity;
    private View mDialogView;
    private Button btnTakePhoto, btnSelectPhoto, btnCancel;
    private AlertDialog photoDialog;

    public PhotoSelectedDialog(Context context) {
        // The context must be an Activity, because PhotoUtils is given the Activity to open the
        // camera or the local image source.
        activity = (Activity) context;
        initView(context);
    }

    public void initView(Context context) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mDialogView = inflater.inflate(R.layout.dialog_select_image, null);
        btnTakePhoto = (Button) mDialogView.findViewById(R.id.select_btn_take_photo);
        btnSelectPhoto = (Button) mDialogView.findViewById(R.id.select_btn_photo);
        btnCancel = (Button) mDialogView.findViewById(R.id.select_btn_cancel);
        btnTakePhoto.setOnClickListener(this);
        btnSelectPhoto.setOnClickListener(this);
        btnCancel.setOnClickListener(this);
        // Created empty; showImagePickDialog sets its content after showing it.
        photoDialog = new AlertDialog.Builder(activity).create();
    }

    @Override
    public void onClick(View v) {
        // In both photo cases, the sheet is dismissed before PhotoUtils is called.
        switch (v.getId()) {
            case R.id.select_btn_cancel:
                closeDialog();
                break;
            case R.id.select_btn_take_photo:
                closeDialog();
                PhotoUtils.openCameraImage(activity);
                break;
            case R.id.select_btn_photo:
                closeDialog();
                PhotoUtils.openLocalImage(activity);
                break;
        }
    }

    /**
     * 弹出拍照对话框
     */
    public void showImagePickDialog() {
        // Shows only when not already showing. The content is set after show because AlertDialog
        // installs its own layout when shown; the window then spans the width, fits the content
        // height and sits at the bottom.
        if (photoDialog != null && !photoDialog.isShowing()) {

            photoDialog.show();
            photoDialog.setContentView(mDialogView);
            Window w = photoDialog.getWindow();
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
    private void closeDialog() {
        // Private, so outside code cannot dismiss the sheet through this class; only the three
        // buttons call it.
        if (photoDialog != null && photoDialog.isShowing()) {
            photoDialog.dismiss();
        }
    }

}
