/*
 * Password change screen that checks its three fields locally, then posts the old and new password
 * and shows the server's answer. Empty fields are refused first, then a mismatch between the new
 * password and its confirmation. Only when both checks pass is a request sent, and the screen
 * closes only when the reply text contains 成功.
 */
package com.valdezo.app.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.guizhou.app.R;
import com.valdezo.app.config.Constants;
import com.valdezo.app.network.XHttp;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 修改密码
 *
 */
public class ChangePasswordActivity extends BaseActivity implements View.OnClickListener {

	private EditText etOldPwd;// 原密码
	private EditText etNewPwd;// 新密码
	private EditText etConfirmPwd;// 确认新密码

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_change_password);
		findViewByIds();
		setOnListeners();
	}

	@Override
	protected void findViewByIds() {
		etOldPwd = (EditText) findViewById(R.id.etOldPwd);
		etNewPwd = (EditText) findViewById(R.id.etNewPwd);
		etConfirmPwd = (EditText) findViewById(R.id.etConfirmPwd);
	}

	@Override
	protected void setOnListeners() {
		findViewById(R.id.btnSubmit).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		String oldPwd = etOldPwd.getText().toString();
		String newPwd = etNewPwd.getText().toString();
		String confirmPwd = etConfirmPwd.getText().toString();
		// Fields are not trimmed, so a single space counts as a filled password here.
		if ("".equals(oldPwd) || "".equals(newPwd) || "".equals(confirmPwd)) {
			Toast.makeText(this, "密码不能为空！", Toast.LENGTH_SHORT).show();
		} else if (!newPwd.equals(confirmPwd)) {
			Toast.makeText(this, "两次输入的新密码不一致！", Toast.LENGTH_SHORT).show();
		} else {
			Map<String, Object> paramMap = new HashMap<String, Object>();
			paramMap.put("oldPassword", oldPwd);
			paramMap.put("newPassword", newPwd);
			// onResult runs on the UI thread, so the toast and finish are done there. A failed
			// request hands null, which makes the JSONObject constructor throw, and the failure is
			// only logged.
			new XHttp(Constants.CHANGE_PWD, this, getApplication(), paramMap) {
				public void onResult(String result) {
					try {
						// values.result carries the message for both outcomes, and it is shown
						// either way, e.g. a rejection message or a success message.
						String info = new JSONObject(result).getJSONObject("values").getString("result");
						Toast.makeText(ChangePasswordActivity.this, info, Toast.LENGTH_SHORT).show();
						if (info.contains("成功")) {
							finish();
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}.execute();
		}
	}
}
