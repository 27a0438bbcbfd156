/*
 * Tests the pay password end to end against the server's wallet. The first test sets a first
 * password on `SettingPayPasswordActivity`: a 5-digit password is refused before the server is
 * asked, and 6 digits are stored. The screen then closes into the wallet overview, which loads
 * balance and card count. The second test starts from an existing password and resets it through
 * `ForgetPassWordActivity` with the SMS code the server recorded.
 */
package com.quavalia.golf.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.quavalia.golf.R;
import com.quavalia.golf.activity.page5.AccountManageActivity;
import com.quavalia.golf.activity.page5.ForgetPassWordActivity;
import com.quavalia.golf.activity.page5.SettingPayPasswordActivity;

import golfserver.PayCore;

import org.junit.Test;
import org.robolectric.Robolectric;

/** Setting the first pay password, and resetting it by an SMS code. */
public class PayPasswordTest extends WalletTestBase {

    @Test
    public void sixDigitsAreSetAndTheWalletOverviewOpens_ashorterOneIsRefused() {
        String userId = id(newUserLoggedIn());
        SettingPayPasswordActivity a = Robolectric.buildActivity(SettingPayPasswordActivity.class).setup().get();
        EditText pwd = a.findViewById(R.id.et_account_pwd);

        pwd.setText("12345");
        a.findViewById(R.id.account_btn_confirm).performClick();
        assertEquals("密码长度不足6位", toast());
        // No password reached the server, so the length check happens on the client.
        assertFalse(PayCore.hasPayPassword(server, userId));

        pwd.setText("123456");
        a.findViewById(R.id.account_btn_confirm).performClick();
        waitFor(a::isFinishing);
        // The server's wallet row holds exactly the digits typed.
        assertEquals("123456", PayCore.wallet(server, userId).get("payWord"));
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(AccountManageActivity.class.getName(), next.getComponent().getClassName());

        AccountManageActivity overview = Robolectric.buildActivity(AccountManageActivity.class, next).setup().get();
        TextView balance = overview.findViewById(R.id.text_blanace);
        // The balance arrives asynchronously, so the test waits for any text before comparing.
        waitFor(() -> balance.getText().length() > 0);
        assertEquals("¥0.00", balance.getText().toString());
        assertEquals("0", ((TextView) overview.findViewById(R.id.text_bank_nums)).getText().toString());
    }

    @Test
    public void resetBySmsCodeMakesTheNewPasswordTheOneTheServerChecks() {
        String userId = id(newUserLoggedIn());
        PayCore.setPayPassword(server, userId, "111111");
        // The phone the app kept in its shared preferences under "mobilePhone", which is also the
        // number the server sends the code to.
        String phone = com.quavalia.golf.App.sp.getString("mobilePhone", "");
        AccountManageActivity overview = Robolectric.buildActivity(AccountManageActivity.class).setup().get();
        overview.findViewById(R.id.btn_right).performClick();
        Intent next = shadowOf(overview).getNextStartedActivity();
        // Because 0 is the default of `getIntExtra`, this also shows that the overview set the
        // extra.
        assertEquals(2, next.getIntExtra("pwd_type", 0));

        ForgetPassWordActivity reset = Robolectric.buildActivity(ForgetPassWordActivity.class, next).setup().get();
        ((EditText) reset.findViewById(R.id.et_forgetpwd_mobile)).setText(phone);
        reset.findViewById(R.id.btn_Verification_code).performClick();
        // The server records each code it sends, so the test polls until one exists for this phone
        // and then types it.
        waitFor(() -> server.lastCode(phone) != null);
        ((EditText) reset.findViewById(R.id.et_forgetpwd_code)).setText(server.lastCode(phone));
        // `performClick` returns true only when a click listener is attached to the button.
        assertTrue(reset.findViewById(R.id.btn_next_step).performClick());
        ((EditText) reset.findViewById(R.id.et_forgetpwd_pwd)).setText("222222");
        reset.findViewById(R.id.btn_confirm_forgetpwd).performClick();
        waitFor(reset::isFinishing);

        assertEquals("修改支付密码成功", toast());
        assertEquals("222222", PayCore.wallet(server, userId).get("payWord"));
    }
}
