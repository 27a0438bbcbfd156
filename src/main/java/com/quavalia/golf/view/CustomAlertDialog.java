/*
 * Builds and shows app-styled dialogs through static calls, keeping the current one in a static
 * field so each new show first dismisses the previous. The message form fills a shared layout with
 * an optional title, message, content view and one or two buttons whose clicks go to a single
 * listener; the content form shows a caller's view as the whole dialog. Both end in show, which
 * sets the cancel rules and a width of 85% of the screen.
 */
package com.quavalia.golf.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.quavalia.golf.R;
import com.quavalia.golf.utils.DisplayUtil;

/**
 * 自定义的对话框，同一时间只有一个。第一个按钮回调BUTTON_POSITIVE，第二个回调BUTTON_NEGATIVE；
 * 点击按钮不会自动关闭，由回调自己dismiss。
 */
public class CustomAlertDialog {

	/**
	 * The dialog last shown, or null; a Dialog holds the Context it was built with.
	 */
	private static Dialog mDialog;

	/** 提示文字和两个按钮 */
	public static void showDialog(Context context, String msg, String positive, String negative,
			DialogInterface.OnClickListener listener) {
		showDialog(context, null, null, msg, positive, negative, listener);
	}

	/**
	 * 内容view、标题、提示文字可为null（不显示）；negative为null时只有一个按钮
	 */
	public static void showDialog(Context context, View content, String title, String msg, String positive,
			String negative, final DialogInterface.OnClickListener listener) {
		// Closes any earlier dialog so only this one stays tracked.
		dismissDialog();
		final Dialog dialog = new Dialog(context, R.style.MyAlertDialog);
		View root = LayoutInflater.from(context).inflate(R.layout.custom_dialog_layout, null);

		TextView txtTitle = (TextView) root.findViewById(R.id.custom_dialog_title);
		setTextOrHide(txtTitle, title);
		TextView txtMsg = (TextView) root.findViewById(R.id.custom_dialog_msg);
		setTextOrHide(txtMsg, msg);
		FrameLayout layoutContent = (FrameLayout) root.findViewById(R.id.custom_dialog_content);
		if (content != null) {
			// A view may have one parent, so content is detached from any earlier one before being
			// added; addView throws otherwise.
			if (content.getParent() != null) {
				((ViewGroup) content.getParent()).removeView(content);
			}
			layoutContent.addView(content);
		} else {
			layoutContent.setVisibility(View.GONE);
		}

		Button btnPositive = (Button) root.findViewById(R.id.custom_dialog_btn_positive);
		btnPositive.setText(positive);
		btnPositive.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// With a null listener neither button does anything, and since show makes this
				// form cancelable but not on outside touch, only the back key closes it.
				if (listener != null) {
					listener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
				}
			}
		});
		Button btnNegative = (Button) root.findViewById(R.id.custom_dialog_btn_negative);
		// The line between the buttons is hidden with the second button so one button stands
		// alone.
		if (negative == null) {
			btnNegative.setVisibility(View.GONE);
			root.findViewById(R.id.custom_dialog_btn_line).setVisibility(View.GONE);
		} else {
			btnNegative.setText(negative);
			btnNegative.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (listener != null) {
						listener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
					}
				}
			});
		}
		show(context, dialog, root, true, false);
	}

	/**
	 * 整个对话框是content；cancelable为true时点外面也能关闭
	 */
	public static void showDialog(Context context, View content, Boolean cancelable) {
		dismissDialog();
		if (content.getParent() != null) {
			((ViewGroup) content.getParent()).removeView(content);
		}
		// Boolean.TRUE.equals turns a null cancelable into false; back always cancels, the flag
		// only governs outside touches.
		show(context, new Dialog(context, R.style.MyAlertDialog), content, true, Boolean.TRUE.equals(cancelable));
	}

	private static void show(Context context, Dialog dialog, View view, boolean cancelable, boolean outside) {
		dialog.setContentView(view);
		dialog.setCancelable(cancelable);
		dialog.setCanceledOnTouchOutside(outside);
		Window window = dialog.getWindow();
		if (window != null) {
			WindowManager.LayoutParams lp = window.getAttributes();
			// Integer math; e.g. a 1080px screen gives 1080 * 85 / 100 = 918px. Height is left as
			// the window has it.
			lp.width = DisplayUtil.getScreenWidthPx(context) * 85 / 100;
			window.setAttributes(lp);
		}
		dialog.show();
		// Tracked only after show returns, so a show that throws leaves the field null.
		mDialog = dialog;
	}

	private static void setTextOrHide(TextView textView, String text) {
		// Null or empty text hides the view so it takes no space.
		if (text == null || text.length() == 0) {
			textView.setVisibility(View.GONE);
		} else {
			textView.setText(text);
		}
	}

	public static void dismissDialog() {
		// Cleared before dismissing, so a second call finds nothing to dismiss.
		Dialog dialog = mDialog;
		mDialog = null;
		// A dialog that is no longer showing is just dropped.
		if (dialog != null && dialog.isShowing()) {
			try {
				dialog.dismiss();
			} catch (IllegalArgumentException e) {
				// 页面已经销毁
			}
		}
	}
}
