/*
 * Tests AddPlayerNameActivity against the playNames table, read through server.db. Names are added
 * with the text field and add button. They are renamed or deleted in EditPlayerNameActivity,
 * opened from a row's edit button. One is then picked from the list to return it to the caller.
 * names reads back a user's stored names, row finds a name's position in the adapter, and edit
 * drives the editor. The first test chains these steps in order, so each assertion depends on the
 * ones before it. The second checks that nothing is stored without a login.
 */
package com.quavalia.golf.pickers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.quavalia.golf.App;
import com.quavalia.golf.GolfTestBase;
import com.quavalia.golf.R;
import com.quavalia.golf.activity.page1.AddPlayerNameActivity;
import com.quavalia.golf.activity.page1.EditPlayerNameActivity;
import com.quavalia.golf.bean.palyerNameModel;

import golfserver.AccountApi;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** Player names: list, add, rename, delete and pick one (RESULT_OK with playerName). */
public class PlayerNameTest extends GolfTestBase {

    private static List<String> names(String userId) {
        List<String> out = new ArrayList<>();
        // The List.of comparisons below are order-sensitive, so they depend on the order findAll
        // returns. String.valueOf turns a missing playName into the text "null" instead of
        // throwing.
        for (Map<String, Object> r : server.db.findAll("playNames", "appUserId", userId)) {
            out.add(String.valueOf(r.get("playName")));
        }
        return out;
    }

    private static int row(ListView list, String name) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Each adapter item is cast to palyerNameModel. A name that is not in the list gives
            // -1.
            if (name.equals(((palyerNameModel) list.getAdapter().getItem(i)).getPlayName())) {
                return i;
            }
        }
        return -1;
    }

    /** Opens the editor from the row's edit button and runs it with the given action. */
    private static void edit(AddPlayerNameActivity a, ListView list, String name, String newName) {
        int p = row(list, name);
        // getView with a null convertView builds a fresh row, so its edit button can be clicked
        // without laying out the list.
        list.getAdapter().getView(p, null, list).findViewById(R.id.btn_edit_name).performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        // The editor is built from the intent the list screen started, since Robolectric only
        // records it.
        EditPlayerNameActivity e = Robolectric.buildActivity(EditPlayerNameActivity.class, next).setup().get();
        // The editor must open already filled with the name being edited.
        assertEquals(name, ((EditText) e.findViewById(R.id.edit_add_palyer)).getText().toString());
        // A null newName means delete instead of rename.
        if (newName == null) {
            e.findViewById(R.id.btn_del_palyername).performClick();
        } else {
            ((EditText) e.findViewById(R.id.edit_add_palyer)).setText(newName);
            e.findViewById(R.id.btn_right).performClick();
        }
        // Waiting until the editor finishes keeps the following names() check from running ahead
        // of the change.
        waitFor(e::isFinishing);
    }

    @Test
    public void addRenameDeleteAndPick() {
        String userId = String.valueOf(AccountApi.addUser(server, "13900000401", "a12345").get("id"));
        // Login state is read from App's preferences. commit writes synchronously, so the activity
        // sees it when it is created.
        App.editor.putBoolean("logined", true).putString("userId", userId).commit();

        ActivityController<AddPlayerNameActivity> c = Robolectric.buildActivity(AddPlayerNameActivity.class).setup();
        AddPlayerNameActivity a = c.get();
        final ListView list = a.findViewById(R.id.palyer_name_listview);
        EditText edit = a.findViewById(R.id.edit_add_palyer);
        View add = a.findViewById(R.id.ib_add_palyer);
        edit.setText("张三");
        add.performClick();
        // The adapter is null until the first load, so the null check comes before getCount.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1);
        edit.setText("李四");
        add.performClick();
        waitFor(() -> list.getAdapter().getCount() == 2);
        assertEquals(List.of("张三", "李四"), names(userId));

        edit(a, list, "张三", "张三丰");
        assertEquals(List.of("张三丰", "李四"), names(userId));
        edit(a, list, "李四", null);
        assertEquals(List.of("张三丰"), names(userId));

        c.pause().resume(); // back from the editor: the list is loaded again
        waitFor(() -> list.getAdapter().getCount() == 1 && row(list, "张三丰") == 0);
        // Calls the list's item listener with position 0, as a tap on the first row would.
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        // The chosen name is returned under the extra key playerName.
        assertEquals("张三丰", shadowOf(a).getResultIntent().getStringExtra("playerName"));
        assertTrue(a.isFinishing());
    }

    @Test
    public void aNameIsRefusedWithoutLogin() {
        App.editor.remove("userId").remove("logined").commit();
        // The count is taken before the attempt, so rows left by other tests do not affect the
        // comparison.
        int before = server.db.table("playNames").size();
        AddPlayerNameActivity a = Robolectric.buildActivity(AddPlayerNameActivity.class).setup().get();
        ((EditText) a.findViewById(R.id.edit_add_palyer)).setText("王五");
        a.findViewById(R.id.ib_add_palyer).performClick();
        // The refusal may appear after the click returns, so the toast text is polled.
        waitFor(() -> "请先登录".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
        assertEquals(before, server.db.table("playNames").size());
    }
}
