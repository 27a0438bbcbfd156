/*
 * Types part of a park name into the search screen, waits for the three matching parks, picks the
 * one whose name begins with a given prefix and checks that the screen returns result code 300
 * with that park's name and id.
 */
package com.quavalia.golf.pickers;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;
import android.widget.ListView;

import com.quavalia.golf.GolfTestBase;
import com.quavalia.golf.R;
import com.quavalia.golf.activity.page1.BallParkSearchActivity;
import com.quavalia.golf.bean.BallParkQureyResultModel;

import org.junit.Test;
import org.robolectric.Robolectric;

/** Searching a ball park by name and picking one: resultCode 300 with its name and id. */
public class BallParkSearchTest extends GolfTestBase {

    @Test
    public void typedNameListsTheParksAndThePickIsReturned() {
        BallParkSearchActivity a = Robolectric.buildActivity(BallParkSearchActivity.class).setup().get();
        final ListView list = a.findViewById(R.id.ballpark_search_listview);
        ((EditText) a.findViewById(R.id.ballpark_search_edit)).setText("高尔夫俱乐部");
        // Results appear only after the typed text is handled; time is moved on and then the list
        // is awaited until it holds three rows.
        passTime(400);
        waitFor(() -> list.getAdapter().getCount() == 3);
        // p stays -1 if no row matches; if several match, the last one wins.
        int p = -1;
        for (int i = 0; i < 3; i++) {
            if (((BallParkQureyResultModel) list.getAdapter().getItem(i)).getBallParkName().startsWith("亚龙湾")) {
                p = i;
            }
        }
        // The click passes a row view built by the adapter along with the position and id.
        list.performItemClick(list.getAdapter().getView(p, null, list), p, p);

        assertEquals(300, shadowOf(a).getResultCode());
        assertEquals("亚龙湾高尔夫俱乐部", shadowOf(a).getResultIntent().getStringExtra("name"));
        // The id is returned as a string extra.
        assertEquals("7", shadowOf(a).getResultIntent().getStringExtra("id"));
    }
}
