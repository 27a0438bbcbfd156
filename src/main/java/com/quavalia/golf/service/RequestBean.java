/*
 * Declares an empty interface, so implementing it adds a shared type but no required methods.
 */
package com.quavalia.golf.service;

public interface RequestBean {
}
