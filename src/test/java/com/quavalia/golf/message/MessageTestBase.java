package com.quavalia.golf.message;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.hyphenate.chat.EMChatServer;
import com.quavalia.golf.GolfTestBase;
import com.quavalia.golf.R;
import com.quavalia.golf.activity.MainActivity;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** What the message tests share: a fresh chat service, the message tab and the screens started. */
public abstract class MessageTestBase extends GolfTestBase {

    /** A fresh chat service: no accounts, contacts, groups or conversations from another test. */
    @Before
    public void freshChat() {
        // Without clearing, accounts, contacts, groups and conversations from an earlier test
        // would change the counts.
        EMChatServer.get().clear();
    }

    /** Opens the message tab of the main screen. */
    static void messageTab(MainActivity main) {
        main.findViewById(R.id.main_rb_message).performClick();
        // Run the work the tab posts to the main looper before the caller looks at it.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** The next activity started by any screen, or null. */
    static Intent nextStarted() {
        // Each call takes the intent off the queue, so a second call gives the next one or null.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Starts the activity that the intent names, as Android would. */
    static <T extends android.app.Activity> T open(Class<T> cls, Intent intent) {
        // Fails when the screen started some other activity. setup() takes the activity to
        // resumed.
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup().get();
    }
}
