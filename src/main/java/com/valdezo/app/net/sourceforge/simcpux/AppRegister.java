/*
 * Registers the app with the WeChat SDK under Constants.APP_ID whenever this receiver gets a
 * broadcast.
 */
package com.valdezo.app.net.sourceforge.simcpux;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.valdezo.app.config.Constants;

/**
 * 微信注册
 * 
 */
public class AppRegister extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		// The SDK client is created fresh on each broadcast, then registered with the same app ID.
		IWXAPI api = WXAPIFactory.createWXAPI(context, Constants.APP_ID, true);
		api.registerApp(Constants.APP_ID); 

	}
}
