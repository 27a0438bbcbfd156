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
        assertEquals(10000, api.addCollect(id, "2").execute().body().getStatus()); // a park
        assertEquals(10000, api.addCollect(id, "3").execute().body().getStatus()); // a practice field

        MyCollectionActivity collection = Robolectric.buildActivity(MyCollectionActivity.class).setup().get();
        ListView list = collection.findViewById(R.id.mycollect_listview);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() >= 2);
        assertEquals("光明森林高尔夫球场", rowText(list, 0, R.id.query_text_ballpark_name));
        assertEquals("40位/1层", rowText(list, 0, R.id.query_text_ballpark_des).trim().replaceAll(".*\\s", ""));
        assertEquals("观澜山地高尔夫俱乐部", rowText(list, 1, R.id.query_text_ballpark_name));
        assertEquals("山地球场 36洞", rowText(list, 1, R.id.query_text_ballpark_des).trim());

        list.performItemClick(null, 0, 0);
        Intent field = nextStarted();
        assertEquals(PracticeFieldDetailActivity.class.getName(), className(field));
        assertEquals("3", field.getStringExtra("ballpark_id"));
        list.performItemClick(null, 1, 1);
        Intent park = nextStarted();
        assertEquals(BallParkBookQueryDetailActivity.class.getName(), className(park));
        assertEquals("2", park.getStringExtra("ballpark_id"));
    }
}
