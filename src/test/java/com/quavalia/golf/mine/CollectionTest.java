/*
 * Collects a practice field and its park through RequestApiService, then opens
 * MyCollectionActivity and checks both rows and where each leads. The collect calls run through
 * execute and must return status 10000 before the screen is built. That way the list loads with
 * both entries. Row 0 is expected to be the park and row 1 the practice field. Each row opens its
 * own detail screen with the id under "ballpark_id".
 */
package com.quavalia.golf.mine;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.quavalia.golf.R;
import com.quavalia.golf.activity.page1.BallParkBookQueryDetailActivity;
import com.quavalia.golf.activity.page1.PracticeFieldDetailActivity;
import com.quavalia.golf.activity.page5.MyCollectionActivity;
import com.quavalia.golf.service.RequestApiService;
import com.quavalia.golf.service.ServiceFactory;

import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;

/** My collections (the Mine tab's collect entry): the parks and practice fields I collected. */
public class CollectionTest extends MineTestBase {

    private static String rowText(ListView list, int position, int id) {
        View row = list.getAdapter().getView(position, null, list);
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void listsTheCollectedParkAndPracticeFieldAndOpensEach() throws Exception {
        Map<String, Object> user = newUserLoggedIn();
        String id = String.valueOf(user.get("id"));
        RequestApiService api = ServiceFactory.createServiceFrom(RequestApiService.class);
        // execute runs the call on this thread, so each collect is stored before the screen loads.
        assertEquals(10000, api.addCollect(id, "103").execute().body().getStatus()); // a practice field
        assertEquals(10000, api.addCollect(id, "3").execute().body().getStatus()); // its park

        MyCollectionActivity collection = Robolectric.buildActivity(MyCollectionActivity.class).setup().get();
        ListView list = collection.findViewById(R.id.mycollect_listview);
        // The adapter may not be set yet, so null is checked before its count.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() >= 2);
        assertEquals("光明森林高尔夫球场", rowText(list, 0, R.id.query_text_ballpark_name));
        assertEquals("森林球场 18洞", rowText(list, 0, R.id.query_text_ballpark_des).trim());
        assertEquals("光明森林高尔夫球场", rowText(list, 1, R.id.query_text_ballpark_name));
        // The greedy ".*\\s" deletes everything up to the last whitespace, so only the last word
        // is compared. For example, "某场 40位/1层" becomes "40位/1层".
        assertEquals("40位/1层", rowText(list, 1, R.id.query_text_ballpark_des).trim().replaceAll(".*\\s", ""));

        list.performItemClick(null, 0, 0);
        Intent park = nextStarted();
        assertEquals(BallParkBookQueryDetailActivity.class.getName(), className(park));
        assertEquals("3", park.getStringExtra("ballpark_id"));
        // Row 1, the practice field, opens its own detail screen with id 103.
        list.performItemClick(null, 1, 1);
        Intent field = nextStarted();
        assertEquals(PracticeFieldDetailActivity.class.getName(), className(field));
        assertEquals("103", field.getStringExtra("ballpark_id"));
    }
}
