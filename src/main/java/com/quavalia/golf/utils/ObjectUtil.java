/*
 * Parses a server response string carried in Message.obj and checks its status field against
 * Mcontact.SUCCESS_CODE. The Gson methods toast a resource message on empty or unparseable input,
 * and the status-checking ones toast the server's info text when status is 0. Those return true or
 * the parsed object only on success. The org.json methods pull out single fields, return null for
 * null or unparseable input and never toast.
 */
package com.quavalia.golf.utils;

import android.content.Context;
import android.os.Message;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.quavalia.golf.R;
import com.quavalia.golf.bean.JsonResultCode;

import org.json.JSONException;
import org.json.JSONObject;

public class ObjectUtil {

	/**
	 * 判断错误码
	 */
	public static boolean getGsonResult(Context mContext, Message msg) {
		// The cast sits outside the try, so msg.obj must be a String or null.
		String result = (String) msg.obj;
		if (NotNull.isNotNull(result)) {
			try {
				JsonResultCode jrc = new Gson().fromJson(result,
						JsonResultCode.class);
				return judgeCode(mContext, jrc);
			} catch (Exception e) {
				ToastUtil.showLongToast(mContext, R.string.wrong_json_format);
				e.printStackTrace();
			}
		} else {
			ToastUtil.showLongToast(mContext, R.string.cannot_get_data);
		}
		return false;
	}

	/**
	 * 根据返回code判断是否正确
	 */
	private static boolean judgeCode(Context mContext, JsonResultCode jrc) {
		// A null code object, as Gson returns for the text null, gets an error toast; statuses
		// other than success and 0 return false with no message.
		if (!NotNull.isNotNull(jrc)) {
			ToastUtil.showLongToast(mContext, R.string.responseerror);
		} else {
			switch (jrc.getStatus()) {
			case Mcontact.SUCCESS_CODE:
				System.out.println("777777777777777777");
				return true;
			case 0:
				ToastUtil.showLong(mContext, jrc.getInfo());
				break;
			default:
				break;

			}
		}
		return false;
	}

	public static <T> T getGsonResult(Context mContext,TypeToken<T> tt,Message msg) {
		String result = (String) msg.obj;
		if (NotNull.isNotNull(result)) {
			try {
				JsonResultCode jrc = new Gson().fromJson(result, JsonResultCode.class);
				System.out.println("4444444444444444");
				return judgeCode(mContext,jrc,tt,result);
			} catch (Exception e) {
				ToastUtil.showLongToast(mContext, R.string.wrong_json_format);
				e.printStackTrace();
			}
		} else {
			ToastUtil.showLongToast(mContext, R.string.cannot_get_data);
		}
		return null;
	}

	/**
	 * On success the whole result is parsed again into T, so the TypeToken must describe the full
	 * envelope, not just its data.
	 */
	public static <T> T judgeCode(Context mContext, JsonResultCode jrc,
			TypeToken<T> tt,String result) {
		T t = null;
		if(!NotNull.isNotNull(jrc)) {
			ToastUtil.showLongToast(mContext, R.string.responseerror);
		} else {
			switch (jrc.getStatus()) {
			case Mcontact.SUCCESS_CODE:
				System.out.println("5555555555555555555");
				t = new Gson().fromJson(result, tt.getType());
				break;
			case 0:
				ToastUtil.showLong(mContext, jrc.getInfo());
				break;
			default:
				break;
			}
		}
		return t;
	}

	/**
	 * Does no status check: any parseable body is returned, whatever its status.
	 */
	public static <T> T getGsonResult(Context mContext,Class<T> c,Message msg) {
		String result = (String) msg.obj;
		if (NotNull.isNotNull(result)) {
			try {
				return new Gson().fromJson(result, c);
			} catch (Exception e) {
				ToastUtil.showLongToast(mContext, R.string.wrong_json_format);
				e.printStackTrace();
			}
		}else{
			ToastUtil.showLongToast(mContext, R.string.cannot_get_data);
		}
		return null;
	}

	public static String getDataInfo(Context mContext,Message msg) {
		String result = (String) msg.obj;
		if (result == null) {
			return null;
		}
		try {
			JSONObject object = new JSONObject(result);
			// A missing status reads as 0 via optInt and counts as failure; optString gives ""
			// when info is absent.
			if (object.optInt("status") != Mcontact.SUCCESS_CODE) {
				return object.optString("info");
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return null;
	}

	public static String getData(Context mContext,Message msg) {
		String result = (String) msg.obj;
		if (result == null) {
			return null;
		}
		try {
			JSONObject object = new JSONObject(result);
			// Returns the data field as text, so a nested object or array comes back as its JSON
			// text.
			if (object.optInt("status") == Mcontact.SUCCESS_CODE) {
				return object.optString("data");
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return null;
	}

	public static String getInfo(Context mContext, Message msg) {
		String result = (String) msg.obj;
		String info=null;
		if (result == null) {
			return null;
		}
		// Returns info whatever the status; null only for null or unparseable input.
		try {
			JSONObject object = new JSONObject(result);
			if (object.optInt("status") == Mcontact.SUCCESS_CODE) {
				 info=object.optString("info");
			}else{
				  info=object.optString("info");
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return info;
	}
}
