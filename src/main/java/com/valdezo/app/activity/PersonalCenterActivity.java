/*
 * Shows the personal center: a five-item menu list, a top bar with back and logout, and four
 * bottom-bar tabs that open other screens. A tap on a list item goes to onItemClick, which picks
 * the action by position. Two items first fetch the member record over XHttp, and then open the
 * next screen with values copied from the JSON. The fields etRealName and etIdCard are shared
 * between two callbacks of the passenger lookup. The back key and the left top-bar button both
 * open MainActivity.
 */
package com.valdezo.app.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import com.guizhou.app.R;
import com.valdezo.app.MyApplication;
import com.valdezo.app.network.XHttp;
import com.valdezo.app.widget.Topbar;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 个人中心
 * 
 *
 */
public class PersonalCenterActivity extends BaseActivity implements AdapterView.OnItemClickListener {

	private Topbar topbar;
	private ListView listView;
	private Context context;
	/**
	 * The four bottom-bar tabs; each gets its own CenterOnClickListener, which picks a target by
	 * view id.
	 */
	private LinearLayout etHome;
	private LinearLayout etCpyd;
	private LinearLayout etMyOrder;
	private LinearLayout etCenter;
	/**
	 * Held in fields rather than locals because onResult fills them and onPostExecute reads them;
	 * they keep their values between clicks.
	 */
	private String etRealName = null;
	private String etIdCard = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_personal_center);
		context = this;
		findViewByIds();
		setOnListeners();
	}
	
	@Override
	protected void findViewByIds() {
		topbar = (Topbar) findViewById(R.id.topbar);
		listView = (ListView) findViewById(android.R.id.list);
		etHome = (LinearLayout) findViewById(R.id.etHome);
		etCpyd = (LinearLayout) findViewById(R.id.etCpyd);
		etMyOrder = (LinearLayout) findViewById(R.id.etMyOrder);
		etCenter = (LinearLayout) findViewById(R.id.etCenter);
	}
	
	@Override
	protected void setOnListeners() {
		topbar.setOnTopbarClickListener(new Topbar.TopbarClickListener() {

			@Override
			public void rightClick() {
				showAlertDialog("退出", "确定退出当前用户？", "确定", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						// Drops the logged-in user held on the application object, and finish()
						// removes this screen from the back stack after MainActivity opens.
						MyApplication.user = null;
						openActivity(MainActivity.class);
						finish();
					}
				}, "取消", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				});
			}

			@Override
			public void leftClick() {
				// Unlike logout, this does not call finish(), so this screen stays under
				// MainActivity.
				openActivity(MainActivity.class);
			}
		});
		// The array order fixes the positions that onItemClick switches on, so reordering these
		// labels needs matching case changes there.
		listView.setAdapter(new ArrayAdapter<String>(this, R.layout.personitemtext,R.id.itemtext, new String[]{"我的订单","个人资料","修改密码","常用乘客","投诉建议"}));
		listView.setOnItemClickListener(this);
		etHome.setOnClickListener(new CenterOnClickListener());
		etCpyd.setOnClickListener(new CenterOnClickListener());
		etMyOrder.setOnClickListener(new CenterOnClickListener());
		etCenter.setOnClickListener(new CenterOnClickListener());
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		switch(position){
		case 0://我的订单
			openActivity(MyOrderActivity.class);
			break;
		case 1://个人资料
			// Sends an empty parameter map, so the server must identify the member on its own; on
			// success eight member fields are copied into the extra keys that
			// PersonalDetailActivity reads back.
			new XHttp("https://203.0.113.1/com/valdezo/pris/openapi/detailPersonalData.action", context, getApplication(),
					new HashMap<String, Object>()) {

				protected void onPreExecute() {
					super.onPreExecute();
				}

				public void onResult(String result) {
					if (result == null) {
						Toast.makeText(context, "网络错误", Toast.LENGTH_SHORT).show();
						return;
					}
					JSONObject member;
					try {
						Bundle bundle = new Bundle();
						JSONObject jsonObject = new JSONObject(result);
						// Any missing key, whether "values", "member" or one of the eight fields,
						// raises JSONException; it is only printed, so the detail screen does not
						// open and no message is shown.
						JSONObject values = (JSONObject) jsonObject.get("values");
						member = (JSONObject) values.get("member");
						bundle.putString("memId", member.get("memId").toString());
						bundle.putString("etUserName", member.get("userName").toString());
						bundle.putString("etRealName", member.get("trueName").toString());
						bundle.putString("etIdCard", member.get("pid").toString());
						bundle.putString("etIphone", member.get("phone").toString());
						bundle.putString("etEmail", member.get("email").toString());
						bundle.putString("etAddress", member.get("address").toString());
						bundle.putString("etZipCode", member.get("postcode").toString());
						openActivity(PersonalDetailActivity.class, bundle);
					} catch (JSONException e) {
						e.printStackTrace();
					}

				}

			}.execute();

			break;
		case 2://修改密码
			openActivity(ChangePasswordActivity.class);
			break;
		case 3://常用乘客
			// Hits the same endpoint as case 1 but keeps only trueName and pid, then sends a
			// second request for the saved passengers.
			new XHttp("https://203.0.113.1/com/valdezo/pris/openapi/detailPersonalData.action", context, getApplication(),
					new HashMap<String, Object>()) {

				protected void onPreExecute() {
					super.onPreExecute();
				}

				public void onResult(String result) {
					if (result == null) {
						Toast.makeText(context, "网络错误", Toast.LENGTH_SHORT).show();
						return;
					}
					JSONObject member;
					try {
						JSONObject jsonObject = new JSONObject(result);
						JSONObject values = (JSONObject) jsonObject.get("values");
						member = (JSONObject) values.get("member");
						etRealName = member.get("trueName").toString();
						etIdCard = member.get("pid").toString();
					} catch (JSONException e) {
						e.printStackTrace();
					}

				}
				@Override
				protected void onPostExecute(String result) {
					// The follow-up runs only when both values are non-null and non-empty; for
					// example, a member whose pid is "" gets no passenger query and no message.
					if (etRealName != null && !"".equals(etRealName) && etIdCard != null && !"".equals(etIdCard)) {
						// The raw response text is passed on unparsed as "result", together with
						// the name and ID number, for CommonPassengersActivity to read.
						new XHttp("https://203.0.113.1/com/valdezo/pris/openapi/queryTCommonguest.action", context,getApplication(),new HashMap<String, Object>()){// 去查询常用乘机人
							public void onResult(String result) {
								Bundle bundle = new Bundle();
								bundle.putString("result", result);
								bundle.putString("etRealName", etRealName);
								bundle.putString("etIdCard", etIdCard);
								openActivity(CommonPassengersActivity.class,bundle);
							}
						}.execute();
					}
				}
				
			}.execute();
			break;
		case 4://投诉建议
			openActivity(QuestionActivity.class);
			break;
		}
	}
	//AlertDialog提示对话框
	protected void showAlertDialog(String title, String message, String positiveText,
			DialogInterface.OnClickListener onPositiveClickListener,
			String negativeText, DialogInterface.OnClickListener onNegativeClickListener) {
		new AlertDialog.Builder(this).setTitle(title).setMessage(message)
				.setPositiveButton(positiveText, onPositiveClickListener)
				.setNegativeButton(negativeText, onNegativeClickListener)
				.show();
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		
		// Only the first press counts (repeat count 0); auto-repeats of a held key fall through to
		// the default handling. Returning true consumes the event, so the default back action does
		// not run and this screen stays on the stack.
		if((keyCode==KeyEvent.KEYCODE_BACK)&&event.getRepeatCount()==0){
			openActivity(MainActivity.class);
			return true;
		}else{
			return super.onKeyDown(keyCode, event);
		}
	}
	
	private class CenterOnClickListener implements View.OnClickListener{
		
        public CenterOnClickListener(){ }

		@Override
		public void onClick(View v) {
			switch(v.getId()){
			case R.id.etHome:
				openActivity(MainActivity.class);
				break;
			case R.id.etCpyd:
				openActivity(TicketReservationActivity.class);
				break;
			case R.id.etMyOrder:
				openActivity(MyOrderActivity.class);
				break;
			case R.id.etCenter:
				// Reopens this same activity class from within itself.
				openActivity(PersonalCenterActivity.class);
				break;
			}
		}
	}
}
