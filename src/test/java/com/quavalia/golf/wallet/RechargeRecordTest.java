/*
 * Tests the recharge-record list, opened from the title button of the balance screen. Records are
 * created on the server with `PayCore.credit`. The list is checked for its page size of ten, its
 * newest-first order, the loading of the next page when scrolled, and the exclusion of payments. A
 * user with no records gets an empty view next to the list.
 */
package com.quavalia.golf.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.quavalia.golf.R;
import com.quavalia.golf.activity.page5.AccountRechargeActivity;
import com.quavalia.golf.activity.page5.RechargeRecordActivity;
import com.quavalia.golf.view.PageListView;

import golfserver.PayCore;

import java.math.BigDecimal;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The paged list of recharges, opened from the balance screen's title button. */
public class RechargeRecordTest extends WalletTestBase {

    private static RechargeRecordActivity openRecords() {
        AccountRechargeActivity balance = Robolectric.buildActivity(AccountRechargeActivity.class).setup().get();
        balance.findViewById(R.id.btn_right).performClick();
        return Robolectric.buildActivity(RechargeRecordActivity.class,
                shadowOf(balance).getNextStartedActivity()).setup().get();
    }

    @Test
    public void recordsComeTenAPageNewestFirstAndOnlyRecharges() {
        String userId = id(newUserLoggedIn());
        // Amounts 1 to 12 are credited in order, so the newest recharge is 12 and the oldest is 1.
        for (int i = 1; i <= 12; i++) {
            PayCore.credit(server, userId, new BigDecimal(i), PayCore.RECORD_RECHARGE, "");
        }
        // A payment record is added; if it were listed, the counts below would be one higher.
        PayCore.credit(server, userId, new BigDecimal("-5"), PayCore.RECORD_PAY, "");
        RechargeRecordActivity records = openRecords();
        PageListView list = records.findViewById(R.id.record_listview);
        waitFor(() -> list.getAdapter() != null);
        ListAdapter rows = list.getAdapter();
        assertEquals(10 + 1, rows.getCount()); // with the footer
        View first = rows.getView(0, null, list);
        assertEquals("+12.00", ((TextView) first.findViewById(R.id.recharge_text_money)).getText().toString());

        // Selecting position 9, the last row of the first page, is expected to load the next page.
        list.setSelection(9);
        // The two remaining recharges make 12 rows plus the footer; the payment is not among them.
        waitFor(() -> list.getAdapter().getCount() == 12 + 1);
        // Row 11 is the oldest recharge, the credit of 1.
        assertEquals("+1.00", ((TextView) list.getAdapter().getView(11, null, list)
                .findViewById(R.id.recharge_text_money)).getText().toString());
    }

    @Test
    public void noRecordsShowTheEmptyView() {
        newUserLoggedIn();
        RechargeRecordActivity records = openRecords();
        // The empty view is looked up in the list's parent, as it sits beside the list rather than
        // inside it.
        View parent = (View) records.findViewById(R.id.record_listview).getParent();
        waitFor(() -> parent.findViewById(R.id.emptyview) != null);
        assertNotNull(parent.findViewById(R.id.emptyview));
    }
}
