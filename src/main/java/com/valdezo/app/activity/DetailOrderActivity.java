/*
 * Shows an order as one text block built from launch extras. Each pair in FIELDS names an extra
 * and its label and is printed as "label：value" on its own line, followed by the passengers parsed
 * from orderInfoList.
 */
package com.valdezo.app.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.guizhou.app.R;

/**
 * 订单详情：订单各项与乘客
 *
 */
public class DetailOrderActivity extends BaseActivity {

	/**
	 * The array order is the display order. An absent extra prints as the text null, since
	 * StringBuilder appends a null String that way.
	 */
	private static final String[][] FIELDS = { { "etOrderNo", "订单号" }, { "etStation", "线路" }, { "etCarNo", "车次" },
			{ "etDate", "发车时间" }, { "etOrderDate", "下单时间" }, { "etOrderMoney", "订单金额" }, { "etTicketMoney", "票款" },
			{ "etCyxMoney", "保险费" }, { "etPayState", "支付状态" }, { "etOrderState", "订单状态" }, { "etGetNo", "取票号" },
			{ "etGetPwd", "取票密码" } };
	private TextView tvOrder;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_detail_order);
		findViewByIds();
		setOnListeners();
	}

	@Override
	protected void findViewByIds() {
		tvOrder = (TextView) findViewById(R.id.tvOrder);
	}

	@Override
	protected void setOnListeners() {
		StringBuilder text = new StringBuilder();
		for (String[] field : FIELDS) {
			text.append(field[1]).append("：").append(getIntent().getStringExtra(field[0])).append('\n');
		}
		text.append("乘客：");
		// Each passenger row is the name and ID number joined by two spaces. An unparsable list
		// adds no rows after the 乘客 heading.
		for (String passenger : listRows(getIntent().getStringExtra("orderInfoList"), "trueName", "pid")) {
			text.append('\n').append(passenger);
		}
		tvOrder.setText(text);
	}
}
