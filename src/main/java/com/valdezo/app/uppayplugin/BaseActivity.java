/*
 * Base for payment screens. onCreate reads the order number and amount from the launch extras and
 * records the order as the one being paid in MyApplication.orderID. It then immediately calls the
 * subclass's doStartUnionPayPlugin with the flag extra, which is 0 when absent.
 */
package com.valdezo.app.uppayplugin;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.valdezo.app.MyApplication;

/**
 * 支付界面基类：从启动的Intent取订单号、金额和支付方式，交给doStartUnionPayPlugin
 *
 */
public abstract class BaseActivity extends Activity {

	protected String orderId;
	protected String orderAmount;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		orderId = getIntent().getStringExtra("orderId");
		orderAmount = getIntent().getStringExtra("orderAmount");
		MyApplication.orderID = orderId;
		// 银联流水号tn由银联插件取得，此处为空；"00"为正式环境
		doStartUnionPayPlugin(this, null, "00", getIntent().getIntExtra("flag", 0));
	}

	public abstract void doStartUnionPayPlugin(Activity activity, String tn, String mode, int flag);

	public abstract void updateTextView(TextView titleView);
}
