/*
 * Drives the account screens against the replacement server. Each test builds an activity, types
 * into its fields, clicks, runs the main looper with waitFor or passTime, and then checks toasts,
 * the next started activity, the values saved in App.sp or the user rows on the server. Phone
 * numbers come from newPhone, so rows left by other tests do not collide.
 */
package com.quavalia.golf.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import com.hyphenate.chat.EMChatServer;
import com.quavalia.golf.App;
import com.quavalia.golf.GolfTestBase;
import com.quavalia.golf.R;
import com.quavalia.golf.activity.MainActivity;
import com.quavalia.golf.activity.PageGuideActivity;
import com.quavalia.golf.activity.WelcomeActivity;
import com.quavalia.golf.activity.page5.ForgetPassWordActivity;
import com.quavalia.golf.activity.page5.LoginActivity;
import com.quavalia.golf.activity.page5.RegisterActivity;

import golfserver.AccountApi;

import java.security.Permission;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The account entry as a new user meets it: the first start, registering, logging in, the
 * forgotten password, third-party login and leaving from the login screen.
 */
public class AccountTest extends GolfTestBase {

    /**
     * Clears the chat server before every test so state from an earlier test does not carry over.
     */
    @Before
    public void clearChat() {
        EMChatServer.get().clear();
    }

    /**
     * Takes the next activity start recorded for the application, or null when none is left; each
     * call consumes one.
     */
    private static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /**
     * Tolerates null, so a missing start fails assertEquals with null instead of throwing.
     */
    private static String className(Intent intent) {
        return intent == null ? null : intent.getComponent().getClassName();
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
    }

    /** Logs in on the login screen; returns the screen. */
    private static LoginActivity login(String phone, String password) {
        // The click only sends the request; callers wait for the outcome themselves.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.et_login_name, phone);
        type(login, R.id.et_login_password, password);
        click(login, R.id.btn_login);
        return login;
    }

    @Test
    public void firstStartShowsTheGuideThenLoginAndLaterStartsGoOnByLoginState() {
        // Two seconds of looper time let the welcome screen's delayed start fire; on a first start
        // it goes to the guide and stores guide_first.
        Robolectric.buildActivity(WelcomeActivity.class).setup();
        passTime(2000);
        Intent guide = nextStarted();
        assertEquals(PageGuideActivity.class.getName(), className(guide));
        assertTrue(App.sp.getBoolean("guide_first", false));

        PageGuideActivity guideScreen = Robolectric.buildActivity(PageGuideActivity.class, guide).setup().get();
        View enter = guideScreen.findViewById(R.id.guide_btn_enter);
        // The enter button starts hidden; the test pages to index 2 before clicking it.
        assertEquals(View.GONE, enter.getVisibility());
        ((ViewPager) guideScreen.findViewById(R.id.guide)).setCurrentItem(2);
        enter.performClick();
        assertEquals(LoginActivity.class.getName(), className(nextStarted()));
        assertTrue(guideScreen.isFinishing());

        // A second start, guide already seen but not logged in, goes to login.
        Robolectric.buildActivity(WelcomeActivity.class).setup();
        passTime(2000);
        assertEquals(LoginActivity.class.getName(), className(nextStarted()));

        // With logined stored, the welcome screen skips login and opens the main screen.
        App.editor.putBoolean("logined", true).commit();
        Robolectric.buildActivity(WelcomeActivity.class).setup();
        passTime(2000);
        assertEquals(MainActivity.class.getName(), className(nextStarted()));
    }

    @Test
    public void registerChecksThePhoneAndThePasswordAndTheServerHoldsTheNewUser() {
        final String phone = newPhone();
        final RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        // A seven-digit number is refused on the screen with the phone error toast, before any
        // request.
        type(register, R.id.et_register_mobile, "1380000");
        click(register, R.id.btn_next_step);
        assertEquals("手机号码输入有误", ShadowToast.getTextOfLatestToast());

        type(register, R.id.et_register_mobile, phone);
        click(register, R.id.btn_next_step);
        // Confirms the dialog shown before the code is sent; the second step appears once the
        // server replies.
        ShadowDialog.getLatestDialog().findViewById(R.id.custom_dialog_btn_positive).performClick();
        waitFor(() -> register.findViewById(R.id.register_layout_nextstep).getVisibility() == View.VISIBLE);

        // The code is read from what the server last sent to this phone.
        type(register, R.id.et_register_code, server.lastCode(phone));
        // A password starting with a digit is refused with the letters-first, 6 to 12 characters
        // format message.
        type(register, R.id.et_register_pwd, "1abcdef");
        click(register, R.id.register_cbox_agreement);
        click(register, R.id.btn_next_register);
        assertEquals("您输入的密码格式有误，只能输入6-12位以字母开头和数字的组合", ShadowToast.getTextOfLatestToast());

        type(register, R.id.et_register_pwd, "golf2024");
        click(register, R.id.btn_next_register);
        // The screen finishes once the server accepts, and the stored row then holds the chosen
        // password.
        waitFor(register::isFinishing);
        Map<String, Object> user = AccountApi.byPhone(server, phone);
        assertNotNull(user);
        assertEquals("golf2024", user.get("password"));
    }

    @Test
    public void loginOpensTheMainScreenAndSavesTheUserAndAWrongPasswordIsRefused() {
        String phone = newPhone();
        Map<String, Object> user = AccountApi.addUser(server, phone, "golf2024");

        // A wrong password keeps the login screen open and starts no other screen.
        final LoginActivity refused = login(phone, "golf2025");
        waitFor(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(refused.isFinishing());
        assertNull(nextStarted());

        final LoginActivity login = login(phone, "golf2024");
        waitFor(login::isFinishing);
        assertEquals(MainActivity.class.getName(), className(nextStarted()));
        // A successful login stores these keys in App.sp, each compared with the server's row.
        assertTrue(App.sp.getBoolean("logined", false));
        assertEquals(user.get("id"), App.sp.getString("userId", null));
        assertEquals(user.get("nickName"), App.sp.getString("nickName", null));
        assertEquals(user.get("headPortrait"), App.sp.getString("avatar", null));
        assertEquals(phone, App.sp.getString("mobilePhone", null));
        assertEquals("golf2024", App.sp.getString("pass", null));
    }

    @Test
    public void aForgottenPasswordIsReplacedByTheNewOne() {
        String phone = newPhone();
        AccountApi.addUser(server, phone, "golf2024");
        final ForgetPassWordActivity forget = Robolectric.buildActivity(ForgetPassWordActivity.class).setup().get();
        type(forget, R.id.et_forgetpwd_mobile, phone);
        click(forget, R.id.btn_Verification_code);
        // The code request is asynchronous; waiting for the server's recorded code shows it was
        // sent.
        waitFor(() -> server.lastCode(phone) != null);
        type(forget, R.id.et_forgetpwd_code, server.lastCode(phone));
        click(forget, R.id.btn_next_step);
        type(forget, R.id.et_forgetpwd_pwd, "newgolf1");
        click(forget, R.id.btn_confirm_forgetpwd);
        waitFor(forget::isFinishing);

        // After the reset the old password is refused and the new one logs in.
        final LoginActivity old = login(phone, "golf2024");
        waitFor(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(old.isFinishing());
        final LoginActivity login = login(phone, "newgolf1");
        waitFor(login::isFinishing);
        assertEquals(MainActivity.class.getName(), className(nextStarted()));
    }

    @Test
    public void thirdPartyLoginLogsInTheBoundAccountAndRefusesAnother() {
        String phone = newPhone();
        Map<String, Object> user = AccountApi.addUser(server, phone, "golf2024");
        // Binds a QQ id to this user's row so that the QQ button below finds the account.
        server.db.update(AccountApi.USERS, (String) user.get("id"), golfserver.Db.row("qqId", "qq-test-user"));

        final LoginActivity unbound = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Weibo has no bound account: an error toast appears and the screen stays open.
        click(unbound, R.id.login_btn_weibo);
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null && !ShadowToast.getTextOfLatestToast().isEmpty());
        assertFalse(unbound.isFinishing());

        final LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login, R.id.login_btn_qq);
        waitFor(login::isFinishing);
        assertEquals(MainActivity.class.getName(), className(nextStarted()));
        assertEquals(user.get("id"), App.sp.getString("userId", null));
    }

    @Test
    public void backOnTheLoginScreenClosesEveryScreenAndLeavesTheApp() {
        Activity welcome = Robolectric.buildActivity(PageGuideActivity.class).setup().get();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // A SecurityManager that turns System.exit into a recorded status and an exception, so the
        // test process survives the app's exit; checkPermission accepts everything so the previous
        // manager can be restored.
        SecurityManager before = System.getSecurityManager();
        final int[] exitStatus = {-1};
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkExit(int status) {
                exitStatus[0] = status;
                throw new SecurityException("exit");
            }

            @Override
            public void checkPermission(Permission perm) {
            }
        });
        try {
            // Back on the login screen exits the app, and the SecurityException ends the call
            // there.
            login.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        } catch (SecurityException expected) {
        } finally {
            System.setSecurityManager(before);
        }
        // Exit status 0 was requested, and both the login screen and the earlier guide screen were
        // finished.
        assertEquals(0, exitStatus[0]);
        assertTrue(login.isFinishing());
        assertTrue(welcome.isFinishing());
    }
}
