package com.quavalia.golf.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.quavalia.golf.GolfTestBase;
import com.quavalia.golf.bean.LoginUserInfoModel;

import golfserver.AccountApi;

import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Request;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/**
 * The rules that every request rests on: how RequestClient writes msg, and how BaseTaskCall tells a
 * success from a refusal.
 */
public class NetworkRulesTest extends GolfTestBase {

    private static String sent(String url) {
        return new RequestClient().newCall(new Request.Builder().url(url).build()).request().url().toString();
    }

    @Test
    public void requestClientWritesTheQueryAsMsg() {
        assertEquals("http://h/a.do?msg={}", sent("http://h/a.do"));
        assertEquals("http://h/a.do?msg={phoneNum:%22138%22}", sent("http://h/a.do?phoneNum=138"));
        assertEquals("http://h/a.do?msg={a:%221%22,b:%22%22,lon%20:%222.5%22,}", sent("http://h/a.do?a=1&b=-1&lon%20=2.5"));
    }

    @Test
    public void baseTaskCallHandsOnTheDataOnlyOnStatus10000() {
        AccountApi.addUser(server, "13700000001", "golf2024");
        final Object[] got = new Object[2];
        BaseTaskCall.ResponseListener<LoginUserInfoModel> listener = new BaseTaskCall.ResponseListener<LoginUserInfoModel>() {
            @Override
            public void onSuccess(LoginUserInfoModel data) {
                got[0] = data;
            }

            @Override
            public void onFail() {
                got[1] = "fail";
            }
        };
        android.app.Activity activity = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        new BaseTaskCall<>(activity, ServiceFactory.createServiceFrom(RequestApiService.class).userLogin(login("13700000001", "wrong1"))).handleResponse(listener);
        waitFor(() -> got[1] != null);
        assertNull(got[0]);
        assertEquals("密码错误", ShadowToast.getTextOfLatestToast());

        new BaseTaskCall<>(activity, ServiceFactory.createServiceFrom(RequestApiService.class).userLogin(login("13700000001", "golf2024"))).handleResponse(listener);
        waitFor(() -> got[0] != null);
        assertEquals("13700000001", ((LoginUserInfoModel) got[0]).getC_phone_num());
    }

    private static Map<String, String> login(String phone, String password) {
        Map<String, String> params = new LinkedHashMap<String, String>();
        params.put("phoneNum", phone);
        params.put("password", password);
        return params;
    }
}
