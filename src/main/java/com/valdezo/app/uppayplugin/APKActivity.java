/*
 * Handles payment steps for an order whose orderId and orderAmount come from BaseActivity. For
 * flag 2, doStartUnionPayPlugin asks the server for a WeChat trade number and notify URL. It then
 * converts the amount to whole hundredths and opens WXPayStartActivity. onActivityResult reads the
 * "pay_result" extra. Success opens PaySuccessActivity, and other results show a dialog whose
 * button either opens the same result screen for a failure or, for a cancel, fetches the order and
 * opens DetailOrderActivity with its fields. The fields tradeNo, notify_url and msg carry state
 * between the async callbacks and the dialog.
 */
package com.valdezo.app.uppayplugin;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;
import android.widget.Toast;

import com.valdezo.app.MyApplication;
import com.valdezo.app.activity.DetailOrderActivity;
import com.valdezo.app.activity.PaySuccessActivity;
import com.valdezo.app.config.Constants;
import com.valdezo.app.network.XHttp;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class APKActivity extends BaseActivity {

	public static final int PLUGIN_NOT_INSTALLED = -1;  // 插件未安装
	public static final int PLUGIN_NEED_UPGRADE = 2;  // 安装的插件版本过低
	/**
	 * Starts empty and is only set when the trade-number response parses, so an empty value
	 * signals failure in onPostExecute.
	 */
	private String tradeNo = "";
	private String notify_url = "";
	private String msg = "";

	@Override
	public void doStartUnionPayPlugin(Activity activity, String tn, String mode, int flag) {
		// Only flag 2 and flag 3 do anything; every other flag is ignored.
		switch (flag) {
		case PLUGIN_NEED_UPGRADE:
			Map<String, Object> wparamMap = new HashMap<String, Object>();
			wparamMap.put("orderId", orderId);
			System.out.println("BaseActivity-orderId:" + MyApplication.orderID);
			XHttp wx_tradeNo = new XHttp(Constants.TRADENO_NOTIFYURL, this, getApplication(), wparamMap) {
				@Override
				public void onResult(String result) {
					// A null result is treated as a network failure. The fields then stay empty,
					// so onPostExecute also reports the failure.
					if (result == null) {
						Toast.makeText(APKActivity.this, "网络错误", Toast.LENGTH_SHORT).show();
					} else {
						try {
							JSONObject jsonObject = new JSONObject(result);
							tradeNo = jsonObject.getString("out_trade_no");
							notify_url = jsonObject.getString("notifyurl");
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}

				}

				@Override
				protected void onPostExecute(String result) {
					// onPostExecute reads the fields that onResult set, so it relies on onResult
					// having run first for the same request.
					if (notify_url.equals("") || tradeNo.equals("")) {
						Toast.makeText(APKActivity.this, "获取交易编号失败", Toast.LENGTH_SHORT).show();
					} else {
						// 公式:orderAmount * 100
						String orderMoneyStr = new BigDecimal(orderAmount).multiply(new BigDecimal(100)).toPlainString();
						// The amount times 100 is cut off at the decimal point, not rounded. For
						// example, 12.5 gives "1250.0" and then "1250", and 12.345 gives
						// "1234.500" and then "1234".
						if (orderMoneyStr.contains(".")) {
							// 获取小数点的位置
							int num = orderMoneyStr.indexOf(".");
							// 取子字符串
							orderMoneyStr = orderMoneyStr.substring(0, num);
						}
						// 跳转微信支付界面；
						Intent intent = new Intent(APKActivity.this, WXPayStartActivity.class);
						intent.putExtra("OrderAmount", orderMoneyStr);
						intent.putExtra("tradeNo", tradeNo);
						intent.putExtra("notify_url", notify_url);
						startActivity(intent);
						// finish() takes this activity off the stack, so Back from the WeChat pay
						// screen does not return here.
						finish();
					}
				}
			};
			// break keeps this case from falling into the "not available" toast below.
			wx_tradeNo.execute();
			break;
		case 3:// 功能暂未开通
			Toast.makeText(this, "此功能暂未开通。。。", Toast.LENGTH_LONG).show();
			break;
		default:
			break;
		}
	}

	/** 当页面跳转回到本页面时，接受处理UPPayAssistEx发送的结果 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// 获取返回的结果
		if (data == null) {
			// A missing result intent, for example when the launched screen closes without setting
			// one, is ignored.
			return;
		}
		String str = data.getExtras().getString("pay_result");
		// Any value other than success, fail or cancel leaves msg unchanged, which is empty the
		// first time. That case still reaches the dialog branch.
		if (str.equalsIgnoreCase("success")) {
			msg = "支付成功！";

		} else if (str.equalsIgnoreCase("fail")) {
			msg = "支付失败！";
		} else if (str.equalsIgnoreCase("cancel")) {
			msg = "用户取消了支付";
		}
		// Only success goes straight to the result screen. Failure and cancel wait for the user to
		// close the dialog.
		if (str.equalsIgnoreCase("success")) {
			Intent intentSuccess = new Intent(APKActivity.this, PaySuccessActivity.class);
			Bundle bundleSuccess = new Bundle();
			bundleSuccess.putString("orderId", orderId);
			bundleSuccess.putString("msg", msg);
			intentSuccess.putExtras(bundleSuccess);
			startActivity(intentSuccess);

		} else {
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setTitle("支付结果通知");
			builder.setMessage(msg);
			builder.setInverseBackgroundForced(true);
			builder.setNegativeButton("确定", new DialogInterface.OnClickListener() {

				@SuppressLint("NewApi")
				@Override
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
					// 支付失败时同样跳转支付结果界面
					if ("支付失败！".equals(msg)) {
						Intent intent = new Intent(APKActivity.this, PaySuccessActivity.class);
						Bundle bundle = new Bundle();
						bundle.putString("orderId", orderId);
						bundle.putString("msg", msg);
						intent.putExtras(bundle);
						startActivity(intent);
					}
					if ("用户取消了支付".equals(msg)) {
						// 查询订单后跳转订单详情界面
						Map<String, Object> orderDetailmap = new HashMap<String, Object>();
						orderDetailmap.put("orderId", orderId);
						XHttp orderDetailQuery = new XHttp(Constants.ORDER_DETAIL_QUERY, APKActivity.this, getApplication(), orderDetailmap) {
							String orderInfoList;// 子订单列表
							JSONObject order;// 订单信息

							@Override
							protected void onPreExecute() {
								super.onPreExecute();
							}

							@Override
							public void onResult(String result) {
								if (result == null) {
									Toast.makeText(APKActivity.this, "网络错误", Toast.LENGTH_SHORT).show();
									return;
								}
								try {
									JSONObject jsonObject = new JSONObject(result);
									// The order sits under values, then result, then order.
									// orderInfoList is kept as raw JSON text for the detail screen
									// to parse.
									JSONObject values = (JSONObject) jsonObject.get("values");
									JSONObject orderDetail = (JSONObject) values.get("result");
									order = (JSONObject) orderDetail.get("order");
									orderInfoList = orderDetail.get("orderInfoList").toString();

								} catch (JSONException e) {
									e.printStackTrace();
								}
							}

							@Override
							protected void onPostExecute(String result) {
								try {
									// order stays null when the request or parsing failed, and
									// then no screen opens. A missing key inside order throws
									// JSONException, which is caught, so nothing opens in that
									// case either.
									if (order != null) {
										Intent intent = new Intent(APKActivity.this, DetailOrderActivity.class);
										Bundle bundle = new Bundle();
										bundle.putString("etOrderId", order.get("orderId").toString());
										bundle.putString("etOrderNo", order.get("orderNo").toString());
										String station = order.get("startStation").toString() + "-"
												+ order.get("arriveStation").toString();
										bundle.putString("etStation", station);
										bundle.putString("etCarNo", order.get("classCode").toString());
										bundle.putString("etDate", order.get("departTime").toString());
										bundle.putString("etOrderDate", order.get("orderTime").toString());
										bundle.putString("etOrderMoney", order.get("orderMoney").toString());
										bundle.putString("etTicketMoney", order.get("orderTicketMoney").toString());
										bundle.putString("etCyxMoney", order.get("orderInsMoney").toString());
										bundle.putString("etPayState", order.get("payState").toString());
										bundle.putString("etOrderState", order.get("orderState").toString());
										bundle.putString("etGetNo", order.get("takeTicketNo").toString());
										// The key "takfPw" is read exactly as the server sends it.
										bundle.putString("etGetPwd", order.get("takfPw").toString());
										bundle.putString("orderInfoList", orderInfoList);
										intent.putExtras(bundle);
										startActivity(intent);
									}
								} catch (JSONException e) {
									e.printStackTrace();
								}
							}
						};
						orderDetailQuery.execute();
					}
				}
			});
			AlertDialog alert = builder.create();
			alert.show();
		}
	}

	/**
	 * Left empty, so this screen makes no change to the title view it is given.
	 */
	@Override
	public void updateTextView(TextView titleView) {
	}

}
