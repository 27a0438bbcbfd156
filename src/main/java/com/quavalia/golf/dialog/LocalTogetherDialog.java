/*
 * Bottom-sheet of actions for an outing shown on LocalTogetherDetailsActivity: switch registration
 * off or on, delete the outing, or cancel. The isOpen flag sets the toggle button's label and
 * decides which value is sent. Each action first opens a CustomAlertDialog confirmation and closes
 * this sheet right away. The request reaches activity.requestEndApply only from the confirmation
 * callback. changeStateByIsOpen keeps the flag and the label in step after the activity learns the
 * new state.
 */
package com.quavalia.golf.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager.LayoutParams;
import android.widget.Button;

import com.quavalia.golf.R;
import com.quavalia.golf.activity.page1.LocalTogetherDetailsActivity;
import com.quavalia.golf.view.CustomAlertDialog;

public class LocalTogetherDialog implements OnClickListener {
    private Context context;
    private LocalTogetherDetailsActivity activity;

    private AlertDialog dialog;
    private View mDialogView;
    private Button btnCancel;
    private Button end_apply, delete_apply;
    private boolean isOpen;

    /**
     * context is used to inflate the layout and to show the confirmations. activity receives the
     * requests. isOpen is the starting registration state.
     */
    public LocalTogetherDialog(Context context, LocalTogetherDetailsActivity activity, boolean isOpen) {
        this.context = context;
        this.activity = activity;
        this.isOpen = isOpen;
        initView(context);
    }

    public void initView(Context context) {
        mDialogView = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
                R.layout.dialog_local_together, null);
        btnCancel = (Button) mDialogView.findViewById(R.id.btn_cancel);
        end_apply = (Button) mDialogView.findViewById(R.id.btn_end_apply);
        delete_apply = (Button) mDialogView.findViewById(R.id.btn_delete_apply);
        btnCancel.setOnClickListener(this);
        end_apply.setOnClickListener(this);
        delete_apply.setOnClickListener(this);
        // When registration is open the toggle button offers to end it, and when it is closed the
        // button offers to open it.
        if (isOpen) {
            end_apply.setText("结束报名");
        } else {
            end_apply.setText("开启报名");
        }
        dialog = new AlertDialog.Builder(context).create();
    }

    /**
     * Call this once the new state is known, so the next toggle sends the opposite value and shows
     * the matching label.
     */
    public void changeStateByIsOpen(boolean isOpen) {
        this.isOpen = isOpen;
        if (isOpen) {
            end_apply.setText("结束报名");
        } else {
            end_apply.setText("开启报名");
        }
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.btn_end_apply:
                // The prompt text follows the current state, just like the button label.
                String str;
                if (isOpen) {
                    str = "确认结束约球";
                } else {
                    str = "确认开启约球";
                }
                CustomAlertDialog.showDialog(context, str, "取消", "确认", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        // A request is made only when the callback reports BUTTON_NEGATIVE. Any
                        // other button just dismisses the confirmation.
                        switch (which) {
                            case DialogInterface.BUTTON_NEGATIVE:
                                // isOpen is read when the user confirms, not when the sheet was
                                // clicked. For example, with isOpen true the call is
                                // requestEndApply("0", null) to end registration, and with isOpen
                                // false it is ("1", null) to reopen it. A null second argument
                                // means no deletion.
                                if (isOpen) {
                                    activity.requestEndApply("0", null);
                                } else {
                                    activity.requestEndApply("1", null);
                                }
                                break;

                            default:
                                break;
                        }
                        dialog.dismiss();
                    }
                });

                break; // 结束报名or开启报名
            case R.id.btn_delete_apply:
                CustomAlertDialog.showDialog(context, "确认删除约球", "取消", "确认", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        switch (which) {
                            case DialogInterface.BUTTON_NEGATIVE:
                                // The first argument is null and the second is "1", which marks
                                // this as the delete request rather than a state toggle.
                                activity.requestEndApply(null, "1");
                                break;

                            default:
                                break;
                        }
                        dialog.dismiss();
                    }
                });

                break; // 删除约球
            default:
                break;
        }
        // The sheet closes on every press, before the user answers the confirmation, which lives
        // on as a separate dialog.
        closeDialog();
    }

    public void showDialog() {

        // As in the other sheets, the content is set after show() because AlertDialog installs its
        // own layout on first show.
        if (dialog != null && !dialog.isShowing()) {
            dialog.show();
            dialog.setContentView(mDialogView);
            Window w = dialog.getWindow();
            w.setWindowAnimations(R.style.AnimBottom);
            w.setLayout(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            LayoutParams lp = w.getAttributes();
            lp.gravity = Gravity.BOTTOM;
            w.setAttributes(lp);
        }

    }

    public void closeDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
