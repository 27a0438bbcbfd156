/*
 * Tests the package flow from the city's package list. The list loads for the located city, 深圳.
 * Its search button leads to a search screen whose typed text filters packages. Its city button
 * takes a result from CitySelectActivity and reloads. openPackageOrderForm walks list, details and
 * buy to reach OrdersFillActivity, where players, type, date, rooms and names change the price
 * before the order is paid from the wallet and checked on the server.
 */
package com.quavalia.golf.booking;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;

import com.quavalia.golf.R;
import com.quavalia.golf.activity.page1.ChoicenessPackageActivity;
import com.quavalia.golf.activity.page1.CitySelectActivity;
import com.quavalia.golf.activity.page1.PackageDetailsActivity;
import com.quavalia.golf.activity.page1.PackageSearchActivity;
import com.quavalia.golf.activity.page1.PaySuccessInfoActivity;
import com.quavalia.golf.activity.page5.OrdersFillActivity;
import com.quavalia.golf.bean.ChoicenessPackageBean;

import golfserver.PayCore;

import java.math.BigDecimal;
import java.util.Map;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

/** Packages: the city's list and search, the details, and the package order paid by wallet. */
public class PackageTest extends BookingTestBase {

    @Test
    public void theCitysPackagesTheSearchAndAnotherCity() {
        // The null is cast to Bundle so the Bundle overload of start is chosen over the Intent
        // one.
        ChoicenessPackageActivity list = start(ChoicenessPackageActivity.class, (android.os.Bundle) null);
        ListView packages = list.findViewById(R.id.choiceness_listView);
        waitRow(packages, (ChoicenessPackageBean p) -> "2".equals(p.getId()));
        // Package 3 is not listed for the default city, but it appears once 三亚 is chosen below.
        assertEquals(-1, row(packages, (ChoicenessPackageBean p) -> "3".equals(p.getId())));

        list.findViewById(R.id.ib_btn_right_toleft).performClick();
        // The search screen is started with the intent the list produced, so it gets exactly the
        // caller's extras.
        PackageSearchActivity search = start(PackageSearchActivity.class, next(list, PackageSearchActivity.class));
        ((EditText) search.findViewById(R.id.package_search_edit)).setText("观澜");
        // Time is advanced after typing so the search can run before its list is polled.
        passTime(400);
        ListView found = search.findViewById(R.id.package_search_listview);
        waitRow(found, (ChoicenessPackageBean p) -> true);
        // No listed result differs from package 2, so the search matched it alone.
        assertEquals(-1, row(found, (ChoicenessPackageBean p) -> !"2".equals(p.getId())));
        clickRow(found, (ChoicenessPackageBean p) -> true);
        assertEquals("2", next(search, PackageDetailsActivity.class).getStringExtra("ballpark_id"));

        list.findViewById(R.id.btn_right).performClick();
        IntentForResult city = shadowOf(list).getNextStartedActivityForResult();
        assertEquals(CitySelectActivity.class.getName(), city.intent.getComponent().getClassName());
        // receiveResult delivers resultCode 300 with a city extra to the list's result handler,
        // which reloads the packages for that city.
        shadowOf(list).receiveResult(city.intent, 300, new Intent().putExtra("city", "三亚"));
        // The list view is looked up again on each poll, and row returns -1 until package 3 is in
        // its adapter.
        waitFor(() -> row((ListView) list.findViewById(R.id.choiceness_listView), (ChoicenessPackageBean p) -> "3".equals(p.getId())) >= 0);
        shadowOf(list).receiveResult(city.intent, 300, new Intent().putExtra("city", "天津"));
        // For 天津 every row lookup returns -1, meaning the reloaded list is empty.
        waitFor(() -> row((ListView) list.findViewById(R.id.choiceness_listView), (ChoicenessPackageBean p) -> true) < 0);
    }

    /** Opens package 2 from the package list and taps buy on its details: its order form. */
    private OrdersFillActivity openPackageOrderForm() {
        ChoicenessPackageActivity list = start(ChoicenessPackageActivity.class, (android.os.Bundle) null);
        ListView packages = list.findViewById(R.id.choiceness_listView);
        waitRow(packages, (ChoicenessPackageBean p) -> "2".equals(p.getId()));
        clickRow(packages, (ChoicenessPackageBean p) -> "2".equals(p.getId()));
        PackageDetailsActivity details = start(PackageDetailsActivity.class, next(list, PackageDetailsActivity.class));
        // Waits for the package name before pressing buy, so the details have loaded first.
        waitFor(() -> "观澜山地36洞挑战套餐".equals(text(details.getWindow().getDecorView(), R.id.package_details_txt_name)));
        details.findViewById(R.id.package_details_btn_buy).performClick();
        return start(OrdersFillActivity.class, next(details, OrdersFillActivity.class));
    }

    @Test
    public void theWalletComesBackWhenThePlayersAreLoweredToWhatTheBalancePays() {
        login(0, "3000", "135790");
        OrdersFillActivity form = openPackageOrderForm();
        RadioButton wallet = form.findViewById(R.id.pay_radioBtn_account);

        // Two players at ¥1980 make ¥3960, more than the ¥3000 balance, so the wallet option is
        // disabled.
        form.findViewById(R.id.edit_btn_add_nums).performClick(); // ¥3960 > ¥3000
        assertEquals(false, wallet.isEnabled());
        // Back to one player at ¥1980, which the balance covers, so the wallet option returns.
        form.findViewById(R.id.edit_btn_reduce_nums).performClick(); // ¥1980
        assertEquals(true, wallet.isEnabled());
        assertEquals("钱包支付", wallet.getText().toString());
    }

    @Test
    public void aPackageIsFilledWithTypeDatePlayersRoomsAndNamesAndPaid() throws Exception {
        String user = login(0, "5000", "135790");
        OrdersFillActivity form = openPackageOrderForm();
        assertEquals("¥1980.0", text(form.getWindow().getDecorView(), R.id.order_pay_txt_price)); // 假日 first

        form.findViewById(R.id.package_time_layout).performClick();
        IntentForResult date = shadowOf(form).getNextStartedActivityForResult();
        // The date picker is started for result with request code 2.
        assertEquals(2, date.requestCode);
        // A weekday date switches the price to the weekday ¥1680.
        shadowOf(form).receiveResult(date.intent, 300, dateResult(weekdayFrom(3)));
        assertEquals("¥1680.0", text(form.getWindow().getDecorView(), R.id.order_pay_txt_price)); // 平日
        form.findViewById(R.id.package_type_layout).performClick();
        // A drag of zero rows confirms the item the type dialog opens on, bringing the price back
        // to ¥1980.
        pick(R.id.mpicker, 0); // the dialog opens on 假日
        assertEquals("¥1980.0", text(form.getWindow().getDecorView(), R.id.order_pay_txt_price));

        form.findViewById(R.id.edit_btn_add_nums).performClick();
        form.findViewById(R.id.edit_btn_dfc_add_nums).performClick();
        // Two players at ¥1980 give ¥3960, and the one press of edit_btn_dfc_add_nums adds the
        // remaining ¥400 to reach ¥4360.
        assertEquals("¥4360.0", text(form.getWindow().getDecorView(), R.id.order_pay_txt_price));
        form.findViewById(R.id.item_play_name).performClick();
        IntentForResult names = shadowOf(form).getNextStartedActivityForResult();
        // The player-name screen's result carries playerName with RESULT_OK.
        shadowOf(form).receiveResult(names.intent, Activity.RESULT_OK, new Intent().putExtra("playerName", "李四"));
        ((RadioButton) form.findViewById(R.id.pay_radioBtn_account)).setChecked(true);
        form.findViewById(R.id.order_ballpark_btn_goto_pay).performClick();
        enterPayPassword("135790");
        passTime(1000);
        waitFor(form::isFinishing);

        Map<String, Object> order = PayCore.order(server, next(form, PaySuccessInfoActivity.class).getStringExtra("order_id"));
        assertEquals("2", order.get("orderType"));
        // actuallyMoney is stored as a double, so it is compared with 4360.0.
        assertEquals(4360.0, order.get("actuallyMoney"));
        assertEquals("2", order.get("ballParkId"));
        assertEquals(2, order.get("playBallNum"));
        // 5000 − 4360 leaves 640.00 in the wallet.
        assertEquals(new BigDecimal("640.00"), PayCore.balance(server, user));
    }
}
