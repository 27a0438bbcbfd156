/*
 * Creates an EaseUser whose username is lowercased before it reaches the superclass constructor.
 */
package com.quavalia.golf.domain;

import android.annotation.SuppressLint;

import com.hyphenate.easeui.domain.EaseUser;

/**
 * 默认机器人类
 */
@SuppressLint("ParcelCreator")
public class RobotUser extends EaseUser {
	public RobotUser(String username){
	    super(username.toLowerCase());
	}
}
