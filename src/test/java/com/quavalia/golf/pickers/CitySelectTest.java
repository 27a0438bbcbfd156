/*
 * Checks the city picker three ways: a tap in the hot-city header list, a province that opens
 * CityListSelectActivity2 for result, and a typed name that filters the main list. Each path ends
 * with result code 300 and the city's name in extra "city". position and click find rows by city
 * name, and open waits until the main list holds a province before a test goes on.
 */
package com.quavalia.golf.pickers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.quavalia.golf.GolfTestBase;
import com.quavalia.golf.R;
import com.quavalia.golf.activity.CityListSelectActivity2;
import com.quavalia.golf.activity.page1.CitySelectActivity;
import com.quavalia.golf.bean.CityListModel;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

/** Picking a city: from the hot list, through a province's lower level, and by typing a name. */
public class CitySelectTest extends GolfTestBase {

    /**
     * Returns the first row whose item is a CityListModel with that name, or -1 if there is none;
     * rows holding anything else are skipped.
     */
    private static int position(ListView list, String name) {
        ListAdapter a = list.getAdapter();
        for (int i = 0; i < a.getCount(); i++) {
            if (a.getItem(i) instanceof CityListModel && name.equals(((CityListModel) a.getItem(i)).getcName())) {
                return i;
            }
        }
        return -1;
    }

    private static void click(ListView list, String name) {
        int p = position(list, name);
        // Fails with the name in the message when the city is not listed, instead of clicking row
        // -1.
        assertTrue(name + " listed", p >= 0);
        list.performItemClick(list.getAdapter().getView(p, null, list), p, p);
    }

    private static CitySelectActivity open() {
        final CitySelectActivity a = Robolectric.buildActivity(CitySelectActivity.class).setup().get();
        final ListView main = a.findViewById(R.id.city_listview);
        // A listed province shows that the main list has loaded.
        waitFor(() -> position(main, "广东") >= 0);
        return a;
    }

    @Test
    public void hotCityIsReturnedWith300() {
        CitySelectActivity a = open();
        ListView hot = a.findViewById(R.id.headview_hot_city_listview);
        assertEquals(3, hot.getAdapter().getCount()); // 北京, 上海, 海南
        click(hot, "上海");
        assertEquals(300, shadowOf(a).getResultCode());
        assertEquals("上海", shadowOf(a).getResultIntent().getStringExtra("city"));
        // A hot city ends the picker as soon as it is chosen.
        assertTrue(a.isFinishing());
    }

    @Test
    public void provinceOpensItsCitiesAndTheChoiceComesBackAs300() {
        CitySelectActivity a = open();
        click((ListView) a.findViewById(R.id.city_listview), "广东");
        ShadowActivity.IntentForResult next = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(CityListSelectActivity2.class.getName(), next.intent.getComponent().getClassName());
        // The province opens its cities for result with request code 12, passing the province name
        // as the title.
        assertEquals(12, next.requestCode);
        assertEquals("广东", next.intent.getStringExtra("title"));

        CityListSelectActivity2 sub = Robolectric.buildActivity(CityListSelectActivity2.class, next.intent).setup().get();
        final ListView cities = sub.findViewById(R.id.city_listview);
        // The lower level loads its cities asynchronously; three are expected for this province.
        waitFor(() -> cities.getAdapter().getCount() == 3);
        click(cities, "深圳");
        // The lower level returns RESULT_OK; the parent turns that into its own result 300 below.
        assertEquals(Activity.RESULT_OK, shadowOf(sub).getResultCode());

        shadowOf(a).receiveResult(next.intent, Activity.RESULT_OK, shadowOf(sub).getResultIntent());
        assertEquals(300, shadowOf(a).getResultCode());
        assertEquals("深圳", shadowOf(a).getResultIntent().getStringExtra("city"));
    }

    /** The header row is no city to pick; a name that no city matches lists none. */
    @Test
    public void typedNameListsTheMatchingCities() {
        CitySelectActivity a = open();
        final ListView main = a.findViewById(R.id.city_listview);
        // Row 0 is a header and is not enabled, so it cannot be picked as a city.
        assertFalse(main.getAdapter().isEnabled(0));

        ((android.widget.EditText) a.findViewById(R.id.ballpark_city_edit)).setText("火星");
        // passTime lets the typed filter run before the wait.
        passTime(300);
        // A name with no match leaves only the header rows, so the count equals the header count.
        waitFor(() -> main.getAdapter().getCount() == main.getHeaderViewsCount());
        ((android.widget.EditText) a.findViewById(R.id.ballpark_city_edit)).setText("三亚");
        passTime(300);
        // The match must be present and the unrelated province gone, which shows that the filter
        // was applied.
        waitFor(() -> position(main, "三亚") >= 0 && position(main, "广东") < 0);
        click(main, "三亚");
        assertEquals(300, shadowOf(a).getResultCode());
        Intent result = shadowOf(a).getResultIntent();
        assertEquals("三亚", result.getStringExtra("city"));
    }
}
