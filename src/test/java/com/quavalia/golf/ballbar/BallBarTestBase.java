package com.quavalia.golf.ballbar;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import com.hyphenate.chat.EMChatServer;
import com.quavalia.golf.GolfTestBase;
import com.quavalia.golf.R;
import com.quavalia.golf.activity.MainActivity;

import golfserver.BallBarApi;
import golfserver.PayCore;

import java.math.BigDecimal;
import java.util.Map;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Users of the ball-bar tests: made in the server's table, logged in on the login screen. */
public abstract class BallBarTestBase extends GolfTestBase {

    /**
     * Every wallet user gets this pay password; entering any other digits is refused with a toast.
     */
    static final String PAY_WORD = "123456";

    /** A fresh start: no chat accounts and no ball-bar posts (the server's tables outlive a test). */
    @Before
    public void freshChatAndBallBar() {
        EMChatServer.get().clear();
        for (String table : new String[] {BallBarApi.POSTS, BallBarApi.COMMENTS, BallBarApi.GOODS, BallBarApi.SEEN}) {
            server.db.table(table).clear();
        }
    }

    /** A new account whose wallet holds the money, with the pay password set. */
    static Map<String, Object> newUserWithWallet(String nick, String money) {
        Map<String, Object> u = newUser(nick);
        // The password is set before the credit, so the user can pay from the wallet at once.
        PayCore.setPayPassword(server, id(u), PAY_WORD);
        // The money arrives as a recharge record with an empty note.
        PayCore.credit(server, id(u), new BigDecimal(money), PayCore.RECORD_RECHARGE, "");
        return u;
    }

    /** Logs the user in and opens the ball-bar tab. */
    static MainActivity openBallBar(Map<String, Object> user) {
        MainActivity main = openMain(user);
        main.findViewById(R.id.main_rb_ballbar).performClick();
        // Lets the tab's first load run before callers look at the feed.
        passTime(10);
        return main;
    }

    /**
     * Each call takes the next started intent off the application's queue, and a taken intent is
     * not returned again.
     */
    static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** The intent with which the activity was started (waiting for it; the screens started before it are passed). */
    static Intent started(Class<? extends Activity> cls) {
        // One-element array, because the lambda can only write to effectively final locals.
        Intent[] found = new Intent[1];
        until(() -> {
            // Intents of other activities are taken and dropped while searching, so a later
            // started call for one of them will not find it.
            for (Intent i = nextStarted(); i != null; i = nextStarted()) {
                if (cls.getName().equals(i.getComponent().getClassName())) {
                    found[0] = i;
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }

    /** The activity started next, built from its intent as Android would. */
    static <T extends Activity> T startNext(Class<T> cls) {
        // setup() takes the activity through create, start and resume before it is returned.
        return Robolectric.buildActivity(cls, started(cls)).setup().get();
    }

    static <T extends Activity> T start(Class<T> cls, Intent intent) {
        // Setting the class fills in the component, so an intent built without one opens cls.
        intent.setClass(RuntimeEnvironment.getApplication(), cls);
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** The rows of a list, without its header and footer views. */
    static int rows(ListView list) {
        // No adapter yet counts as zero rows. Header and footer views are in the adapter's count:
        // ten posts plus one footer count 11, which gives 10.
        return list.getAdapter() == null ? 0 : list.getAdapter().getCount() - list.getHeaderViewsCount()
                - list.getFooterViewsCount();
    }

    /** Lets the main looper run, with time passing (layout and delays), until the condition holds. */
    static void until(java.util.concurrent.Callable<Boolean> condition) {
        // Ten seconds of real time. Each round also lets 20 ms pass on the looper.
        long end = System.currentTimeMillis() + 10000;
        try {
            while (!condition.call()) {
                if (System.currentTimeMillis() > end) {
                    throw new AssertionError("timed out");
                }
                passTime(20);
                // A short real sleep lets work on background threads move on between rounds.
                Thread.sleep(5);
            }
        } catch (AssertionError e) {
            // A failed check inside the condition keeps its own message. Other exceptions are
            // wrapped.
            throw e;
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** Drags down on the view and lets go, as a finger pulling to refresh. */
    static void pull(android.view.View frame) {
        long t = android.os.SystemClock.uptimeMillis();
        // All events share the time t. The drag goes from y 20 to 600 in steps of 40 (15 moves)
        // before the finger lifts.
        frame.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, 100, 20, 0));
        for (int y = 40; y <= 600; y += 40) {
            frame.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        frame.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_UP, 100, 600, 0));
    }

    /** Opens the feed of the user and the details of its first post, as a tap on the row does. */
    static com.quavalia.golf.activity.page2.BallBarDetailsActivity openFirstPost(Map<String, Object> user) {
        MainActivity main = openBallBar(user);
        final ListView feed = main.findViewById(R.id.ballBar_listView);
        // Waits for both adapter rows and laid-out child views, since getChildAt(0) is null before
        // layout.
        until(() -> rows(feed) > 0 && feed.getChildCount() > 0);
        feed.getChildAt(0).performClick();
        return startNext(com.quavalia.golf.activity.page2.BallBarDetailsActivity.class);
    }

    /** Chooses the pay way on the pay-way dialog (a radio button of dialog_pay_select). */
    static void choosePayWay(int radioId) {
        // The latest dialog must be the pay-way dialog, or the radio id is not found.
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(radioId).performClick();
    }

    /** The window's focus is on the text box that the screen opened (a device's window has the focus). */
    static void focusOn(Activity a, int id) {
        shadowOf(a).setCurrentFocus(a.findViewById(id));
    }

    static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }
}
