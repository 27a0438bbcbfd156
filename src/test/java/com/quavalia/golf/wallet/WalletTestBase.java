package com.quavalia.golf.wallet;

import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.quavalia.golf.App;
import com.quavalia.golf.GolfTestBase;
import com.quavalia.golf.R;
import com.quavalia.golf.activity.page5.LoginActivity;

import golfserver.AccountApi;

import java.util.Random;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** The wallet's tests: each starts with a new account, logged in through LoginActivity as the app does. */
public abstract class WalletTestBase extends GolfTestBase {

    private static final Random RANDOM = new Random();

    /** Registers a new phone on the server, logs it in on LoginActivity; returns the user's id. */
    public static String newUserLoggedIn() {
        String phone;
        do {
            phone = String.format("139%08d", RANDOM.nextInt(100000000));
        } while (AccountApi.byPhone(server, phone) != null);
        AccountApi.addUser(server, phone, "a123456");
        App.clearSp();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_login_name)).setText(phone);
        ((EditText) login.findViewById(R.id.et_login_password)).setText("a123456");
        assertTrue(login.findViewById(R.id.btn_login).performClick());
        waitFor(() -> App.sp.getBoolean("logined", false));
        return App.sp.getString("userId", "");
    }

    public static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }
}
