/*
 * Tests `BaseTaskCall.handleResponse` against its three outcomes: data returned, the server
 * refusing, and no server reachable. `send` opens a progress dialog, runs one call and waits for
 * either callback. It then checks that the dialog has been closed.
 */
package com.quavalia.golf.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.app.Dialog;

import com.quavalia.golf.bean.AccountModel;
import com.quavalia.golf.service.BaseTaskCall;
import com.quavalia.golf.service.RequestApiService;
import com.quavalia.golf.service.RequestClient;
import com.quavalia.golf.service.ServiceFactory;
import com.quavalia.golf.utils.ProgressDialogUtil;

import golfserver.AccountApi;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/** BaseTaskCall's three outcomes; the progress dialog closes on each. */
public class BaseTaskCallTest extends WalletTestBase {

    /**
     * Outcomes of the current call: the data from `onSuccess`, or the string "fail" from `onFail`.
     */
    private final List<Object> got = new ArrayList<>();

    private void send(Activity activity, Call<? extends com.quavalia.golf.bean.JsonResult> call) {
        // Cleared so that `got.get(0)` is always this call's result.
        got.clear();
        ProgressDialogUtil.showProgressDialog(activity, "加载中...", false);
        // The dialog is captured before the call starts, so the closing check is made on this same
        // dialog.
        Dialog dialog = ShadowDialog.getLatestDialog();
        new BaseTaskCall<>(activity, call).handleResponse(new BaseTaskCall.ResponseListener<Object>() {
            @Override
            public void onSuccess(Object data) {
                got.add(data);
            }

            @Override
            public void onFail() {
                got.add("fail");
            }
        });
        waitFor(() -> !got.isEmpty());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void successGivesTheData_refusalShowsTheInfo_noServerFails() {
        // The user is added on the server directly, not logged in through the app; the id is
        // passed explicitly to each call.
        String userId = AccountApi.addUser(server, "13600000077", "a123456").get("id").toString();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RequestApiService api = ServiceFactory.createServiceFrom(RequestApiService.class);

        send(activity, api.getWalletDetail(userId));
        // A new wallet's balance is "0.00".
        assertEquals("0.00", ((AccountModel) got.get(0)).getAccountSpare());

        // "12ab56" contains letters, so the server refuses it; `onFail` runs and the server's
        // message is shown as a toast.
        send(activity, api.setPayPassword(userId, "12ab56"));
        assertEquals("fail", got.get(0));
        assertEquals("支付密码须为6位数字", toast());

        // Nothing is expected to listen on port 9 of the loopback address, so the call fails to
        // connect, giving the third outcome.
        RequestApiService nowhere = new Retrofit.Builder().baseUrl("http://127.0.0.1:9/golfUp/")
                .addConverterFactory(GsonConverterFactory.create()).client(new RequestClient()).build()
                .create(RequestApiService.class);
        send(activity, nowhere.getWalletDetail(userId));
        assertEquals("fail", got.get(0));
        assertEquals("网络连接失败，请检查网络", toast());
    }
}
