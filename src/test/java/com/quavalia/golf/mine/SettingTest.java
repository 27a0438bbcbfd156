/*
 * Exercises the settings screen. The referral switch writes straight to preferences, and feedback
 * and logout reach the server or the login screen. The update check offers a newer version,
 * downloads it through UpdateDownloadService with a progress dialog, then starts an install intent
 * for the saved file. Each test builds its own SettingActivity, and started activities and
 * services are read back in start order from the application's Robolectric shadow.
 */
package com.quavalia.golf.mine;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.CompoundButton;

import com.quavalia.golf.App;
import com.quavalia.golf.R;
import com.quavalia.golf.activity.page5.AboutusActivity;
import com.quavalia.golf.activity.page5.FeedbackActivity;
import com.quavalia.golf.activity.page5.LoginActivity;
import com.quavalia.golf.activity.page5.SettingActivity;
import com.quavalia.golf.configs.Config;
import com.quavalia.golf.service.UpdateDownloadService;
import com.quavalia.golf.utils.Mcontact;

import java.io.File;
import java.nio.file.Files;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Settings (the Mine tab's setting icon): the referral switch, feedback, about, the update and logging out. */
public class SettingTest extends MineTestBase {

    private static SettingActivity settings() {
        return Robolectric.buildActivity(SettingActivity.class).setup().get();
    }

    @Test
    public void referralNoticeSwitchIsSaved() {
        SettingActivity settings = settings();
        ((CompoundButton) settings.findViewById(R.id.setting_switch_btn)).setChecked(true);
        // Each read default is the opposite of the expected value, so a missing key fails the
        // assertion instead of passing by default.
        assertTrue(App.sp.getBoolean("isrecommend", false));
        assertEquals("已开启推荐通知", ShadowToast.getTextOfLatestToast());
        ((CompoundButton) settings.findViewById(R.id.setting_switch_btn)).setChecked(false);
        assertFalse(App.sp.getBoolean("isrecommend", true));
    }

    @Test
    public void feedbackIsRefusedWhenTooShortThenSent() {
        Map<String, Object> user = newUserLoggedIn();
        settings().findViewById(R.id.btn_feedback).performClick();
        Intent intent = nextStarted();
        assertEquals(FeedbackActivity.class.getName(), className(intent));
        FeedbackActivity feedback = Robolectric.buildActivity(FeedbackActivity.class, intent).setup().get();

        type(feedback, R.id.et_feed_back, "太短了");
        // The counter counts toward 15 characters: the three-character text leaves 12, and the
        // submit button refuses with a toast. The later text has 19 characters, so it is sent and
        // stored word for word in a suggestions row for the user.
        assertEquals("你还差12个字才可以提交", text(feedback, R.id.feedback_text_input_info));
        feedback.findViewById(R.id.btn_right).performClick();
        assertEquals("您还未满15字哟", ShadowToast.getTextOfLatestToast());

        String words = "订场很方便，希望多加一些深圳的练习场。";
        type(feedback, R.id.et_feed_back, words);
        feedback.findViewById(R.id.btn_right).performClick();
        waitFor(feedback::isFinishing);
        assertEquals("提交成功，感谢你的反馈！", ShadowToast.getTextOfLatestToast());
        Map<String, Object> sent = server.db.find("suggestions", "appUserId", user.get("id"));
        assertEquals(words, sent.get("content"));
    }

    @Test
    public void aboutShowsTheVersion() {
        settings().findViewById(R.id.btn_about).performClick();
        Intent intent = nextStarted();
        AboutusActivity about = Robolectric.buildActivity(AboutusActivity.class, intent).setup().get();
        // The about page shows the app name followed by "V1.0", the same version the settings
        // screen shows.
        assertEquals(about.getString(R.string.app_name) + "V1.0", text(about, R.id.tv_version));
    }

    @Test
    public void updateIsFoundDownloadedWithProgressAndSaved() throws Exception {
        SettingActivity settings = settings();
        assertEquals("V1.0", text(settings, R.id.tv_version));
        settings.findViewById(R.id.ll_update).performClick();
        // The check answers asynchronously, so the test waits for the offer dialog, whose message
        // names v1.1.
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog offer = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("发现新版本:\tv1.1", shadowOf(offer).getMessage().toString());
        offer.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        // Accepting shows a ProgressDialog and starts UpdateDownloadService with the download base
        // URL joined to the server path. Robolectric only records a started service, so the test
        // creates it and delivers the start command itself.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof ProgressDialog);
        ProgressDialog progress = (ProgressDialog) ShadowDialog.getLatestDialog();
        Intent start = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        String file = "upload/20240601/golf_1.1.apk";
        assertEquals(Config.SERVER_IMAGE_DOWNLOAD + file, start.getStringExtra("url"));
        Robolectric.buildService(UpdateDownloadService.class, start).create().startCommand(0, 1);
        // App.DOWNLOADING is set while the download runs and cleared when it ends, which is what
        // the test waits for.
        assertTrue(App.DOWNLOADING);
        waitFor(() -> !App.DOWNLOADING);

        // Max and progress both reach 300000 and the dialog is closed. Then an ACTION_VIEW intent
        // points at the saved file, which is named after the path's last segment and holds the
        // server file's bytes.
        assertEquals(300000, progress.getMax());
        assertEquals(300000, progress.getProgress());
        assertFalse(progress.isShowing());
        Intent install = nextStarted();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        File saved = new File(install.getData().getPath());
        assertEquals("golf_1.1.apk", saved.getName());
        assertArrayEquals(server.file(file), Files.readAllBytes(saved.toPath()));
    }

    @Test
    public void progressOfADownloadStartedOnAnEarlierVisitIsIgnored() {
        SettingActivity settings = settings();
        // The progress broadcast arrives with no download started from this screen. Idling the
        // main looper delivers it, and the screen must stay open.
        settings.sendBroadcast(new Intent(Mcontact.download_action).putExtra("current", 1000L).putExtra("total", 300000L));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(settings.isFinishing());
    }

    @Test
    public void logoutClearsTheLoginAndOpensTheLoginScreen() {
        newUserLoggedIn();
        SettingActivity settings = settings();
        // Logout asks for confirmation. The positive button clears logined, userId and pass from
        // preferences, finishes settings and starts the login screen.
        settings.findViewById(R.id.btn_exit).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.custom_dialog_btn_positive).performClick();
        waitFor(settings::isFinishing);
        assertEquals(LoginActivity.class.getName(), className(nextStarted()));
        assertFalse(App.sp.getBoolean("logined", false));
        assertNull(App.sp.getString("userId", null));
        assertNull(App.sp.getString("pass", null));
    }

    @Test
    public void feedbackLoggedOutLeadsToLogin() {
        // Without a login, the feedback button shows a toast and starts the login screen in place
        // of the feedback form.
        settings().findViewById(R.id.btn_feedback).performClick();
        assertEquals("您还没有登录，请先登录", ShadowToast.getTextOfLatestToast());
        assertEquals(LoginActivity.class.getName(), className(nextStarted()));
    }
}
