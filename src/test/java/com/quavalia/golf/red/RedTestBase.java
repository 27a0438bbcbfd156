package com.quavalia.golf.red;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;

import com.quavalia.golf.App;
import com.quavalia.golf.GolfTestBase;
import com.quavalia.golf.R;
import com.quavalia.golf.activity.page5.LoginActivity;

import golfserver.AccountApi;

import java.util.Map;
import java.util.Random;

import org.robolectric.Robolectric;

/** Users of the red-envelope tests: made in the server's table, logged in on the login screen. */
public abstract class RedTestBase extends GolfTestBase {

    static final String PASSWORD = "golf2024";
    private static final Random RANDOM = new Random();

    /** A new account with this nickname (and a phone number no other account has). */
    static Map<String, Object> newUser(String nick) {
        String phone;
        do {
            phone = "137" + String.format("%08d", RANDOM.nextInt(100000000));
        } while (AccountApi.byPhone(server, phone) != null);
        Map<String, Object> u = AccountApi.addUser(server, phone, PASSWORD);
        u.put("nickName", nick);
        return u;
    }

    static String id(Map<String, Object> row) {
        return String.valueOf(row.get("id"));
    }

    /** Logs the user in on the login screen, as a person would. */
    static void logIn(Map<String, Object> user) {
        final LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_login_name)).setText(String.valueOf(user.get("phoneNum")));
        ((EditText) login.findViewById(R.id.et_login_password)).setText(PASSWORD);
        login.findViewById(R.id.btn_login).performClick();
        waitFor(login::isFinishing);
        assertEquals(id(user), App.sp.getString("userId", ""));
    }
}
