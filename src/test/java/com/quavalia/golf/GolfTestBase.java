package com.quavalia.golf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.inputmethodservice.KeyboardView;
import android.os.Looper;
import android.widget.Button;
import android.widget.EditText;

import com.quavalia.golf.activity.MainActivity;
import com.quavalia.golf.activity.page5.LoginActivity;

import golfserver.AccountApi;
import golfserver.GolfServer;

import java.time.Duration;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.Callable;

import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

/**
 * The base of the app's tests: the replacement server runs in this process, and the app's settings
 * point at it before the app's classes load.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class GolfTestBase {

    /**
     * Static, so the server is started once per test JVM and shared by every test class. Tests
     * therefore find accounts from earlier tests, which is why newPhone checks for them.
     */
    protected static final GolfServer server = startServer();

    /** The login password of the users that newUser makes. */
    protected static final String PASSWORD = "golf2024";
    private static final Random RANDOM = new Random();

    private static GolfServer startServer() {
        // Retrofit delivers its replies on the main looper when it sees Android's VM, as on a device.
        System.setProperty("java.vm.name", "Dalvik");
        GolfServer s = GolfServer.start();
        // Set after the start because the base URL is known only then; both settings point at the
        // same server.
        System.setProperty("golf.server", s.baseUrl());
        System.setProperty("golf.files", s.baseUrl());
        return s;
    }

    /** Runs the main looper until the condition holds: replies of the server arrive on it. */
    protected static void waitFor(Callable<Boolean> condition) {
        // The limit is wall-clock time. Between idles the loop sleeps 10 ms, so work on other
        // threads has time to post to the main looper.
        long end = System.currentTimeMillis() + 10000;
        try {
            while (true) {
                shadowOf(Looper.getMainLooper()).idle();
                if (condition.call()) {
                    return;
                }
                if (System.currentTimeMillis() > end) {
                    // fail throws an AssertionError, an Error and not an Exception, so it passes
                    // the catch below unchanged.
                    fail("timed out");
                }
                Thread.sleep(10);
            }
        } catch (Exception e) {
            // Exceptions from the condition or from the sleep are wrapped, so callers need no
            // throws clause.
            throw new AssertionError(e);
        }
    }

    /** Lets the given time pass on the main looper (delays the screens post). */
    protected static void passTime(long millis) {
        // Advances the looper's clock and runs what was posted for that span; no real time passes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** A phone number that no account on the server has yet. */
    protected static String newPhone() {
        String phone;
        do {
            // "135" and eight zero-padded digits make 11 digits; 42 gives 13500000042. It is drawn
            // again until no account has it.
            phone = "135" + String.format("%08d", RANDOM.nextInt(100000000));
        } while (AccountApi.byPhone(server, phone) != null);
        return phone;
    }

    /** A new account with this nickname (and a phone number no other account has). */
    protected static Map<String, Object> newUser(String nick) {
        Map<String, Object> u = AccountApi.addUser(server, newPhone(), PASSWORD);
        u.put("nickName", nick);
        return u;
    }

    protected static String id(Map<String, Object> row) {
        return String.valueOf(row.get("id"));
    }

    /** Logs the user in on the login screen, as a person would; returns the intent of the main screen it starts. */
    protected static Intent logIn(Map<String, Object> user) {
        final LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_login_name)).setText(String.valueOf(user.get("phoneNum")));
        ((EditText) login.findViewById(R.id.et_login_password)).setText(PASSWORD);
        login.findViewById(R.id.btn_login).performClick();
        waitFor(login::isFinishing);
        // Fails when the app refused the login, before the started intent is read.
        assertEquals(id(user), App.sp.getString("userId", ""));
        // This takes the intent off the queue; a later call sees the next one.
        Intent main = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        return main;
    }

    /** Logs the user in on the login screen and opens the main screen it starts. */
    protected static MainActivity openMain(Map<String, Object> user) {
        return Robolectric.buildActivity(MainActivity.class, logIn(user)).setup().get();
    }

    /** A new user, logged in on the login screen as the app does; returns the user's row on the server. */
    protected static Map<String, Object> newUserLoggedIn() {
        Map<String, Object> user = newUser("球友");
        logIn(user);
        return user;
    }

    /**
     * Types the pay password on PayPasswordDialog's number pad (the sixth digit enables pay), presses pay
     * and lets the half second pass after which some pay screens send the request.
     */
    protected static void enterPayPassword(String digits) {
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        KeyboardView pad = dialog.findViewById(R.id.keyboard_view);
        // The pad's listener is fetched by reflection, and keys go straight to it instead of
        // through touches.
        KeyboardView.OnKeyboardActionListener keys = ReflectionHelpers.callInstanceMethod(pad, "getOnKeyboardActionListener");
        for (char c : digits.toCharArray()) {
            keys.onKey(c == '0' ? 58 : c, null);
        }
        Button pay = dialog.findViewById(R.id.btn_gopay);
        assertTrue(pay.isEnabled());
        pay.performClick();
        // 600 ms covers the half second with room to spare.
        passTime(600);
    }
}
