/*
 * Shows a loading dialog with a message and keeps it in a static field, so a later call from
 * anywhere can dismiss it. Showing a new dialog first closes the previous one. A separate helper
 * builds a two-button alert whose buttons share one listener.
 */
package com.quavalia.golf.utils;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.quavalia.golf.R;

/**
 * 加载中的对话框：同一时间只有一个，新的替换旧的
 */
public class ProgressDialogUtil {

	/**
	 * The one tracked dialog, or null. It keeps its context reachable until it is dismissed.
	 */
	private static Dialog progressDialog;

	public static void showProgressDialog(Context context, String msg, boolean cancelable) {
		// Closing first keeps at most one tracked dialog.
		dismissProgressDialog();
		View view = LayoutInflater.from(context).inflate(R.layout.progressdialog, null);
		TextView text = (TextView) view.findViewById(R.id.progressdialog_text);
		text.setText(msg);
		Dialog dialog = new Dialog(context, R.style.loading);
		dialog.setContentView(view);
		dialog.setCancelable(cancelable);
		// Touches outside never cancel it; only the back key does, and only when cancelable is
		// true.
		dialog.setCanceledOnTouchOutside(false);
		dialog.show();
		progressDialog = dialog;
	}

	/**
	 * 关闭加载框；没有显示或它的页面已经不在时什么也不做
	 */
	public static void dismissProgressDialog() {
		Dialog dialog = progressDialog;
		// Cleared before dismissing, so a repeated call or a failed dismiss never sees the same
		// dialog again.
		progressDialog = null;
		if (dialog != null && dialog.isShowing()) {
			try {
				// Dismissing after the owning window has gone throws IllegalArgumentException,
				// which is swallowed here.
				dialog.dismiss();
			} catch (IllegalArgumentException e) {
				// 页面已经销毁，窗口不在了
			}
		}
	}

	/**
	 * 两个按钮的提示框，点击时回调listener（which为BUTTON_POSITIVE或BUTTON_NEGATIVE）
	 */
	public static void alertDialog(String title, String msg, String positive, String negative,
			DialogInterface.OnClickListener listener, Context context) {
		// Both buttons report through the same listener, which tells them apart by its which
		// argument.
		new AlertDialog.Builder(context).setTitle(title).setMessage(msg)
				.setPositiveButton(positive, listener)
				.setNegativeButton(negative, listener)
				.show();
	}
}
