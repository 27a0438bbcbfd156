/*
 * Tests the profile screen's edits end to end against the test server. Each test logs in a new
 * user, opens UserInfoManageActivity and waits for the user's serial number in the account item.
 * Sub-screens are reached by clicking an item, taking the started intent and building that
 * activity from it. Results that flow back, such as the album pick, the camera shot and the crop,
 * are fed in by hand with receiveResult. Outcomes are checked on the user map from
 * newUserLoggedIn, on the app's shared preferences and on the toasts.
 */
package com.quavalia.golf.mine;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import com.quavalia.golf.App;
import com.quavalia.golf.R;
import com.quavalia.golf.activity.page2.ClipPictureActivity;
import com.quavalia.golf.activity.page5.BindThirdPartyAccountActivity;
import com.quavalia.golf.activity.page5.LoginActivity;
import com.quavalia.golf.activity.page5.ModifUserInfoActivity;
import com.quavalia.golf.activity.page5.ModifyPwdActivity;
import com.quavalia.golf.activity.page5.UserInfoManageActivity;
import com.quavalia.golf.bean.ClipPictureBean;
import com.quavalia.golf.configs.FileConfig;
import com.quavalia.golf.photos.Pictures;
import com.quavalia.golf.photos.TestMediaStore;

import java.io.File;
import java.nio.file.Files;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** My profile (the Mine tab's head): avatar, sex, nickname, real name, login password, account binding. */
public class ProfileTest extends MineTestBase {

    /** The profile screen as the Mine tab opens it, with the user's data loaded. */
    private static UserInfoManageActivity profile(Map<String, Object> user) {
        UserInfoManageActivity profile = Robolectric.buildActivity(UserInfoManageActivity.class).setup().get();
        // The account item is filled only after the user's data arrives, so waiting for the serial
        // number keeps later clicks from acting on an unloaded screen.
        waitFor(() -> itemText(profile, R.id.item_user_account).contains(String.valueOf(user.get("serialNumber"))));
        return profile;
    }

    /**
     * Each item is a compound view whose value sits in its child item_text_right, so the item is
     * found first and then the child within it.
     */
    private static String itemText(Activity activity, int item) {
        return ((android.widget.TextView) activity.findViewById(item).findViewById(R.id.item_text_right)).getText().toString();
    }

    /**
     * Fails unless the click started exactly the expected screen. It then builds and sets up that
     * screen from the same intent, so the screen sees the extras the profile put there.
     */
    private static <T extends Activity> T open(UserInfoManageActivity profile, int item, Class<T> screen) {
        profile.findViewById(item).performClick();
        Intent intent = nextStarted();
        assertEquals(screen.getName(), className(intent));
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    @Test
    public void avatarFromTheCameraIsCroppedAndUploaded() throws Exception {
        // Installs the test media store so the album pick below can resolve the content row it
        // adds to a file under external storage.
        TestMediaStore.install();
        Map<String, Object> user = newUserLoggedIn();
        UserInfoManageActivity profile = profile(user);

        // the album way: the picked picture goes to the crop
        Uri row = TestMediaStore.addImage("DCIM/Camera", "me.png", Pictures.png(120, 90, 0x3366cc));
        File picked = new File(Environment.getExternalStorageDirectory(), "DCIM/Camera/me.png");
        profile.findViewById(R.id.item_head).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.select_btn_photo).performClick();
        // The album request carries request code 11 and answers with the added row's content URI.
        // The crop that follows is given DCIM/Camera/me.png under external storage, so the profile
        // has mapped the URI to the file path.
        ShadowActivity.IntentForResult album = shadowOf(profile).getNextStartedActivityForResult();
        assertEquals(11, album.requestCode);
        shadowOf(profile).receiveResult(album.intent, Activity.RESULT_OK, new Intent().setData(row));
        ShadowActivity.IntentForResult crop = shadowOf(profile).getNextStartedActivityForResult();
        assertEquals(picked.getAbsolutePath(), ((ClipPictureBean) crop.intent.getSerializableExtra("img_clip")).getSrcPath());

        // the camera way, through the crop to the upload
        profile.findViewById(R.id.item_head).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.select_btn_take_photo).performClick();
        // The camera is asked for with ACTION_IMAGE_CAPTURE. The picture is written to
        // golf/temp/image_temp.jpg before the result arrives with a null data intent, so the crop
        // can only come from that file.
        ShadowActivity.IntentForResult camera = shadowOf(profile).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        TestMediaStore.write("golf/temp", "image_temp.jpg", Pictures.png(160, 120, 0xcc6633));
        shadowOf(profile).receiveResult(camera.intent, Activity.RESULT_OK, null);
        crop = shadowOf(profile).getNextStartedActivityForResult();
        // Request code 12 marks the crop request.
        assertEquals(12, crop.requestCode);
        ClipPictureActivity clip = Robolectric.buildActivity(ClipPictureActivity.class, crop.intent).setup().get();
        // The crop screen's right title button writes the cropped image to
        // FileConfig.PATH_IMAGE_TEMP and sets its result. That result is then handed back to the
        // profile by hand.
        clip.findViewById(R.id.title_new_btn_right).performClick();
        // the crop is of the size the profile asks for
        ClipPictureBean asked = (ClipPictureBean) crop.intent.getSerializableExtra("img_clip");
        // inJustDecodeBounds reads only the width and height without loading pixels. These are
        // compared with the outputX and outputY the profile put in the crop request.
        BitmapFactory.Options size = new BitmapFactory.Options();
        size.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(FileConfig.PATH_IMAGE_TEMP, size);
        assertEquals(asked.getOutputX(), size.outWidth);
        assertEquals(asked.getOutputY(), size.outHeight);
        shadowOf(profile).receiveResult(crop.intent, shadowOf(clip).getResultCode(), shadowOf(clip).getResultIntent());

        // After the upload, the user's headPortrait holds a server path starting with "upload/".
        // The saved "avatar" preference holds the same path, and the server's bytes there equal
        // the cropped file's bytes.
        waitFor(() -> "保存成功！".equals(ShadowToast.getTextOfLatestToast()));
        String path = String.valueOf(user.get("headPortrait"));
        assertTrue(path, path.startsWith("upload/"));
        assertEquals(path, App.sp.getString("avatar", null));
        assertArrayEquals(Files.readAllBytes(new File(FileConfig.PATH_IMAGE_TEMP).toPath()), server.file(path));
    }

    @Test
    public void sexIsSaved() {
        Map<String, Object> user = newUserLoggedIn();
        UserInfoManageActivity profile = profile(user);
        // Choosing male in the sex dialog saves sex "1" on the server, and the item then shows the
        // male label.
        profile.findViewById(R.id.item_sex).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.select_btn_male).performClick();
        waitFor(() -> "1".equals(user.get("sex")));
        assertTrue(itemText(profile, R.id.item_sex).contains("男"));
    }

    @Test
    public void nicknameAndRealNameAreSaved() {
        Map<String, Object> user = newUserLoggedIn();
        UserInfoManageActivity profile = profile(user);
        // Nickname and real name share ModifUserInfoActivity. Only the title and label change with
        // the item; the same edit field and right button save either value.
        ModifUserInfoActivity nick = open(profile, R.id.item_nick_name, ModifUserInfoActivity.class);
        assertEquals("修改昵称", text(nick, R.id.title_txt_title));
        type(nick, R.id.nickname_edit_name, "小白球");
        nick.findViewById(R.id.btn_right).performClick();
        waitFor(() -> "保存成功！".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("小白球", user.get("nickName"));
        assertEquals("小白球", App.sp.getString("nickName", null));

        ModifUserInfoActivity name = open(profile, R.id.item_user_name, ModifUserInfoActivity.class);
        assertEquals("姓名", text(name, R.id.text_info));
        // An empty field is refused with a toast straight away, so that toast is asserted without
        // waiting.
        name.findViewById(R.id.btn_right).performClick();
        assertEquals("输入内容不能为空", ShadowToast.getTextOfLatestToast());
        type(name, R.id.nickname_edit_name, "王小明");
        name.findViewById(R.id.btn_right).performClick();
        waitFor(() -> "王小明".equals(user.get("realName")));
        // Saving the real name leaves the nickname in preferences as the earlier edit set it.
        assertEquals("小白球", App.sp.getString("nickName", null));
    }

    @Test
    public void loginPasswordFollowsTheRuleAndIsChanged() {
        Map<String, Object> user = newUserLoggedIn();
        ModifyPwdActivity pwd = open(profile(user), R.id.item_modify_pwd, ModifyPwdActivity.class);
        // Each bad password gets the same format toast, which asks for 6 to 12 characters that
        // start with a letter and mix letters and digits. "12345678" starts with a digit, "ab12"
        // is too short and "abcdefgh" has no digit, so the server password stays "golf2024".
        for (String bad : new String[]{"12345678", "ab12", "abcdefgh"}) {
            type(pwd, R.id.et_account_pwd, bad);
            pwd.findViewById(R.id.modify_btn_confirm).performClick();
            assertEquals(bad, "您输入的密码格式有误，只能输入6-12位以字母开头和数字的组合", ShadowToast.getTextOfLatestToast());
        }
        assertEquals("golf2024", user.get("password"));
        type(pwd, R.id.et_account_pwd, "newgolf9");
        pwd.findViewById(R.id.modify_btn_confirm).performClick();
        // The screen finishes itself once the change succeeds, so isFinishing marks the end of the
        // request. After that, both the server and the "pass" preference hold the new password.
        waitFor(pwd::isFinishing);
        assertEquals("修改密码成功", ShadowToast.getTextOfLatestToast());
        assertEquals("newgolf9", user.get("password"));
        assertEquals("newgolf9", App.sp.getString("pass", null));
    }

    @Test
    public void boundQqShowsAndThenLogsIn() {
        Map<String, Object> user = newUserLoggedIn();
        String qq = "qq-" + user.get("phoneNum");
        // The account id is built from the phone number so it differs for each new user. Binding
        // should then store exactly that id as qqId.
        System.setProperty("golf.signin.QQ", qq); // the QQ account signed in on this phone
        BindThirdPartyAccountActivity bind = open(profile(user), R.id.item_bind_account, BindThirdPartyAccountActivity.class);
        assertEquals("未绑定", text(bind, R.id.bind_qq_text_isbind));

        // Tapping the QQ row binds the account. The label turns from unbound to bound and the icon
        // becomes selected.
        bind.findViewById(R.id.bind_layout_qq).performClick();
        waitFor(() -> "保存成功！".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(qq, user.get("qqId"));
        assertEquals("绑定", text(bind, R.id.bind_qq_text_isbind));
        assertTrue(bind.findViewById(R.id.bind_icon_qq).isSelected());

        // With preferences cleared the app is logged out, so the QQ login button can only reach
        // the user through the bound id. The property is cleared only after the login screen
        // finishes.
        App.clearSp();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.login_btn_qq).performClick();
        waitFor(login::isFinishing);
        System.clearProperty("golf.signin.QQ");
        assertEquals(user.get("id"), App.sp.getString("userId", null));
    }
}
