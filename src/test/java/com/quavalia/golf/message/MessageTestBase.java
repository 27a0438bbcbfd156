package com.quavalia.golf.message;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.hyphenate.chat.EMChatServer;
import com.quavalia.golf.App;
import com.quavalia.golf.GolfTestBase;
import com.quavalia.golf.R;
import com.quavalia.golf.activity.MainActivity;
import com.quavalia.golf.activity.page5.LoginActivity;

import golfserver.AccountApi;

import java.util.Map;
import java.util.Random;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Users of the message tests: made in the server's table, logged in on the login screen. */
public abstract class MessageTestBase extends GolfTestBase {

    static final String PASSWORD = "golf2024";
    private static final Random RANDOM = new Random();

    /** A fresh chat service: no accounts, contacts, groups or conversations from another test. */
    @Before
    public void freshChat() {
        EMChatServer.get().clear();
    }

    /** A new account with this nickname (and a phone number no other account has). */
    static Map<String, Object> newUser(String nick) {
        String phone;
        do {
            phone = "135" + String.format("%08d", RANDOM.nextInt(100000000));
        } while (AccountApi.byPhone(server, phone) != null);
        Map<String, Object> u = AccountApi.addUser(server, phone, PASSWORD);
        u.put("nickName", nick);
        return u;
    }

    static String id(Map<String, Object> row) {
        return String.valueOf(row.get("id"));
    }

    /** Logs the user in on the login screen, as a person would; returns the main screen it opens. */
    static MainActivity logIn(Map<String, Object> user) {
        final LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_login_name)).setText(String.valueOf(user.get("phoneNum")));
        ((EditText) login.findViewById(R.id.et_login_password)).setText(PASSWORD);
        login.findViewById(R.id.btn_login).performClick();
        waitFor(login::isFinishing);
        assertEquals(id(user), App.sp.getString("userId", ""));
        Intent main = nextStarted();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        return Robolectric.buildActivity(MainActivity.class, main).setup().get();
    }

    /** Opens the message tab of the main screen. */
    static void messageTab(MainActivity main) {
        main.findViewById(R.id.main_rb_message).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** The next activity started by any screen, or null. */
    static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Starts the activity that the intent names, as Android would. */
    static <T extends android.app.Activity> T open(Class<T> cls, Intent intent) {
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup().get();
    }
}
