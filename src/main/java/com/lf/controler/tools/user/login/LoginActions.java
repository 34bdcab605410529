/*
 * Holds the broadcast action sent after a successful login; it cannot be instantiated.
 */
package com.lf.controler.tools.user.login;

/**
 * 描述 	登录相关的广播
 */

public final class LoginActions {

	/** 登录成功 */
	public static final String LOGIN_SUCCESS_ACTION = "com.lf.controler.tools.user.login.success";

	private LoginActions() {
	}
}
