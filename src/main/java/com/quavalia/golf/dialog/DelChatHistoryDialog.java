/*
 * Bottom-sheet confirmation that deletes one chat conversation through the Hyphenate EMClient. The
 * conversation id comes in through the constructor. Confirm deletes it directly, and either button
 * closes the sheet. Nothing is reported back to the caller, so any screen listing conversations
 * has to refresh on its own.
 */
package com.quavalia.golf.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager.LayoutParams;
import android.widget.Button;

import com.hyphenate.chat.EMClient;
import com.quavalia.golf.R;

public class DelChatHistoryDialog implements View.OnClickListener {
    private Activity activity;
    private AlertDialog mDialog;
    private View mDialogView;
    private Button btnConfirm;
    private Button btnCancel;
    private Context mContext;

    private String jId;

    /**
     * The context must be an Activity, since the cast throws otherwise. noId names the
     * conversation to delete.
     */
    public DelChatHistoryDialog(Context context, String noId) {
        activity = (Activity) context;
        jId = noId;
        mContext = context;
        initView(context);
    }

    public void initView(Context context) {
        mDialogView = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
                R.layout.dialog_select_del_chat_history, null);
        btnConfirm = (Button) mDialogView.findViewById(R.id.btn_confirm);
        btnCancel = (Button) mDialogView.findViewById(R.id.btn_cancel);
        btnConfirm.setOnClickListener(this);
        btnCancel.setOnClickListener(this);
        mDialog = new AlertDialog.Builder(activity).create();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.btn_confirm:
            // Passing true also removes the stored messages, not just the conversation entry. The
            // call runs on the click thread.
            EMClient.getInstance().chatManager().deleteConversation(jId, true);
            break;
        }
        // Both buttons fall through to this point, so the sheet always closes.
        closeDialog();
    }

    public void showSelectDialog() {
        // The content is set after show() because AlertDialog installs its own layout when first
        // shown. The guard keeps a second call from re-laying out a visible sheet.
        if (mDialog != null && !mDialog.isShowing()) {
            mDialog.show();
            mDialog.setContentView(mDialogView);
            Window w = mDialog.getWindow();
            w.setWindowAnimations(R.style.AnimBottom);
            w.setLayout(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            LayoutParams lp = w.getAttributes();
            lp.gravity = Gravity.BOTTOM;
            w.setAttributes(lp);
        }
    }

    /**
     * This method is private, so only a button press can dismiss the sheet from this class.
     */
    private void closeDialog() {
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }
}
