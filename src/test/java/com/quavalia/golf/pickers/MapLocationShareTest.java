/*
 * Three independent checks. The first builds BallParkMapNavActivity from extras that carry a
 * park's address, name, city, and latitude and longitude as strings, then reads the label in the
 * first child of its MapView. The second drains the main looper at start and checks the
 * coordinates held in App and the city returned by Tools.getLocalCity. The third opens ShareUtil's
 * share dialog on a bare Activity, taps the QQ target, and inspects the intent it starts and the
 * dialog's state afterwards.
 */
package com.quavalia.golf.pickers;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.widget.TextView;

import com.baidu.mapapi.map.MapView;
import com.quavalia.golf.App;
import com.quavalia.golf.GolfTestBase;
import com.quavalia.golf.R;
import com.quavalia.golf.activity.page1.BallParkMapNavActivity;
import com.quavalia.golf.bean.ShareBean;
import com.quavalia.golf.utils.ShareUtil;
import com.quavalia.golf.utils.Tools;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/** The map screen, the location at start, and the share sheet. */
public class MapLocationShareTest extends GolfTestBase {

    @Test
    public void mapShowsTheBallParkItIsGiven() {
        Bundle b = new Bundle();
        b.putString("ballparkAddress", "深圳市南山区滨海大道2001号");
        b.putString("ballparkName", "深圳湾高尔夫球场");
        b.putString("city", "深圳");
        // Latitude and longitude travel as strings, and the map label repeats them verbatim with a
        // comma between them.
        b.putString("lat", "22.517600");
        b.putString("lgt", "113.952300");
        Intent i = new Intent(App.mContext, BallParkMapNavActivity.class).putExtras(b);
        // setup runs the activity through create, start and resume, so the map is laid out before
        // it is read.
        BallParkMapNavActivity a = Robolectric.buildActivity(BallParkMapNavActivity.class, i).setup().get();
        MapView map = a.findViewById(R.id.mapView);
        assertEquals("22.517600,113.952300  18级  路况", ((TextView) map.getChildAt(0)).getText().toString());
    }

    @Test
    public void locationReachesAppAndTheLocalCityAtStart() {
        // Location is delivered through work posted to the main looper, so the looper is idled
        // before the values are read.
        shadowOf(Looper.getMainLooper()).idle();
        // The 1e-6 delta allows for drift in the last decimal of the double.
        assertEquals(22.543099, App.lat, 1e-6);
        assertEquals(114.057868, App.lngt, 1e-6);
        assertEquals("深圳", Tools.getLocalCity());
    }

    @Test
    public void theChosenTargetGetsTheShare() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ShareBean bean = new ShareBean();
        bean.setTitle("深圳湾高尔夫球场");
        bean.setTextContent("我在深圳市南山区打出一局老鹰");
        bean.setContentUrl("http://share.example/share?id=1&type=5");
        bean.setPhotoUrl("http://files.example/downloadFile.do?url=/upload/park/1.png");
        ShareUtil.showShareDialog(host, bean);
        // showShareDialog shows a Dialog, and the shadow hands back the most recent one.
        Dialog d = ShadowDialog.getLatestDialog();
        d.findViewById(R.id.share_dialog_QQ).performClick();
        // Robolectric does not launch started activities. getNextStartedActivity takes the intent
        // off the host's queue.
        Intent sent = shadowOf(host).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertEquals("QQ", sent.getStringExtra("platform"));
        assertEquals("深圳湾高尔夫球场", sent.getStringExtra(Intent.EXTRA_SUBJECT));
        // EXTRA_TEXT is the text content and the content URL joined by a single space.
        assertEquals("我在深圳市南山区打出一局老鹰 http://share.example/share?id=1&type=5",
                sent.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals(bean.getPhotoUrl(), sent.getStringExtra("imageUrl"));
        // Choosing a target also dismisses the sheet.
        assertEquals(false, d.isShowing());
    }
}
