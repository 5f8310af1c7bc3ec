/*
 * Builds a payment request from the tradeNo and OrderAmount extras and the fixed app and merchant
 * ids, and sends it through the WeChat open SDK. If sendReq reports failure, it shows a toast and
 * closes the screen.
 */
package com.valdezo.app.uppayplugin;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Toast;

import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.valdezo.app.config.Constants;

/**
 * 微信支付：把交易（金额单位为分）交给微信
 *
 */
public class WXPayStartActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		IWXAPI api = WXAPIFactory.createWXAPI(this, Constants.APP_ID);
		PayReq req = new PayReq();
		req.appId = Constants.APP_ID;
		req.partnerId = Constants.MCH_ID;
		req.prepayId = getIntent().getStringExtra("tradeNo");
		req.packageValue = "Sign=WXPay";
		// nanoTime gives a changing number for each request. timeStamp is in whole seconds, e.g.
		// 12345 ms becomes "12".
		req.nonceStr = String.valueOf(System.nanoTime());
		req.timeStamp = String.valueOf(System.currentTimeMillis() / 1000);
		req.extData = getIntent().getStringExtra("OrderAmount");
		if (!api.sendReq(req)) {
			Toast.makeText(this, "微信未能发起支付", Toast.LENGTH_LONG).show();
			finish();
		}
	}
}
