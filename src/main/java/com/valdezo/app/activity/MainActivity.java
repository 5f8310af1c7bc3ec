/*
 * Home screen whose three entries open ticket booking, my orders and the personal centre. It keeps
 * no views of its own, so findViewByIds is empty.
 */
package com.valdezo.app.activity;

import android.os.Bundle;
import android.view.View;

import com.guizhou.app.R;

/**
 * 首页
 *
 */
public class MainActivity extends BaseActivity implements View.OnClickListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		findViewByIds();
		setOnListeners();
	}

	@Override
	protected void findViewByIds() {
	}

	@Override
	protected void setOnListeners() {
		findViewById(R.id.etCpyd).setOnClickListener(this);
		findViewById(R.id.etMyOrder).setOnClickListener(this);
		findViewById(R.id.etCenter).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Targets are started with no extras, so MyOrderActivity sends its query with an empty
		// parameter map.
		switch (v.getId()) {
		case R.id.etCpyd:
			openActivity(TicketReservationActivity.class);
			break;
		case R.id.etMyOrder:
			openActivity(MyOrderActivity.class);
			break;
		case R.id.etCenter:
			openActivity(PersonalCenterActivity.class);
			break;
		}
	}
}
