package com.quavalia.golf;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import golfserver.GolfServer;

import java.time.Duration;
import java.util.concurrent.Callable;

import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The base of the app's tests: the replacement server runs in this process, and the app's settings
 * point at it before the app's classes load.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class GolfTestBase {

    protected static final GolfServer server = startServer();

    private static GolfServer startServer() {
        // Retrofit delivers its replies on the main looper when it sees Android's VM, as on a device.
        System.setProperty("java.vm.name", "Dalvik");
        GolfServer s = GolfServer.start();
        System.setProperty("golf.server", s.baseUrl());
        System.setProperty("golf.files", s.baseUrl());
        return s;
    }

    /** Runs the main looper until the condition holds: replies of the server arrive on it. */
    protected static void waitFor(Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 10000;
        try {
            while (true) {
                shadowOf(Looper.getMainLooper()).idle();
                if (condition.call()) {
                    return;
                }
                if (System.currentTimeMillis() > end) {
                    fail("timed out");
                }
                Thread.sleep(10);
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** Lets the given time pass on the main looper (delays the screens post). */
    protected static void passTime(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }
}
