/*
 * Shows a bottom-anchored dialog with a scrolling list of half-hour time slots and reports the
 * chosen slot to the caller's Handler. The constructor inflates the layout, fills the picker with
 * 32 fixed slots from 4:00-4:30 to 19:30-20:00, preselects one, and creates an empty AlertDialog.
 * showDatePickDialog opens it and only then installs the view and window layout. Confirm sends the
 * selected slot text as a message and closes the dialog, while Cancel only closes it.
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
import android.view.WindowManager;
import android.widget.Button;

import com.quavalia.golf.R;
import com.quavalia.golf.view.ScrollerNumberPicker;

import java.sql.Date;
import java.text.SimpleDateFormat;
import java.util.ArrayList;

public class TimeSelectDialog implements View.OnClickListener
{
	/*
	 * 确定，取消按钮
	 */
	private Button btnConfirm, btnCancel;

	private AlertDialog dialog;
	private View mDialogView;
	
	private ScrollerNumberPicker timePicker;
	private Activity activity;
	private ArrayList<String> timeDataList=new ArrayList<String>();
	private Handler mHandler;

	public TimeSelectDialog(Context context, Handler handler)
	{
		// The context must be an Activity, or this cast throws ClassCastException.
		activity=(Activity)context;
		mHandler=handler;
		initView(context);
	}

	private void initView(Context context)
	{
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		mDialogView = inflater.inflate(R.layout.dialog_select_activies_time,
				null);
		btnConfirm = (Button) mDialogView.findViewById(R.id.btn_confirm);
		btnCancel = (Button) mDialogView.findViewById(R.id.btn_cancel);
		timePicker=(ScrollerNumberPicker) mDialogView.findViewById(R.id.timepicker);
		
		
		//赋予数据
		timeDataList.add("4:00-4:30");
		timeDataList.add("4:30-5:00");
		timeDataList.add("5:00-5:30");
		timeDataList.add("5:30-6:00");
		timeDataList.add("6:00-6:30");
		timeDataList.add("6:30-7:00");
		timeDataList.add("7:00-7:30");
		timeDataList.add("7:30-8:00");
		timeDataList.add("8:00-8:30");
		timeDataList.add("8:30-9:00");
		timeDataList.add("9:00-9:30");
		timeDataList.add("9:30-10:00");
		timeDataList.add("10:00-10:30");
		timeDataList.add("10:30-11:00");
		timeDataList.add("11:00-11:30");
		timeDataList.add("11:30-12:00");
		timeDataList.add("12:00-12:30");
		timeDataList.add("12:30-13:00");
		timeDataList.add("13:00-13:30");
		timeDataList.add("13:30-14:00");
		timeDataList.add("14:00-14:30");
		timeDataList.add("14:30-15:00");
		timeDataList.add("15:00-15:30");
		timeDataList.add("15:30-16:00");
		timeDataList.add("16:00-16:30");
		timeDataList.add("16:30-17:00");
		timeDataList.add("17:00-17:30");
		timeDataList.add("17:30-18:00");
		timeDataList.add("18:00-18:30");
		timeDataList.add("18:30-19:00");
		timeDataList.add("19:00-19:30");
		timeDataList.add("19:30-20:00");
		
		timePicker.setData(timeDataList);
		// Index 3 preselects the fourth slot, "5:30-6:00".
		timePicker.setDefault(3);

		btnConfirm.setOnClickListener(this);
		btnCancel.setOnClickListener(this);

		// The dialog starts without content, and mDialogView is attached in showDatePickDialog
		// after show().
		dialog = new AlertDialog.Builder(activity).create();
		
	}
	
	public void getCurrentDateAndTime()
	{
		Date currntDate=new Date(System.currentTimeMillis());
		SimpleDateFormat formatter = new SimpleDateFormat("HH-mm");
		formatter.format(currntDate);
	}

	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
		case R.id.btn_cancel:
			closeDialog();
			break;

		case R.id.btn_confirm:
			String activityTime=timePicker.getSelectedText();
			Message msg = new Message();
            // The receiving Handler tells this result apart by what == 44, and obj carries slot
            // text such as "5:30-6:00". The handler passed to the constructor must be non-null,
            // because it is called here without a check.
            msg.what = 44;
			msg.obj= activityTime;
			mHandler.sendMessage(msg);
			closeDialog();
			break;
		default:
			break;
		}
	}

	public void showDatePickDialog()
	{
		// The guard keeps a second call from re-showing a dialog that is already visible.
		if (null != dialog && !dialog.isShowing())
		{
			dialog.show();
			// The content view is set after show() because AlertDialog installs its own layout
			// when it is first shown, which would replace a view set earlier.
			dialog.setContentView(mDialogView);
			Window w = dialog.getWindow();
			w.setWindowAnimations(R.style.AnimBottom);
			w.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
			WindowManager.LayoutParams lp = w.getAttributes();
			lp.gravity = Gravity.BOTTOM;
			w.setAttributes(lp);
		}
	}

	private void closeDialog()
	{
		// Dismissing only while showing makes repeated close calls harmless.
		if (null != dialog && dialog.isShowing())
		{
			dialog.dismiss();
		}
	}
}
