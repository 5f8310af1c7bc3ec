/*
 * Checks how the payment screen branches on its flag and on the pay_result it receives, using the
 * test server for trade numbers and order details.
 */
package com.valdezo.app.uppayplugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

import com.guizhou.app.R;
import com.valdezo.app.AppTest;
import com.valdezo.app.activity.DetailOrderActivity;
import com.valdezo.app.activity.PaySuccessActivity;
import com.valdezo.app.config.Constants;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

public class PaymentTest extends AppTest {

	/**
	 * In these tests, flag 2 leads to WeChat, flag 3 to a notice that the feature is not available
	 * yet, and flag 0 to the result handling.
	 */
	private static APKActivity pay(String orderId, String orderAmount, int flag) {
		return start(APKActivity.class, new Intent().putExtra("orderId", orderId).putExtra("orderAmount", orderAmount).putExtra("flag", flag));
	}

	@Test
	public void wechatPayGetsATradeNumberAndHandsTheAmountInFenToWechat() {
		APKActivity pay = pay("1", "45.5", 2);
		Intent wechat = assertOpened(pay, WXPayStartActivity.class);
		// 45.5 yuan is expected to be passed on as 4550 fen.
		assertEquals("4550", wechat.getStringExtra("OrderAmount"));
		assertEquals("GZ001-1", wechat.getStringExtra("tradeNo"));
		assertTrue(pay.isFinishing());
		// In the test, the WeChat screen is expected to finish at once with a toast that it could
		// not start the payment.
		assertTrue(start(WXPayStartActivity.class, wechat).isFinishing());
		assertEquals("微信未能发起支付", toast());
		// 0.29 * 100 as a double is 28.999999999999996, so this case expects the conversion not to
		// truncate to 28.
		wechat = assertOpened(pay("1", "0.29", 2), WXPayStartActivity.class);
		assertEquals("29", wechat.getStringExtra("OrderAmount"));
		// An order id the server does not know gives a toast and no WeChat screen.
		pay = pay("9", "45.5", 2);
		assertEquals("获取交易编号失败", toast());
		assertNull(opened(pay));
		pay("1", "45.5", 3);
		assertEquals("此功能暂未开通。。。", toast());
	}

	@Test
	public void payResultOpensTheResultOrForCancelTheOrder() {
		APKActivity pay = pay("1", "45.5", 0);
		payResult(pay, "success");
		assertEquals("支付成功！", assertOpened(pay, PaySuccessActivity.class).getStringExtra("msg"));
		// A failure first shows a dialog, and only its negative button moves on to the result
		// screen.
		payResult(pay, "fail");
		assertNull(opened(pay));
		dialogButton(DialogInterface.BUTTON_NEGATIVE);
		assertEquals("支付失败！\n订单号：1", text(follow(pay, PaySuccessActivity.class), R.id.tvMsg));
		payResult(pay, "cancel");
		dialogButton(DialogInterface.BUTTON_NEGATIVE);
		String order = text(follow(pay, DetailOrderActivity.class), R.id.tvOrder);
		assertTrue(order, order.startsWith("订单号：GZ001\n线路：贵阳-遵义\n"));
		assertTrue(order, order.endsWith("乘客：\n张三  520102199001011234"));
		// With the orders array removed, the detail request fails, so the app is expected to show
		// a network error and open nothing.
		server.data.remove("orders");
		payResult(pay, "cancel");
		dialogButton(DialogInterface.BUTTON_NEGATIVE);
		assertEquals("网络错误", toast());
		assertNull(opened(pay));
	}

	private static void payResult(APKActivity pay, String result) {
		pay.onActivityResult(0, Activity.RESULT_OK, new Intent().putExtra("pay_result", result));
		idle();
	}

	@Test
	public void refreshBroadcastRegistersTheAppWithWechat() {
		// The SDK's log lines serve as the evidence that the broadcast created a WXAPI with
		// Constants.APP_ID and registered the app.
		RuntimeEnvironment.getApplication().sendBroadcast(new Intent("com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP"));
		idle();
		StringBuilder sdk = new StringBuilder();
		for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
			sdk.append(item.msg).append('\n');
		}
		assertTrue(sdk.toString(), sdk.indexOf("createWXAPI, appId = " + Constants.APP_ID) >= 0);
		assertTrue(sdk.toString(), sdk.indexOf("register app") >= 0);
	}
}
