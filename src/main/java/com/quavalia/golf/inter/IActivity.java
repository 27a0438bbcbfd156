/*
 * Activity lifecycle hooks for setup, parameter reading, button binding and a default request,
 * plus Handler message handling.
 */
package com.quavalia.golf.inter;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

public interface IActivity extends Handler.Callback{

	public void defaultRequest();
	
	public void onCreateInfo(Bundle savedInstanceState);

	public void initActivity(Bundle savedInstanceState);

	public void getParams_2();

	public void bindBtnEvent();

	@Override
	public boolean handleMessage(Message msg);

}
