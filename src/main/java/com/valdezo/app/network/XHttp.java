/*
 * Sends form-encoded POST requests on a background thread. doInBackground URL-encodes every map
 * entry as key=value joined by &, writes the result as the request body and reads the whole
 * response as UTF-8 text. Delivery goes through publishProgress and onProgressUpdate rather than
 * onPostExecute.
 */
package com.valdezo.app.network;

import android.app.Application;
import android.content.Context;
import android.os.AsyncTask;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

/**
 * 以表单POST请求接口：onResult在界面线程、onPostExecute之前收到返回内容，请求失败时为null
 *
 */
public abstract class XHttp extends AsyncTask<Void, String, String> {

	private String url;
	private Map<String, Object> paramMap;

	public XHttp(String url, Context context, Application application, Map<String, Object> paramMap) {
		this.url = url;
		this.paramMap = paramMap;
	}

	public abstract void onResult(String result);

	@Override
	protected String doInBackground(Void... params) {
		String result = null;
		try {
			StringBuilder form = new StringBuilder();
			for (Map.Entry<String, Object> entry : paramMap.entrySet()) {
				// Values pass through String.valueOf, so a null value is sent as the text null.
				// For example, {a=1, b="x y"} encodes as a=1&b=x+y, and HashMap order decides
				// which pair comes first.
				form.append(form.length() == 0 ? "" : "&").append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=')
						.append(URLEncoder.encode(String.valueOf(entry.getValue()), "UTF-8"));
			}
			// Turning on output makes HttpURLConnection send the request as a POST.
			HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
			connection.setDoOutput(true);
			connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded;charset=UTF-8");
			OutputStream out = connection.getOutputStream();
			out.write(form.toString().getBytes("UTF-8"));
			out.close();
			InputStream in = connection.getInputStream();
			ByteArrayOutputStream body = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			// The loop ends at end of stream, when read returns -1.
			for (int n; (n = in.read(buffer)) > 0;) {
				body.write(buffer, 0, n);
			}
			in.close();
			result = body.toString("UTF-8");
		} catch (IOException e) {
			e.printStackTrace();
		}
		publishProgress(result);
		return result;
	}

	@Override
	protected void onProgressUpdate(String... values) {
		onResult(values[0]);
	}
}
