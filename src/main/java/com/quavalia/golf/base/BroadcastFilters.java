package com.quavalia.golf.base;

public class BroadcastFilters {

    /**
     * Broadcast action string for the envelope pay callback.
     */
    public static final String ACTION_ENLTY = "enevlope_pay_callback";

    /**
     * Permission, held only by apps signed as this one, that the pay callback is sent with and that
     * its receivers require of the sender.
     */
    public static final String PERMISSION_PAY_CALLBACK = "com.quavalia.golf.permission.PAY_CALLBACK";

}
