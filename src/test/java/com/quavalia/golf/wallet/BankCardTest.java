/*
 * Tests the bank-card screens by driving them and checking the server's `bankCards` table. One
 * test covers the path from the account overview to the card list, the three-step add form and the
 * delete screen with its confirm dialog. Each change is checked twice: in the rows of `bound()`
 * and in the list after `MyBankCardActivity` is paused and resumed. The cards controller is kept
 * for the whole test so that one list instance can be reread after each change.
 */
package com.quavalia.golf.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.quavalia.golf.R;
import com.quavalia.golf.activity.page5.AccountManageActivity;
import com.quavalia.golf.activity.page5.AddBankCardActivity;
import com.quavalia.golf.activity.page5.DelBankCardActivity;
import com.quavalia.golf.activity.page5.MyBankCardActivity;

import golfserver.Db;

import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** The bank cards: the list, adding one in three steps, deleting one with confirmation. */
public class BankCardTest extends WalletTestBase {

    /**
     * Set at the start of the test; `bound()` filters by it, so it must be set before any call to
     * `bound()`.
     */
    private String userId;

    /**
     * The user's cards that count as bound: rows whose `appUserId` matches `userId` (compared with
     * `Db.same`) and whose `delStatus` is "0".
     */
    private List<Map<String, Object>> bound() {
        return server.db.where("bankCards", c -> Db.same(c.get("appUserId"), userId) && Db.same(c.get("delStatus"), "0"));
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /**
     * Inflates row `position` through the adapter itself rather than reading a child view, so it
     * works even when the row has not been laid out on screen.
     */
    private static String rowText(ListView list, int position, int id) {
        return ((TextView) list.getAdapter().getView(position, null, list).findViewById(id)).getText().toString();
    }

    @Test
    public void listAddThenDelete_theListShowsEachChange() {
        // A card is inserted directly on the server before any screen opens, so the list's first
        // load must already show it.
        userId = id(newUserLoggedIn());
        server.db.insert("bankCards", Db.row("appUserId", userId, "bankNumber", "6222020200112233445",
                "openingBank", "中国银行", "delStatus", "0"));
        AccountManageActivity overview = Robolectric.buildActivity(AccountManageActivity.class).setup().get();
        overview.findViewById(R.id.account_item_bankcard).performClick();
        // The list screen is built from the intent the overview's click started, and its
        // controller is kept for the later pause/resume reloads.
        ActivityController<MyBankCardActivity> cardsController = Robolectric.buildActivity(MyBankCardActivity.class,
                shadowOf(overview).getNextStartedActivity()).setup();
        MyBankCardActivity cards = cardsController.get();
        ListView list = cards.findViewById(R.id.bankcard_listview);
        // The adapter is set only once the card list has been loaded, so the test waits for it
        // before reading rows.
        waitFor(() -> list.getAdapter() != null);
        assertEquals("中国银行", rowText(list, 0, R.id.listitem_text_bank_name));
        // The stored number 6222020200112233445 is shown masked, with only its last four digits,
        // 3445.
        assertEquals("**** **** **** 3445", rowText(list, 0, R.id.listitem_text_bankcard_number));

        // add: the card-number rule, then the holder, then the check code submits
        cards.findViewById(R.id.bankcard_btn_add_bank).performClick();
        AddBankCardActivity add = Robolectric.buildActivity(AddBankCardActivity.class,
                shadowOf(cards).getNextStartedActivity()).setup().get();
        // "62220202" has 8 digits, so the first step refuses it with a toast and does not advance.
        type(add, R.id.bankcard_edit_number, "62220202");
        add.findViewById(R.id.bankcard_btn_next_step).performClick();
        assertEquals("请输入正确的19位银行卡卡号", toast());
        type(add, R.id.bankcard_edit_number, "6212260200998877665");
        add.findViewById(R.id.bankcard_btn_next_step).performClick();
        // A 19-digit number passes the first step, which is what makes the holder section visible.
        assertEquals(View.VISIBLE, add.findViewById(R.id.bankcard_layout_edit).getVisibility());
        type(add, R.id.bankcard_edit_name, "张三");
        type(add, R.id.bankcard_edit_identity_card_no, "110101199001011234");
        // The second step stays disabled with only the name and ID number filled; it turns on once
        // the reserved phone is typed too.
        assertFalse(add.findViewById(R.id.bankcard_btn_next_step2).isEnabled());
        type(add, R.id.bankcard_edit_obligate_phone, "13800001111");
        add.findViewById(R.id.bankcard_btn_next_step2).performClick();
        assertEquals("请输入手机13800001111收到的短信校验码",
                ((TextView) add.findViewById(R.id.bankcard_code_text_info)).getText().toString());
        type(add, R.id.bankcard_edit_verification_code, "123456");
        add.findViewById(R.id.bankcard_btn_submit).performClick();
        // The submit is asynchronous; the screen finishing marks that the add went through.
        waitFor(add::isFinishing);
        assertEquals("添加银行卡成功", toast());
        assertEquals(2, bound().size());
        // Index 1 is the second row `where` returns, the card just added.
        assertEquals("张三", bound().get(1).get("realName"));

        // Pausing and resuming the kept controller makes the list reload; the wait on the count
        // covers the reload being asynchronous.
        cardsController.pause().resume();
        waitFor(() -> list.getAdapter().getCount() == 2);
        // No bank name was typed for the new card, so the name shown here comes from its number.
        assertEquals("中国工商银行", rowText(list, 1, R.id.listitem_text_bank_name));

        // delete: the row opens the card, the button asks, confirming unbinds it
        list.performItemClick(null, 0, 0);
        Intent open = shadowOf(cards).getNextStartedActivity();
        DelBankCardActivity del = Robolectric.buildActivity(DelBankCardActivity.class, open).setup().get();
        assertEquals("中国银行", ((TextView) del.findViewById(R.id.listitem_text_bank_name)).getText().toString());
        del.findViewById(R.id.bankcard_btn_del).performClick();
        // The delete button only opens a dialog; nothing is unbound until its positive button is
        // clicked.
        ShadowDialog.getLatestDialog().findViewById(R.id.custom_dialog_btn_positive).performClick();
        waitFor(del::isFinishing);
        assertEquals("删除银行卡成功", toast());
        assertEquals(1, bound().size());

        cardsController.pause().resume();
        waitFor(() -> list.getAdapter().getCount() == 1);
        // Only the added card remains, and its number 6212260200998877665 ends in 7665.
        assertTrue(rowText(list, 0, R.id.listitem_text_bankcard_number).endsWith("7665"));
    }
}
