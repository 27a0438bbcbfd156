package com.quavalia.golf.bean;

/**
 * Delivery address of a physical red envelope; the callers read nothing of it.
 */
public class EnevlopeAddressBean {
}
