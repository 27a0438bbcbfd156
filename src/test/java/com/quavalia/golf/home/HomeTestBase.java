package com.quavalia.golf.home;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.quavalia.golf.GolfTestBase;
import com.quavalia.golf.R;
import com.quavalia.golf.activity.page5.LoginActivity;

import golfserver.AccountApi;

import java.util.concurrent.atomic.AtomicInteger;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** What the home area's tests share: a new user logged in on the login screen, started screens, rows. */
abstract class HomeTestBase extends GolfTestBase {

    private static final AtomicInteger phones = new AtomicInteger();

    /** A new user logged in as the app does; returns the user's id. */
    static String login() {
        String phone = String.valueOf(13600000000L + phones.incrementAndGet());
        AccountApi.addUser(server, phone, "golf2024");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_login_name)).setText(phone);
        ((EditText) login.findViewById(R.id.et_login_password)).setText("golf2024");
        login.findViewById(R.id.btn_login).performClick();
        waitFor(login::isFinishing);
        nextStarted();
        return (String) AccountApi.byPhone(server, phone).get("id");
    }

    static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    static String className(Intent intent) {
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
        return list.getAdapter() == null ? 0
                : list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }

    /** The row's view as the list's adapter renders it. */
    static View row(ListView list, int position) {
        return list.getAdapter().getView(position, null, list);
    }

    /** Taps the row at the position (counting headers, as the list does). */
    static void tap(ListView list, int position) {
        list.performItemClick(row(list, position), position, list.getAdapter().getItemId(position));
    }

    static void type(Activity a, int id, String s) {
        ((EditText) a.findViewById(id)).setText(s);
    }
}
