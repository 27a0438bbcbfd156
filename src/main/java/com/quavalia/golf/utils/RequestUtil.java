/*
 * Sends legacy server requests and reports each outcome to the caller's Handler as a Message whose
 * obj holds the response text. GET calls go through a lazily created RequestClient. Uploads and
 * downloads go through xUtils HttpUtils. A failure of any kind arrives as Mcontact.FAILCODE with a
 * readable reason, so callers handle success and failure in one handleMessage.
 */
package com.quavalia.golf.utils;

import android.os.Handler;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.HttpHandler;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.quavalia.golf.configs.Config;
import com.quavalia.golf.service.RequestClient;

import java.io.File;
import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 旧接口（"UserAction.xxx" 形式的方法名）的请求、文件上传和下载。
 * 结果以 handler.obtainMessage(what, 返回内容) 发给调用者；失败时 what 为 Mcontact.FAILCODE (-1)，
 * obj 为错误说明，调用者的 default 分支照样关闭进度框。
 */
public class RequestUtil {

	/**
	 * Eager singleton; its only instance method is download.
	 */
	private static final RequestUtil INSTANCE = new RequestUtil();

	/** 与 Retrofit 接口相同的 msg={...} 改写 */
	private static RequestClient client;

	public static RequestUtil getInstance() {
		return INSTANCE;
	}

	/**
	 * GET Config.server + 方法名（或完整地址），参数照 RequestClient 改写为 msg={...}。
	 */
	public static void request(String methodOrUrl, Map<String, String> params, final Handler handler, final int what) {
		try {
			// Text starting with http is taken as a full URL; anything else is appended to
			// Config.server, so UserAction.login becomes Config.server followed by
			// UserAction.login. An invalid result makes HttpUrl.get throw
			// IllegalArgumentException, which is caught below.
			HttpUrl.Builder url = HttpUrl.get(methodOrUrl.startsWith("http") ? methodOrUrl : Config.server + methodOrUrl).newBuilder();
			// Each entry becomes a query parameter, percent-encoded by HttpUrl; a null map throws
			// and is reported as a failure.
			for (Map.Entry<String, String> e : params.entrySet()) {
				url.addQueryParameter(e.getKey(), e.getValue());
			}
			// enqueue runs the call on an OkHttp background thread, so the handler is the only
			// route back to the caller's thread.
			client().newCall(new Request.Builder().url(url.build()).build()).enqueue(new Callback() {
				@Override
				public void onFailure(Call call, IOException e) {
					handler.obtainMessage(Mcontact.FAILCODE, "请求服务器失败，请稍后重试").sendToTarget();
				}

				@Override
				public void onResponse(Call call, Response response) throws IOException {
					// The body is read before the status check; for any code other than 200 it is
					// discarded and a generic message is sent instead.
					String body = response.body().string();
					if (response.code() == 200) {
						handler.obtainMessage(what, body).sendToTarget();
					} else {
						handler.obtainMessage(Mcontact.FAILCODE, "服务器连接异常。。").sendToTarget();
					}
				}
			});
		} catch (RuntimeException e) {
			// Errors raised while building the request are sent to the handler before this method
			// returns, in the same form as network failures.
			handler.obtainMessage(Mcontact.FAILCODE, String.valueOf(e)).sendToTarget();
		}
	}

	/**
	 * 上传（multipart：ft、lt、fileData），返回内容为 "状态:路径"。
	 */
	public static void request(String url, RequestParams params, final Handler handler, final int what) {
		new HttpUtils().send(url, params, new RequestCallBack<String>() {
			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				// The response string is passed through unparsed.
				handler.obtainMessage(what, responseInfo.result).sendToTarget();
			}

			@Override
			public void onFailure(HttpException error, String msg) {
				// On failure obj holds the message xUtils supplies.
				handler.obtainMessage(Mcontact.FAILCODE, msg).sendToTarget();
			}
		});
	}

	/**
	 * 下载 url 到文件 target，进度与结果在主线程回调。
	 */
	public HttpHandler<File> download(String url, String target, boolean autoResume, boolean autoRename,
			RequestCallBack<File> callBack) {
		// The returned HttpHandler can be used to cancel the download.
		return new HttpUtils().download(url, target, autoResume, autoRename, callBack);
	}

	/**
	 * synchronized so concurrent first calls create only one client.
	 */
	private static synchronized RequestClient client() {
		if (client == null) {
			client = new RequestClient();
		}
		return client;
	}
}
