package com.quavalia.golf.login;

/**
 * The profile that a third-party platform gives for a new user.
 */
public class UserInfo {
}
