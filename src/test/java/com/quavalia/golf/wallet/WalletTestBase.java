package com.quavalia.golf.wallet;

import com.quavalia.golf.GolfTestBase;

import org.robolectric.shadows.ShadowToast;

/** The wallet's tests: each starts with a new account, logged in through LoginActivity as the app does. */
public abstract class WalletTestBase extends GolfTestBase {

    /**
     * Text of the latest toast only; earlier toasts cannot be seen through it.
     */
    public static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }
}
