package com.quavalia.golf.home;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.quavalia.golf.GolfTestBase;

import org.robolectric.RuntimeEnvironment;

/** What the home area's tests share: started screens, texts, rows. */
abstract class HomeTestBase extends GolfTestBase {

    /**
     * Robolectric removes the intent it returns, so each call gives the next started screen, and
     * null once none are left.
     */
    static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    static String className(Intent intent) {
        // A null intent gives null, so the assertion fails with a message instead of a
        // NullPointerException.
        return intent == null ? null : intent.getComponent().getClassName();
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The rows of data of a list (headers and footers left out). */
    static int rows(ListView list) {
        // A list with no adapter yet counts as empty, so a wait can poll it before any data
        // arrives.
        return list.getAdapter() == null ? 0
                : list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }

    /** The row's view as the list's adapter renders it. */
    static View row(ListView list, int position) {
        // Renders a new view with no view to reuse, so it reflects the adapter's data at the
        // moment of the call.
        return list.getAdapter().getView(position, null, list);
    }

    /** Taps the row at the position (counting headers, as the list does). */
    static void tap(ListView list, int position) {
        // The row's id comes from the adapter, as a real tap on the list would pass it.
        list.performItemClick(row(list, position), position, list.getAdapter().getItemId(position));
    }

    static void type(Activity a, int id, String s) {
        ((EditText) a.findViewById(id)).setText(s);
    }
}
