package com.valdezo.stub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLStreamHandler;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;
import java.util.Scanner;
import java.util.function.Predicate;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the app's server (the com/valdezo/pris/.../*.action calls the app makes), not the real one.
 * It runs on this machine and becomes the JVM's HTTP proxy (http.proxyHost/http.proxyPort), so the app's fixed
 * addresses are never contacted. Having no certificate, it takes the app's https requests as plain http through
 * that proxy. It starts from a seed JSON file (stubs/seed.json, or the file named by the system property
 * stub.seed), answers each action by its path from that state and keeps changes in memory.
 */
public class StubServer {

	public final JSONObject data;
	private final HttpServer server;
	private int trades;

	static {
		URL.setURLStreamHandlerFactory(protocol -> !"https".equals(protocol) ? null : new URLStreamHandler() {
			@Override
			protected URLConnection openConnection(URL url) throws IOException {
				return new URL("http", url.getHost(), url.getPort(), url.getFile()).openConnection();
			}
		});
	}

	public StubServer() throws IOException, JSONException {
		String seed = System.getProperty("stub.seed", "stubs/seed.json");
		data = new JSONObject(new String(Files.readAllBytes(Paths.get(seed)), StandardCharsets.UTF_8));
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", this::handle);
		server.start();
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
	}

	public void stop() {
		server.stop(0);
	}

	private void handle(HttpExchange exchange) throws IOException {
		Map<String, String> form = new HashMap<>();
		Scanner scanner = new Scanner(exchange.getRequestBody(), "UTF-8").useDelimiter("&");
		while (scanner.hasNext()) {
			String[] pair = scanner.next().split("=", 2);
			form.put(URLDecoder.decode(pair[0], "UTF-8"), pair.length > 1 ? URLDecoder.decode(pair[1], "UTF-8") : "");
		}
		String path = exchange.getRequestURI().getPath();
		JSONObject answer;
		try {
			synchronized (this) {
				answer = answer(path.substring(path.lastIndexOf('/') + 1), form);
			}
		} catch (JSONException e) {
			throw new IOException(e);
		}
		byte[] body = answer == null ? new byte[0] : answer.toString().getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", "application/json;charset=UTF-8");
		exchange.sendResponseHeaders(answer == null ? 404 : 200, body.length == 0 ? -1 : body.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(body);
		}
	}

	private JSONObject answer(String action, Map<String, String> form) throws JSONException {
		switch (action) {
		case "detailPersonalData.action":
			return values("member", data.getJSONObject("member"));
		case "modifyPersonalData.action":
			JSONObject member = data.getJSONObject("member");
			if (!member.getString("memId").equals(form.get("member.memId"))) {
				return values("result", "没有该会员");
			}
			for (String key : form.keySet()) {
				if (key.startsWith("member.") && !key.equals("member.memId")) {
					member.put(key.substring("member.".length()), form.get(key));
				}
			}
			return values("result", "修改成功");
		case "passwordChange.action":
			if (!data.getString("password").equals(form.get("oldPassword"))) {
				return values("result", "原密码错误");
			}
			data.put("password", form.get("newPassword"));
			return values("result", "密码修改成功");
		case "queryTCommonguest.action":
			return values("list", data.getJSONArray("passengers"));
		case "orderquery.action":
			String field = "1".equals(form.get("dateType")) ? "departTime" : "orderTime";
			String state = form.containsKey("orderState") ? data.getJSONObject("states").getString(form.get("orderState")) : null;
			return values("list", select("orders", o -> within(o.optString(field).substring(0, 10),
					form.getOrDefault("startDate", ""), form.getOrDefault("endDate", "9999-12-31"))
					&& (state == null || state.equals(o.optString("orderState")))));
		case "queryTQuestion.action":
			return values("list", select("questions", o -> o.optString("theme").contains(form.getOrDefault("theme", ""))));
		case "queryAllTicket.action":
			return values("list", select("trips", o -> o.optString("startDepotName").equals(form.get("startStation"))
					&& o.optString("arrivalDepotName").equals(form.get("arriveStation"))
					&& within(o.optString("leaveTime"), form.get("startTime"), form.get("endTime"))));
		case "wechatGetOrderId.action":
			JSONObject order = order(form.get("orderId"));
			return order == null ? new JSONObject() : new JSONObject().put("notifyurl", data.getString("notifyUrl"))
					.put("out_trade_no", order.getString("orderNo") + "-" + ++trades);
		case "orderDetail.action":
			order = order(form.get("orderId"));
			return values("result", order == null ? new JSONObject()
					: new JSONObject().put("order", order).put("orderInfoList", order.getJSONArray("orderInfoList")));
		}
		return null;
	}

	private JSONObject order(String orderId) throws JSONException {
		return select("orders", o -> o.optString("orderId").equals(orderId)).optJSONObject(0);
	}

	private static boolean within(String value, String from, String to) {
		return value.compareTo(from) >= 0 && value.compareTo(to) <= 0;
	}

	private static JSONObject values(String name, Object value) throws JSONException {
		return new JSONObject().put("values", new JSONObject().put(name, value));
	}

	private JSONArray select(String name, Predicate<JSONObject> keep) throws JSONException {
		JSONArray all = data.getJSONArray(name);
		JSONArray chosen = new JSONArray();
		for (int i = 0; i < all.length(); i++) {
			if (keep.test(all.getJSONObject(i))) {
				chosen.put(all.getJSONObject(i));
			}
		}
		return chosen;
	}
}
