package com.quavalia.golf.base;

public class BroadcastFilters {

    /**
     * Broadcast action string for the envelope pay callback.
     */
    public static final String ACTION_ENLTY = "enevlope_pay_callback";

}
