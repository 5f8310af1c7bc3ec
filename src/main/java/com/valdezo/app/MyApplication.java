/*
 * Keeps the logged-in user and the order being paid in static fields that every screen can read
 * and write.
 */
package com.valdezo.app;

import android.app.Application;

/**
 * 应用：当前登录用户和正在支付的订单
 *
 */
public class MyApplication extends Application {

	public static String user;
	public static String orderID;
}
