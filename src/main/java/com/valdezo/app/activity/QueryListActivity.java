/*
 * Shared list screen. A subclass fixes the layout, the query screen, the URL and the row keys in
 * its constructor. onCreate then posts every launch extra as a form parameter and fills the list
 * from the reply. The topbar's left button closes the screen and its right button opens the query
 * screen.
 */
package com.valdezo.app.activity;

import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.guizhou.app.R;
import com.valdezo.app.network.XHttp;
import com.valdezo.app.widget.Topbar;

import java.util.HashMap;
import java.util.Map;

/**
 * 可查询的列表：以启动参数为条件请求url，每项按keys显示一行；标题栏右键打开查询界面
 *
 */
public abstract class QueryListActivity extends BaseActivity {

	private int layout;
	private Class<?> queryActivity;
	private String url;
	private String[] keys;
	private Topbar topbar;
	private ListView listView;

	/**
	 * Subclasses call this from their public no-argument constructor, which is the one the system
	 * uses to create the activity.
	 */
	protected QueryListActivity(int layout, Class<?> queryActivity, String url, String... keys) {
		this.layout = layout;
		this.queryActivity = queryActivity;
		this.url = url;
		this.keys = keys;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(layout);
		findViewByIds();
		setOnListeners();
		// The request is sent after the views are bound, so the callback can rely on listView.
		// Each extra is read with getString, so a non-string extra is sent as null.
		Map<String, Object> paramMap = new HashMap<String, Object>();
		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			for (String key : extras.keySet()) {
				paramMap.put(key, extras.getString(key));
			}
		}
		new XHttp(url, this, getApplication(), paramMap) {
			public void onResult(String result) {
				// A null or malformed reply gives an empty list, because listRows catches the
				// parse failure.
				listView.setAdapter(new ArrayAdapter<String>(QueryListActivity.this, R.layout.personitemtext, R.id.itemtext,
						listRows(result, keys)));
			}
		}.execute();
	}

	@Override
	protected void findViewByIds() {
		topbar = (Topbar) findViewById(R.id.topbar);
		listView = (ListView) findViewById(android.R.id.list);
	}

	@Override
	protected void setOnListeners() {
		topbar.setOnTopbarClickListener(new Topbar.TopbarClickListener() {

			@Override
			public void rightClick() {// 查询
				openActivity(queryActivity);
			}

			@Override
			public void leftClick() {
				finish();
			}
		});
	}
}
