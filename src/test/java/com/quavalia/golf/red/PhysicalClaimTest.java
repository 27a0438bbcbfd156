/*
 * Tests PhysicalDetalisActivity, where the winner of a physical prize envelope claims it.
 * grabPrize creates a prize envelope through RedEnvelopeApi with a pickup place and an off time a
 * week ahead, has a fresh user grab it, and logs that user in. open starts the screen on the
 * grab's record id and waits until the counts line is filled. After a claim by post, a claim by
 * pickup, or a refused form, the tests read the status and address fields from the same grab map,
 * so the server's updates must be visible through it. Reopening the screen on that grab then
 * checks what a claimed prize shows.
 */
package com.quavalia.golf.red;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.quavalia.golf.GolfTestBase;
import com.quavalia.golf.R;
import com.quavalia.golf.activity.page2.PhysicalDetalisActivity;
import com.quavalia.golf.activity.page2.RedObuletActivity;
import com.quavalia.golf.bean.BallBarBean;

import golfserver.RedEnvelopeApi;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Claiming a prize envelope of a ball-bar post: by pickup or by post, and the form's checks. */
public class PhysicalClaimTest extends GolfTestBase {

    /**
     * Formatted once, at class load, seven days from then (604,800,000 ms). The pickup message
     * quotes this exact string, so the same constant feeds both the envelope and the assertion.
     */
    private static final String OFF_TIME = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
            .format(new Date(System.currentTimeMillis() + 7L * 24 * 3600 * 1000));

    /** A grab of a new prize envelope (either way allowed) by a new user, who is then logged in. */
    private static Map<String, Object> grabPrize() throws Exception {
        Map<String, Object> sender = newUser("球会");
        // Five envelopes are created. After one grab the screen must show 5 with 4 left.
        Map<String, Object> env = RedEnvelopeApi.createPhysical(server, id(sender),
                "post-" + id(sender), "开业大吉", "高尔夫球帽", 5, "球会前台", "3", OFF_TIME);
        Map<String, Object> me = newUser("小陈");
        Map<String, Object> grab = RedEnvelopeApi.grab(server, env, id(me));
        // The grabber logs in only after grabbing, so the screen acts for the winner.
        logIn(me);
        return grab;
    }

    /** PhysicalDetalisActivity as BallBarDetailsActivity starts it for a grabbed prize. */
    private static PhysicalDetalisActivity open(Map<String, Object> grab) {
        BallBarBean post = new BallBarBean();
        post.setNickName("球会");
        post.setHeadPortrait("");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PhysicalDetalisActivity.class);
        intent.putExtra("key_bean", post);
        // The screen loads the claim by this record id. key_bean only supplies the sender's
        // display fields.
        intent.putExtra("recordIds", id(grab));
        final PhysicalDetalisActivity a = Robolectric.buildActivity(PhysicalDetalisActivity.class, intent).setup().get();
        // The counts line fills only after the load, so a non-empty text means the screen's data
        // has arrived.
        waitFor(() -> ((TextView) a.findViewById(R.id.txt_yunum)).getText().length() > 0);
        return a;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static void type(PhysicalDetalisActivity a, String name, String phone, String address) {
        ((EditText) a.findViewById(R.id.pay_edit_name)).setText(name);
        ((EditText) a.findViewById(R.id.pay_edit_phone)).setText(phone);
        ((EditText) a.findViewById(R.id.pay_edit_address)).setText(address);
    }

    /** Submits and confirms the "提交成功" dialog, whose text is returned. */
    private static String submitAndConfirm(final PhysicalDetalisActivity a) {
        a.findViewById(R.id.btn_goto_pay).performClick();
        // The dialog appears only after the submit has been answered, so the test waits for it to
        // be showing.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog d = ShadowDialog.getLatestDialog();
        assertEquals("提交成功", text(d.findViewById(android.R.id.content), R.id.custom_dialog_title));
        // The message text is the first child of the dialog's content container.
        String message = ((TextView) ((android.view.ViewGroup) d.findViewById(R.id.custom_dialog_content)).getChildAt(0))
                .getText().toString();
        d.findViewById(R.id.custom_dialog_btn_positive).performClick();
        // Confirming the dialog closes the claim screen.
        assertTrue(a.isFinishing());
        return message;
    }

    @Test
    public void claimByPostIsStoredAndShownAfterwards() throws Exception {
        Map<String, Object> grab = grabPrize();
        PhysicalDetalisActivity a = open(grab);
        assertEquals(View.VISIBLE, a.findViewById(R.id.lay_is_show).getVisibility());
        assertEquals("高尔夫球帽", text(a.getWindow().getDecorView(), R.id.text_enevlope_name));
        assertEquals("5个红包，剩余4个", text(a.getWindow().getDecorView(), R.id.txt_yunum));

        // Checking pay_radioBtn_aliPay switches the form to delivery by post, as the stored
        // postAddress below confirms.
        a.findViewById(R.id.pay_radioBtn_aliPay).performClick();
        type(a, "陈明", "13812345678", "深圳市南山区科技园1号");
        String message = submitAndConfirm(a);
        assertEquals("工作人员会尽快与您联系核对信息,\n请耐心等待", message);
        // A claim by post leaves status "4", a claim by pickup "2", and an unclaimed grab "-1".
        assertEquals("4", grab.get("redStatus"));
        assertEquals("陈明", grab.get("consignee"));
        assertEquals("13812345678", grab.get("phoneNum"));
        assertEquals("深圳市南山区科技园1号", grab.get("postAddress"));

        a = open(grab);
        // Once claimed by post, the form layout is hidden and the status layout shown in its
        // place.
        assertEquals(View.GONE, a.findViewById(R.id.layout_one).getVisibility());
        assertEquals(View.VISIBLE, a.findViewById(R.id.layout_show).getVisibility());
        assertEquals("等待发货", text(a.getWindow().getDecorView(), R.id.text_red_package_state));
        assertTrue(text(a.getWindow().getDecorView(), R.id.text_red_nums).startsWith("红包编号："));
    }

    @Test
    public void claimByPickupIsStoredAndShownAfterwards() throws Exception {
        Map<String, Object> grab = grabPrize();
        PhysicalDetalisActivity a = open(grab);
        // Pickup is the preselected option, so this test submits without touching the radio
        // buttons.
        assertTrue(((android.widget.RadioButton) a.findViewById(R.id.pay_radioBtn_account)).isChecked());
        // The pickup place given to createPhysical is shown prefixed.
        assertEquals("地址：球会前台", text(a.getWindow().getDecorView(), R.id.text_enevlope_xianchang));
        String message = submitAndConfirm(a);
        assertEquals("必须在" + OFF_TIME + "前到现场领取，若不领取则默认为放弃实物红包", message);
        assertEquals("2", grab.get("redStatus"));

        a = open(grab);
        // After a pickup claim the submit button is hidden, and only the pickup address remains.
        assertEquals(View.GONE, a.findViewById(R.id.btn_goto_pay).getVisibility());
        assertEquals(View.VISIBLE, a.findViewById(R.id.text_enevlope_xianchang).getVisibility());
        assertEquals("地址：球会前台", text(a.getWindow().getDecorView(), R.id.text_enevlope_xianchang));
    }

    /** The post form: an empty field and a malformed phone are refused on the screen and nothing is stored. */
    @Test
    public void postFormChecksItsFields() throws Exception {
        Map<String, Object> grab = grabPrize();
        PhysicalDetalisActivity a = open(grab);
        a.findViewById(R.id.pay_radioBtn_aliPay).performClick();

        type(a, "陈明", "", "深圳市南山区科技园1号");
        // The phone field is empty, so the completeness check fires before any format check.
        a.findViewById(R.id.btn_goto_pay).performClick();
        assertEquals("地址内容请填写完整！", ShadowToast.getTextOfLatestToast());

        // A phone of seven digits passes the completeness check but fails the number check.
        type(a, "陈明", "1381234", "深圳市南山区科技园1号");
        a.findViewById(R.id.btn_goto_pay).performClick();
        assertEquals("手机号码输入有误", ShadowToast.getTextOfLatestToast());
        // Time is advanced so that any request the clicks had posted would land before the status
        // is read.
        passTime(500);
        // Still unclaimed, so neither refused submit stored anything.
        assertEquals("-1", grab.get("redStatus"));
        assertTrue(!a.isFinishing());
    }

    /** The claim screen's right icon opens the disclaimer page from the app's assets. */
    @Test
    public void disclaimerPage() throws Exception {
        PhysicalDetalisActivity a = open(grabPrize());
        // The icon starts RedObuletActivity, which the test builds from the recorded intent.
        a.findViewById(R.id.order_ib_backs).performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        RedObuletActivity page = Robolectric.buildActivity(RedObuletActivity.class, next).setup().get();
        assertEquals("红包免责声明", text(page.getWindow().getDecorView(), R.id.order_rgroup));
        WebView web = page.findViewById(R.id.webview);
        // The WebView's shadow records the URL it was asked to load: the disclaimer page from the
        // app's assets.
        assertEquals("file:///android_asset/html/html_2.html", shadowOf(web).getLastLoadedUrl());
        // AssetManager.open throws IOException when the file is absent, so this proves the page is
        // packaged.
        page.getAssets().open("html/html_2.html").close();
    }
}
