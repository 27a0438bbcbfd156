/*
 * Runs one Retrofit call asynchronously with enqueue and turns the JsonResult reply into a single
 * listener call. On both the response and the failure path, the progress dialog is dismissed
 * first; if the calling Activity is destroyed nothing more happens, otherwise a message is shown
 * when there is one and onSuccess or onFail is called once.
 */
package com.quavalia.golf.service;

import android.app.Activity;
import android.content.Context;

import com.quavalia.golf.bean.JsonResult;
import com.quavalia.golf.utils.Mcontact;
import com.quavalia.golf.utils.NotNull;
import com.quavalia.golf.utils.ProgressDialogUtil;
import com.quavalia.golf.utils.ToastUtil;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Sends a call of RequestApiService and hands its reply to a listener: the data on status 10000,
 * onFail() with the server's message otherwise. The progress dialog is closed on every outcome.
 */
public class BaseTaskCall<T> {

    public interface ResponseListener<T> {
        void onSuccess(T t);

        void onFail();
    }

    private final Context context;
    private final Call<? extends JsonResult> call;

    public BaseTaskCall(Context context, Call<? extends JsonResult> call) {
        this.context = context;
        this.call = call;
    }

    /**
     * call is typed with a wildcard so that any JsonResult subtype fits; the cast lets it be
     * enqueued with one Callback, and the data cast to the caller's type is not checked at runtime
     * here.
     */
    @SuppressWarnings("unchecked")
    public <R> void handleResponse(final ResponseListener<R> listener) {
        ((Call<JsonResult>) call).enqueue(new Callback<JsonResult>() {
            @Override
            public void onResponse(Call<JsonResult> call, Response<JsonResult> response) {
                ProgressDialogUtil.dismissProgressDialog();
                if (isGone()) {
                    return;
                }
                JsonResult body = response.body();
                // Success needs an HTTP success code, a parsed body and a status equal to
                // Mcontact.SUCCESS_CODE; an HTTP 200 with any other status counts as a failure.
                if (response.isSuccessful() && body != null && body.getStatus() == Mcontact.SUCCESS_CODE) {
                    listener.onSuccess((R) body.getData());
                    return;
                }
                // With no body a generic text is shown; a body whose info is empty fails without a
                // toast.
                if (body == null) {
                    ToastUtil.showShortToast(context, "服务器连接异常。。");
                } else if (NotNull.isNotNull(body.getInfo())) {
                    ToastUtil.showShortToast(context, body.getInfo());
                }
                listener.onFail();
            }

            @Override
            public void onFailure(Call<JsonResult> call, Throwable t) {
                // Reached when the request could not complete, for example on a network error.
                ProgressDialogUtil.dismissProgressDialog();
                if (isGone()) {
                    return;
                }
                ToastUtil.showShortToast(context, "网络连接失败，请检查网络");
                listener.onFail();
            }
        });
    }

    // A destroyed screen has its bound views released: its listener is not called any more.
    private boolean isGone() {
        // Only Activity contexts are checked; for any other context the listener is always called.
        return context instanceof Activity && ((Activity) context).isDestroyed();
    }
}
