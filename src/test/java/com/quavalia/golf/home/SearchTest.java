/*
 * Tests the home search screen. search() builds a new SearchActivity each time, so every check
 * sees the history as it was stored by the screens before. The first test searches by keyword,
 * opens a park, sees the pick in the history on the next screen and clears it. The second test
 * seeds twelve Keyword rows through xUtils DbUtils, then checks that the history shows the ten
 * newest, newest first, and that a picked entry moves to the top. rowText reads adapter items with
 * String.valueOf, so it shows whatever the item's toString gives.
 */
package com.quavalia.golf.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.lidroid.xutils.DbUtils;
import com.quavalia.golf.R;
import com.quavalia.golf.activity.page1.BallParkBookQueryDetailActivity;
import com.quavalia.golf.activity.page1.SearchActivity;
import com.quavalia.golf.db.Keyword;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** The home search: parks by name, a pick opens the park, the history kept (newest first, ten) and cleared. */
public class SearchTest extends HomeTestBase {

    private static SearchActivity search() {
        return Robolectric.buildActivity(SearchActivity.class).setup().get();
    }

    private static ListView list(SearchActivity a) {
        return (ListView) a.findViewById(R.id.history_listview);
    }

    private static String rowText(ListView list, int i) {
        return String.valueOf(list.getAdapter().getItem(i));
    }

    @Test
    public void aParkFoundByNameOpensAndStaysInTheHistoryUntilCleared() {
        newUserLoggedIn();
        SearchActivity a = search();
        // A user with no history sees the empty view when the screen opens.
        assertNotNull(a.findViewById(R.id.emptyview));
        type(a, R.id.ballpark_search_edit, "俱乐部");
        passTime(400);
        // The keyword matches three parks; the first and the third are checked by name.
        waitFor(() -> list(a).getAdapter() != null && list(a).getAdapter().getCount() == 3);
        assertEquals("观澜山地高尔夫俱乐部", rowText(list(a), 0));
        assertEquals("亚龙湾高尔夫俱乐部", rowText(list(a), 2));
        tap(list(a), 0);
        Intent park = nextStarted();
        assertEquals(BallParkBookQueryDetailActivity.class.getName(), className(park));
        assertEquals("2", park.getStringExtra("ballpark_id"));
        // Opening a result also finishes the search screen, with park id "2" passed on.
        assertTrue(a.isFinishing());

        SearchActivity again = search();
        assertEquals(View.VISIBLE, again.findViewById(R.id.search_text_history_info).getVisibility());
        // The next screen's history holds only the one pick, and tapping it opens the same park
        // again.
        assertEquals(1, list(again).getAdapter().getCount());
        assertEquals("观澜山地高尔夫俱乐部", rowText(list(again), 0));
        tap(list(again), 0);
        assertEquals("2", nextStarted().getStringExtra("ballpark_id"));

        SearchActivity third = search();
        third.findViewById(R.id.search_btn_del).performClick();
        // Clearing hides the delete button and shows the empty view. A fourth screen still has the
        // empty view, so the clear was stored and not just drawn.
        assertEquals(View.GONE, third.findViewById(R.id.search_btn_del).getVisibility());
        assertEquals(View.VISIBLE, third.findViewById(R.id.emptyview).getVisibility());
        assertNotNull(search().findViewById(R.id.emptyview));
    }

    @Test
    public void historyShowsTheTenNewestNewestFirstAndAPickMovesToTheTop() throws Exception {
        DbUtils db = DbUtils.create(RuntimeEnvironment.getApplication());
        for (int i = 1; i <= 12; i++) {
            Keyword k = new Keyword();
            k.setKeyword("球场" + i);
            k.setN_ID(String.valueOf(i));
            // Each datetime is 1700000000000 + i, so a larger i is newer. That puts 球场12 first and
            // 球场3 tenth, and leaves out 球场1 and 球场2.
            k.setDatetime(String.valueOf(1700000000000L + i));
            db.saveOrUpdate(k);
        }
        SearchActivity a = search();
        assertEquals(10, list(a).getAdapter().getCount());
        assertEquals("球场12", rowText(list(a), 0));
        assertEquals("球场3", rowText(list(a), 9));

        // Position 9 is 球场3; picking it makes it the newest. The next screen then shows 球场3, then
        // 球场12, and 球场4 falls to the last of the ten.
        tap(list(a), 9);
        SearchActivity again = search();
        assertEquals(10, list(again).getAdapter().getCount());
        assertEquals("球场3", rowText(list(again), 0));
        assertEquals("球场12", rowText(list(again), 1));
        assertEquals("球场4", rowText(list(again), 9));
    }
}
