/*
 * Callbacks for login, given a url and parameters, and for registration.
 */
package com.quavalia.golf.login;

import java.util.HashMap;

public interface OnLoginListener
{
	public boolean onLogin(String url, HashMap<String, Object> params);

	public boolean onRegister(UserInfo userInfo);
}
