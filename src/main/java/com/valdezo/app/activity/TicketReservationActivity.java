/*
 * Ticket search screen. The user types start and arrival stations and picks a date, and a query
 * posts them to fetch buses. Each bus becomes a QueryBusCodeModel shown through QueryTripsAdapter.
 * The date lives only as the date button's text: it is seeded with today, handed to the date
 * picker screen and written back from its result. The same text builds both ends of the time
 * window sent with the query.
 */
package com.valdezo.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;

import com.guizhou.app.R;
import com.valdezo.app.adapter.QueryTripsAdapter;
import com.valdezo.app.bean.QueryBusCodeModel;
import com.valdezo.app.config.Constants;
import com.valdezo.app.network.XHttp;
import com.valdezo.app.utils.TimeUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 车票预订：按出发站、到达站和日期查询车次
 *
 */
public class TicketReservationActivity extends BaseActivity implements View.OnClickListener {

	private EditText etStartStation;
	private EditText etArriveStation;
	private Button btnDate;
	private ListView listView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_ticket_reservation);
		findViewByIds();
		setOnListeners();
	}

	@Override
	protected void findViewByIds() {
		etStartStation = (EditText) findViewById(R.id.etStartStation);
		etArriveStation = (EditText) findViewById(R.id.etArriveStation);
		btnDate = (Button) findViewById(R.id.btnDate);
		listView = (ListView) findViewById(android.R.id.list);
		// The button is seeded here so it already holds a parseable yyyy-MM-dd date when the
		// picker opens.
		btnDate.setText(TimeUtils.DATE_FORMAT_DATE.format(new Date()));
	}

	@Override
	protected void setOnListeners() {
		btnDate.setOnClickListener(this);
		findViewById(R.id.btnQuery).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btnDate:
			Intent intent = new Intent(this, DateSetDialogQueryOrderActivity.class);
			intent.putExtra(Constants.DEPARTURE_DATE, btnDate.getText().toString());
			// The button's own id serves as the request code.
			startActivityForResult(intent, R.id.btnDate);
			break;
		case R.id.btnQuery:
			Map<String, Object> paramMap = new HashMap<String, Object>();
			// Stations are trimmed, but an empty station is still sent as an empty parameter.
			paramMap.put("startStation", etStartStation.getText().toString().trim());
			paramMap.put("arriveStation", etArriveStation.getText().toString().trim());
			// Both bounds share the button's date and differ only in the suffix constant appended
			// to it.
			paramMap.put("startTime", btnDate.getText() + Constants.TICKET_TIME_BEFORE);
			paramMap.put("endTime", btnDate.getText() + Constants.TICKET_TIME_AFTER);
			new XHttp(Constants.QUERY_ALL_TICKET, this, getApplication(), paramMap) {
				public void onResult(String result) {
					List<QueryBusCodeModel> data = new ArrayList<QueryBusCodeModel>();
					try {
						// Buses parsed before a failure are kept, and a null or bad reply leaves
						// the list empty. The adapter is replaced on every query either way.
						JSONArray list = new JSONObject(result).getJSONObject("values").getJSONArray("list");
						for (int i = 0; i < list.length(); i++) {
							data.add(new QueryBusCodeModel(list.getJSONObject(i)));
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
					listView.setAdapter(new QueryTripsAdapter(TicketReservationActivity.this, data));
				}
			}.execute();
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The picker sets a result carrying the date even when cancelled, so going back restores
		// the shown date instead of clearing it.
		if (data != null) {
			btnDate.setText(data.getStringExtra(Constants.DEPARTURE_DATE));
		}
	}
}
