/*
 * Lists the member followed by their common passengers, all taken from launch extras. The extra
 * result holds the server list, and etRealName and etIdCard hold the member's own data.
 */
package com.valdezo.app.activity;

import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.guizhou.app.R;

import java.util.List;

/**
 * 常用乘客：本人与查询到的常用乘客
 *
 */
public class CommonPassengersActivity extends BaseActivity {

	private ListView listView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_common_passengers);
		findViewByIds();
		setOnListeners();
	}

	@Override
	protected void findViewByIds() {
		listView = (ListView) findViewById(android.R.id.list);
	}

	@Override
	protected void setOnListeners() {
		List<String> rows = listRows(getIntent().getStringExtra("result"), "trueName", "pid");
		// Inserted at index 0 so the member always heads the list, tagged 本人, e.g. "张三
		// 520102199001011234  本人".
		rows.add(0, getIntent().getStringExtra("etRealName") + "  " + getIntent().getStringExtra("etIdCard") + "  本人");
		listView.setAdapter(new ArrayAdapter<String>(this, R.layout.personitemtext, R.id.itemtext, rows));
	}
}
