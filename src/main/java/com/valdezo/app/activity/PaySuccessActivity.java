/*
 * Shows the payment message and the order number from the launch extras in one text view.
 */
package com.valdezo.app.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.guizhou.app.R;

/**
 * 支付结果
 *
 */
public class PaySuccessActivity extends BaseActivity {

	private TextView tvMsg;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_pay_success);
		findViewByIds();
		setOnListeners();
	}

	@Override
	protected void findViewByIds() {
		tvMsg = (TextView) findViewById(R.id.tvMsg);
	}

	@Override
	protected void setOnListeners() {
		// A missing extra prints as the text null through string concatenation.
		tvMsg.setText(getIntent().getStringExtra("msg") + "\n订单号：" + getIntent().getStringExtra("orderId"));
	}
}
