package com.quavalia.golf.mine;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.hyphenate.chat.EMChatServer;
import com.quavalia.golf.GolfTestBase;

import org.junit.Before;
import org.robolectric.RuntimeEnvironment;

/** The Mine tab's tests: a new user on the server, logged in on the login screen as the app does. */
public abstract class MineTestBase extends GolfTestBase {

    /** A fresh chat service: no accounts or contacts from another test. */
    @Before
    public void freshChat() {
        // Runs before every test, so accounts or contacts left by an earlier test can neither
        // satisfy nor break this test's checks.
        EMChatServer.get().clear();
    }

    protected static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Returns the next activity started anywhere in the app, or null if there is none. Each call
     * consumes one start, so call it once per expected start.
     */
    protected static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    protected static String className(Intent intent) {
        // Tolerates null so that an assertEquals against a class name fails with a clear message
        // when nothing was started, instead of throwing.
        return intent == null ? null : intent.getComponent().getClassName();
    }
}
