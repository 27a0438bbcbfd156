package com.quavalia.golf.mine;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.hyphenate.chat.EMChatServer;
import com.quavalia.golf.GolfTestBase;
import com.quavalia.golf.R;
import com.quavalia.golf.activity.page5.LoginActivity;

import golfserver.AccountApi;

import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** The Mine tab's tests: a new user on the server, logged in on the login screen as the app does. */
public abstract class MineTestBase extends GolfTestBase {

    private static final AtomicLong phones = new AtomicLong(15800000000L);

    /** A phone number that no account on the server has yet. */
    protected static String newPhone() {
        String phone;
        do {
            phone = String.valueOf(phones.incrementAndGet());
        } while (AccountApi.byPhone(server, phone) != null);
        return phone;
    }

    protected static Map<String, Object> loggedIn() {
        EMChatServer.get().clear();
        String phone = newPhone();
        Map<String, Object> user = AccountApi.addUser(server, phone, "golf2024");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.et_login_name, phone);
        type(login, R.id.et_login_password, "golf2024");
        login.findViewById(R.id.btn_login).performClick();
        waitFor(login::isFinishing);
        nextStarted(); // MainActivity
        return user;
    }

    protected static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    protected static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    protected static String className(Intent intent) {
        return intent == null ? null : intent.getComponent().getClassName();
    }
}
