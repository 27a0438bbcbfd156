/*
 * Bottom sheet with a scroll picker filled from the caller's list of strings, which returns the
 * chosen entry through a Handler. The constructor stores the list before initView, so the picker
 * is filled with the caller's data. Confirm sends message 44 with the selected text and index,
 * then closes. Cancel only closes, and no other path dismisses the sheet.
 */
package com.quavalia.golf.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager.LayoutParams;
import android.widget.Button;

import com.quavalia.golf.R;
import com.quavalia.golf.view.ScrollerNumberPicker;

import java.util.ArrayList;

public class PackageTypeSelectDialog implements View.OnClickListener{
	
	private Activity activity;
	private AlertDialog dialog;
	private View mDialogView;
	private Handler mHandler;
	private Button btnConfirm;
	private Button btnCancel;
	private ScrollerNumberPicker mPicker;
	
	/**
	 * The empty list is replaced in the constructor before initView reads it, and the caller's
	 * list is used as given.
	 */
	private ArrayList<String> timeDataList = new ArrayList<String>();

	/**
	 * The context must be an Activity, because the cast throws for any other Context.
	 */
	public PackageTypeSelectDialog(Context context,Handler handler , ArrayList<String> data) {
		activity = (Activity) context;
		mHandler = handler;
		timeDataList = data;
		initView(context);
	}
	
	private void initView(Context context) {
		mDialogView = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
				R.layout.dialog_select_package_type, null);
		
		
		btnConfirm = (Button) mDialogView.findViewById(R.id.btn_confirm);
		btnCancel = (Button) mDialogView.findViewById(R.id.btn_cancel);
		mPicker = (ScrollerNumberPicker) mDialogView.findViewById(R.id.mpicker);
		mPicker.setData(timeDataList);
		mPicker.setDefault(1);
		btnConfirm.setOnClickListener(this); // 确认
		btnCancel.setOnClickListener(this); // 取消
		dialog = new AlertDialog.Builder(activity).create();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		
		case R.id.btn_confirm:
			String selected = mPicker.getSelectedText();
			int selectedItem = mPicker.getSelected();
			System.out.println(selectedItem);
			
			// The caller reads what == 44, obj as the selected String and arg1 as its index. For
			// example, picking the third entry gives arg1 = 2 together with that entry's text.
			Message msg = new Message();
			msg.what = 44 ;
			msg.obj = selected ;
			msg.arg1 = selectedItem ;
			mHandler.sendMessage(msg);
			closeDialog();

			break; 
		case R.id.btn_cancel:
			closeDialog();
			break;
		}
	}
	
	


	
	public void showPickDialog(){
		
		// The content is set after show() because AlertDialog installs its own layout on first
		// show. The guard keeps a visible sheet from being laid out again.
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
	
	/**
	 * Only the two button paths in onClick call this method.
	 */
	private void closeDialog() {
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}
	}
}
