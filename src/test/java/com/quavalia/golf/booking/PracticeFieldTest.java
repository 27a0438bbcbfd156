/*
 * Tests practice fields. The city's list shows the 深圳 fields and passes that city to its search.
 * The search's result opens PracticeFieldDetailActivity for the chosen field. On a field's detail
 * the test collects it, then books the night slot through the buy dialog and
 * BallparkBookOrderEditActivity. The wallet pays, and the server order records type, time and
 * amount.
 */
package com.quavalia.golf.booking;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;

import com.quavalia.golf.R;
import com.quavalia.golf.activity.page1.BallparkBookOrderEditActivity;
import com.quavalia.golf.activity.page1.PaySuccessInfoActivity;
import com.quavalia.golf.activity.page1.PracticeFieldActivity;
import com.quavalia.golf.activity.page1.PracticeFieldDetailActivity;
import com.quavalia.golf.activity.page1.PracticeFieldSearchActivity;
import com.quavalia.golf.bean.PracticeFieldDetailListBean;
import com.quavalia.golf.bean.listAllOrderBean;

import golfserver.PayCore;

import java.util.Map;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** Practice fields: the city's list, the search, the detail with collect, and booking a slot. */
public class PracticeFieldTest extends BookingTestBase {

    @Test
    public void theCitysFieldsAndTheSearchLeadToTheDetail() {
        PracticeFieldActivity list = start(PracticeFieldActivity.class, (android.os.Bundle) null);
        ListView fields = list.findViewById(R.id.pracice_field_listView);
        waitRow(fields, (listAllOrderBean f) -> "103".equals(f.getId()));
        // Field 101 is listed as well as 103.
        assertEquals(1, row(fields, (listAllOrderBean f) -> "101".equals(f.getId())) >= 0 ? 1 : 0);
        assertEquals(-1, row(fields, (listAllOrderBean f) -> "104".equals(f.getId()))); // 广州

        list.findViewById(R.id.ib_btn_right_toleft).performClick();
        Intent s = next(list, PracticeFieldSearchActivity.class);
        // The search is told the list's city.
        assertEquals("深圳", s.getStringExtra("city"));
        PracticeFieldSearchActivity search = start(PracticeFieldSearchActivity.class, s);
        ((EditText) search.findViewById(R.id.package_search_edit)).setText("光明");
        // Time is advanced after typing so the search runs before its list is polled.
        passTime(400);
        ListView found = search.findViewById(R.id.package_search_listview);
        waitRow(found, (listAllOrderBean f) -> true);
        clickRow(found, (listAllOrderBean f) -> "103".equals(f.getId()));
        assertEquals("103", next(search, PracticeFieldDetailActivity.class).getStringExtra("ballpark_id"));
    }

    @Test
    public void theDetailIsCollectedAndASlotIsBookedThroughTheOrderForm() throws Exception {
        String user = login(0, "500", "135790");
        // Opened directly for field 101 with a user holding ¥500 and a pay password.
        PracticeFieldDetailActivity detail = start(PracticeFieldDetailActivity.class, extras("ballpark_id", "101"));
        ListView prices = detail.findViewById(R.id.pracice_field_detail_listview);
        // Waits for price rows so the header text below is read after loading.
        waitRow(prices, (PracticeFieldDetailListBean.PriceListBean p) -> true);
        assertEquals("打位个数:60", text(detail.getWindow().getDecorView(), R.id.detail_text_hitnumbers));
        detail.findViewById(R.id.ib_btn_collect).performClick();
        waitFor(() -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        // Collecting adds one row for this user to the server's collections table.
        assertEquals(1, server.db.findAll("collections", "appUserId", user).size());

        // A second detail of the same field opens while the field is collected, so its collect
        // press asks first.
        PracticeFieldDetailActivity again = start(PracticeFieldDetailActivity.class, extras("ballpark_id", "101"));
        waitRow((ListView) again.findViewById(R.id.pracice_field_detail_listview),
                (PracticeFieldDetailListBean.PriceListBean p) -> true);
        again.findViewById(R.id.ib_btn_collect).performClick(); // collected: it asks before cancelling
        // The booking below goes on through the first detail's price list and dialogs.
        dialog().findViewById(R.id.select_btn_cancel).performClick();

        // Buys the price row whose time description starts with 夜间.
        rowView(prices, (PracticeFieldDetailListBean.PriceListBean p) -> p.getTimeDesc().startsWith("夜间"))
                .findViewById(R.id.item_practice_field_detail_txt_buy).performClick();
        dialog().findViewById(R.id.dialog_ballpark_book_btn_nextstep).performClick();
        Intent i = next(detail, BallparkBookOrderEditActivity.class);
        // The order form is started with type "5".
        assertEquals("5", i.getStringExtra("type"));
        BallparkBookOrderEditActivity form = OrderTest.form(i);
        // The night slot costs ¥60.0 for the form's starting choices.
        assertEquals("¥60.0", text(form.getWindow().getDecorView(), R.id.order_pay_txt_price));
        ((RadioButton) form.findViewById(R.id.pay_radioBtn_account)).setChecked(true);
        form.findViewById(R.id.order_ballpark_btn_goto_pay).performClick();
        enterPayPassword("135790");
        passTime(1000);
        waitFor(form::isFinishing);
        Map<String, Object> order = PayCore.order(server, next(form, PaySuccessInfoActivity.class).getStringExtra("order_id"));
        // The stored order keeps type "5", the slot's full time description and 60.0 as a double.
        assertEquals("5", order.get("orderType"));
        assertEquals("夜间 18:00-22:00", order.get("playTime"));
        assertEquals(60.0, order.get("actuallyMoney"));
    }
}
