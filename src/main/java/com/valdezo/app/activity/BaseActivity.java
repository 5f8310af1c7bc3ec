/*
 * Base screen that sets a two-step setup order for subclasses and offers helpers to start screens
 * and turn server JSON lists into display rows. Subclasses call findViewByIds before
 * setOnListeners in onCreate, so listeners and data binding can use the views found first.
 */
package com.valdezo.app.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * 界面基类
 *
 */
public abstract class BaseActivity extends Activity {

	protected abstract void findViewByIds();

	protected abstract void setOnListeners();

	protected void openActivity(Class<?> cls) {
		openActivity(cls, null);
	}

	/**
	 * Extras are attached only when a bundle is given, so the one-argument form starts the screen
	 * with none.
	 */
	protected void openActivity(Class<?> cls, Bundle bundle) {
		Intent intent = new Intent(this, cls);
		if (bundle != null) {
			intent.putExtras(bundle);
		}
		startActivity(intent);
	}

	/** 列表（JSON数组，或values.list中的数组）每项按keys拼成一行 */
	protected List<String> listRows(String json, String... keys) {
		List<String> rows = new ArrayList<String>();
		try {
			// nextValue accepts either a bare array or an object. For an object the rows come from
			// values.list. Any other shape, or a null or malformed reply, throws and is caught,
			// which returns the rows gathered so far.
			Object value = new JSONTokener(json).nextValue();
			JSONArray list = value instanceof JSONArray ? (JSONArray) value
					: ((JSONObject) value).getJSONObject("values").getJSONArray("list");
			for (int i = 0; i < list.length(); i++) {
				StringBuilder row = new StringBuilder();
				for (String key : keys) {
					// optString gives an empty string for a missing key. For example, keys
					// trueName and pid on {"trueName":"张三"} build "张三    ", which trim turns into
					// "张三".
					row.append(list.getJSONObject(i).optString(key)).append("  ");
				}
				rows.add(row.toString().trim());
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return rows;
	}
}
