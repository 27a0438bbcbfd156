package com.quavalia.golf.mine;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.baidu.mapapi.map.MapView;
import com.quavalia.golf.R;
import com.quavalia.golf.activity.page5.MyFootPrintActivity;

import golfserver.Db;
import golfserver.PayCore;

import java.math.BigDecimal;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;

/** My footprints (the Mine tab's footprint entry): the parks of my paid orders on the map stand-in. */
public class FootprintTest extends MineTestBase {

    /**
     * Every order is for 600 on park parkId. Only a paid order counts as played.
     */
    private static void order(Object userId, String parkId, boolean paid) throws Exception {
        Map<String, Object> reply = PayCore.createOrder(server, String.valueOf(userId), "1", new BigDecimal("600"),
                PayCore.ALIPAY, Db.row("ballParkId", parkId));
        if (paid) {
            PayCore.markPaid(server, PayCore.order(server, String.valueOf(reply.get("orderNum"))), PayCore.ALIPAY);
        }
    }

    @Test
    public void showsThePlayedParksWithTheirCounts() throws Exception {
        Map<String, Object> user = newUserLoggedIn();
        order(user.get("id"), "1", true);  // 深圳
        order(user.get("id"), "1", true);  // the same park again
        order(user.get("id"), "4", true);  // 广州
        order(user.get("id"), "5", false); // not paid: not played
        MyFootPrintActivity footprints = Robolectric.buildActivity(MyFootPrintActivity.class).setup().get();

        // Two parks: park 1 twice counts once, and the unpaid park 5 not at all.
        waitFor(() -> "2".equals(text(footprints, R.id.footprint_text_bar_nums)));
        assertEquals("2", text(footprints, R.id.footprint_text_city_nums));
        MapView map = footprints.findViewById(R.id.footprint_mv_map);
        // One child for the map's text, then one label per played park, so 2 parks give 3.
        assertEquals(3, map.getChildCount()); // the map's text and one label for each park
        // The label shows the park's price, 680, not the order's 600.
        assertEquals("深圳湾高尔夫球场 \u00A5680", ((TextView) map.getChildAt(1)).getText().toString());
        assertEquals("白云湖高尔夫球场 \u00A5600", ((TextView) map.getChildAt(2)).getText().toString());
    }
}
