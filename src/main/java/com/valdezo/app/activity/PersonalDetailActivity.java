/*
 * Shows the member profile for editing and sends the changes to the modify endpoint. The starting
 * values arrive as intent extras that PersonalCenterActivity fills from the server. Save runs
 * through btnSubmit: onClick checks the required fields and the formats, builds a member.*
 * parameter map and posts it with XHttp. The response message is parsed in onResult, kept in a
 * field, and shown in onPostExecute, which closes the screen when the message reports success. The
 * ID number field is locked whenever a value is already on file.
 */
package com.valdezo.app.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.guizhou.app.R;
import com.valdezo.app.network.XHttp;
import com.valdezo.app.utils.commonUtils;
import com.valdezo.app.widget.Topbar;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 个人资料
 * 
 * 
 */
public class PersonalDetailActivity extends BaseActivity implements View.OnClickListener {

	private Topbar topbar;
	private Context context;
	private EditText etUserName;// 用户名
	private EditText etRealName;// 姓名
	private EditText etIdCard;// 身份证
	private EditText etIphone;// 手机号
	private EditText etEmail;// 邮箱
	private EditText etAddress;// 地址
	private EditText etZipCode;// 邮编
	private Button btnSubmit;// 提交按钮

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_personal_detail);// 设置布局
		findViewByIds();// 获取控件
		// Assigned after findViewByIds but before setOnListeners, whose callbacks use context.
		context = this;
		setOnListeners();// 监听
	}

	@Override
	protected void findViewByIds() {
		topbar = (Topbar) findViewById(R.id.topbar);
		etUserName = (EditText) findViewById(R.id.etUserName);
		etRealName = (EditText) findViewById(R.id.etRealName);
		etIdCard = (EditText) findViewById(R.id.etIdCard);
		etIphone = (EditText) findViewById(R.id.etIphone);
		etEmail = (EditText) findViewById(R.id.etEmail);
		etAddress = (EditText) findViewById(R.id.etAddress);
		etZipCode = (EditText) findViewById(R.id.etZipCode);
		btnSubmit = (Button) findViewById(R.id.btnSubmit);
	}

	@Override
	protected void setOnListeners() {
		// The right top-bar button is hidden, so btnSubmit is the visible way to save.
		topbar.setRightIsVisable(false);
		topbar.setOnTopbarClickListener(new Topbar.TopbarClickListener() {

			@Override
			public void rightClick() {
				// Puts the Editable objects themselves for most fields, untrimmed; only pid is
				// turned into an uppercased String.
				Map<String, Object> paramMap = new HashMap<String, Object>();
				// memId comes from the extra that PersonalCenterActivity copied from the fetched
				// member record.
				paramMap.put("member.memId", getIntent().getStringExtra("memId"));
				paramMap.put("member.userName", etUserName.getText());
				paramMap.put("member.trueName", etRealName.getText());
				paramMap.put("member.pid", etIdCard.getText().toString().toUpperCase());
				paramMap.put("member.phone", etIphone.getText());
				paramMap.put("member.email", etEmail.getText());
				paramMap.put("member.address", etAddress.getText());
				paramMap.put("member.postcode", etZipCode.getText());
				new XHttp("https://203.0.113.1/com/valdezo/pris/openapi/modifyPersonalData.action", context, getApplication(),
						paramMap) {

					// Carries the parsed result message from onResult to onPostExecute; it stays
					// null when the response is null or fails to parse.
					private String info;

					protected void onPreExecute() {
						super.onPreExecute();
					}

					public void onResult(String result) {
						if (result == null) {
							Toast.makeText(context, "网络错误", Toast.LENGTH_SHORT).show();
							return;
						}
						JSONObject values;
						try {
							JSONObject jsonObject = new JSONObject(result);
							values = (JSONObject) jsonObject.get("values");
							info = values.get("result").toString();
						} catch (JSONException e) {
							e.printStackTrace();
						}

					}
					@Override
					protected void onPostExecute(String result) {
						// Shows a toast only for a non-empty message, and closes the screen only
						// when that message contains 成功.
						if (info != null && !"".equals(info)) {
							Toast.makeText(PersonalDetailActivity.this, info, Toast.LENGTH_SHORT).show();
							if (info.contains("成功")) {
								finish();
							}
						}
					}
				}.execute();
			}

			@Override
			public void leftClick() {
				finish();
			}
		});
		// Each extra must be present: getStringExtra returns null for a missing key, and
		// toString() on null throws NullPointerException. PersonalCenterActivity supplies all
		// eight keys.
		etUserName.setText(getIntent().getStringExtra("etUserName").toString());
		etRealName.setText(getIntent().getStringExtra("etRealName").toString());
		etIphone.setText(getIntent().getStringExtra("etIphone").toString());
		etEmail.setText(getIntent().getStringExtra("etEmail").toString());
		etAddress.setText(getIntent().getStringExtra("etAddress").toString());
		etZipCode.setText(getIntent().getStringExtra("etZipCode").toString());
		// An ID number already on file is shown and locked against editing; an empty one leaves
		// the field editable so the user can enter it.
		if (!TextUtils.isEmpty(getIntent().getStringExtra("etIdCard").toString())) {
			etIdCard.setText(getIntent().getStringExtra("etIdCard").toString());
			etIdCard.setFocusable(false);
			etIdCard.setEnabled(false);
		} else {
			etIdCard.setFocusable(true);
			etIdCard.setEnabled(true);
		}
		btnSubmit.setOnClickListener(this);

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btnSubmit:// 提交
			// Required fields are checked in order: user name, real name, ID number, phone. The
			// first failure shows a toast and breaks out of the switch, so no request is sent.
			// Only the user name is trimmed, so a name of two spaces fails here, while two spaces
			// in the real-name field pass.
			if ("".equals(etUserName.getText().toString().trim()) || null == etUserName.getText().toString()) {
				Toast.makeText(context, "用户名不能为空！", Toast.LENGTH_LONG).show();
				break;
			} else if ("".equals(etRealName.getText().toString()) || null == etRealName.getText().toString()) {
				Toast.makeText(context, "真实姓名不能为空！", Toast.LENGTH_LONG).show();
				break;
			} else if ("".equals(etIdCard.getText().toString()) || null == etIdCard.getText().toString()) {
				Toast.makeText(context, "身份证号不能为空！", Toast.LENGTH_LONG).show();
				break;
			} else if ("".equals(etIphone.getText().toString()) || null == etIphone.getText().toString()) {
				Toast.makeText(context, "手机号码不能为空！", Toast.LENGTH_LONG).show();
				break;
			} else if (etZipCode.getEditableText().toString().length() > 0) {
				boolean flag = commonUtils.isZipNo(etZipCode.getEditableText().toString());
				if (!flag) {
					Toast.makeText(this, "邮政编码格式错误", Toast.LENGTH_SHORT).show();
					break;
				}
			}
			// A separate check that runs after the chain above; an empty email is allowed and
			// skips isEmail.
			if (etEmail.getEditableText().toString().length() > 0) {
				boolean flag = commonUtils.isEmail(etEmail.getEditableText().toString());
				if (!flag) {
					Toast.makeText(this, "邮箱码格式错误", Toast.LENGTH_SHORT).show();
					break;
				}
			}
			// Unlike rightClick, every value is trimmed to a String. The ID number is also
			// uppercased, so a trailing lowercase x is sent as X.
			Map<String, Object> paramMap = new HashMap<String, Object>();
			paramMap.put("member.memId", getIntent().getStringExtra("memId").toString());
			paramMap.put("member.userName", etUserName.getText().toString().trim());
			paramMap.put("member.trueName", etRealName.getText().toString().trim());
			paramMap.put("member.pid", etIdCard.getText().toString().trim().toUpperCase());
			paramMap.put("member.phone", etIphone.getText().toString().trim());
			paramMap.put("member.email", etEmail.getText().toString().trim());
			paramMap.put("member.address", etAddress.getText().toString().trim());
			paramMap.put("member.postcode", etZipCode.getText().toString().trim());
			new XHttp("https://203.0.113.1/com/valdezo/pris/openapi/modifyPersonalData.action", context, getApplication(), paramMap) {

				private String info;

				protected void onPreExecute() {
					super.onPreExecute();
				}

				public void onResult(String result) {
					if (result == null) {
						Toast.makeText(context, "网络错误", Toast.LENGTH_SHORT).show();
						return;
					}
					JSONObject values;
					try {
						JSONObject jsonObject = new JSONObject(result);
						values = (JSONObject) jsonObject.get("values");
						info = values.get("result").toString();
					} catch (JSONException e) {
						e.printStackTrace();
					}

				}

				@Override
				protected void onPostExecute(String result) {
					// Only a null check here, so an empty message still shows an empty toast.
					if (info != null) {
						Toast.makeText(PersonalDetailActivity.this, info, Toast.LENGTH_SHORT).show();
						if (info.contains("成功")) {
							finish();
						}
					}
				}
			}.execute();
			break;
		}
	}

	/**
	 * These accessors only swap which EditText reference the submit code reads; the layout and its
	 * listeners stay unchanged.
	 */
	public EditText getEtUserName() {
		return etUserName;
	}

	public void setEtUserName(EditText etUserName) {
		this.etUserName = etUserName;
	}

	public EditText getEtRealName() {
		return etRealName;
	}

	public void setEtRealName(EditText etRealName) {
		this.etRealName = etRealName;
	}

	public EditText getEtIdCard() {
		return etIdCard;
	}

	public void setEtIdCard(EditText etIdCard) {
		this.etIdCard = etIdCard;
	}

	public EditText getEtIphone() {
		return etIphone;
	}

	public void setEtIphone(EditText etIphone) {
		this.etIphone = etIphone;
	}

	public EditText getEtEmail() {
		return etEmail;
	}

	public void setEtEmail(EditText etEmail) {
		this.etEmail = etEmail;
	}

	public EditText getEtAddress() {
		return etAddress;
	}

	public void setEtAddress(EditText etAddress) {
		this.etAddress = etAddress;
	}

	public EditText getEtZipCode() {
		return etZipCode;
	}

	public void setEtZipCode(EditText etZipCode) {
		this.etZipCode = etZipCode;
	}

}
