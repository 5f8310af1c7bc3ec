/*
 * Order list whose rows show order number, stations, departure time and state, with
 * QueryOrderActivity opened from the topbar.
 */
package com.valdezo.app.activity;

import com.guizhou.app.R;
import com.valdezo.app.config.Constants;

/**
 * 我的订单：QueryOrderActivity传来的日期、日期类型和订单状态即为查询条件
 *
 */
public class MyOrderActivity extends QueryListActivity {

	public MyOrderActivity() {
		super(R.layout.activity_my_order, QueryOrderActivity.class, Constants.ORDER_LIST_QUERY,
				"orderNo", "startStation", "arriveStation", "departTime", "orderState");
	}
}
