/*
 * Keeps every activity pushed to it on a lazily created single stack, so that finishAllActivity
 * can close them all at once, newest first.
 */
package com.quavalia.golf;

import android.app.Activity;

import java.util.Stack;

/**
 * The screens that are open, so that they can all be closed at once.
 */
public class StackActivityManager {

    private static StackActivityManager instance;
    private final Stack<Activity> activityStack = new Stack<Activity>();

    public static StackActivityManager getActivityManager() {
        if (instance == null) {
            instance = new StackActivityManager();
        }
        return instance;
    }

    public void pushActivity(Activity activity) {
        activityStack.push(activity);
    }

    /**
     * Removes the given activity wherever it sits in the stack, not only from the top.
     */
    public void popActivity(Activity activity) {
        activityStack.remove(activity);
    }

    public void finishAllActivity() {
        while (!activityStack.isEmpty()) {
            activityStack.pop().finish();
        }
    }
}
