/*
 * Fetches a URL with a blocking HTTP GET through the Apache HTTP client and returns the response
 * as a string. Each call builds its own client, so no connection state is shared between calls.
 */
package com.TalmeTix.RhythmNicoloid;

import android.app.Application;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.params.HttpClientParams;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.util.EntityUtils;

public class DetailLoading extends Application {

	/**
	 * WEB下載器
	 */
	public static String handleGet(String strUrl) {
		// The result is the body on HTTP 200, the status line on other codes, or null when the
		// request fails.
		String result = "";
		try {
			HttpParams params = new BasicHttpParams();
			// Each limit is 20000 ms, that is 20 seconds to connect and 20 seconds of socket
			// inactivity while reading.
			HttpConnectionParams.setConnectionTimeout(params, 20000);
			HttpConnectionParams.setSoTimeout(params, 20000);
			HttpClientParams.setRedirecting(params, true);
			// 创建HttpClient实例
			HttpClient client = new DefaultHttpClient(params);
			// 创建HttpGet实例
			HttpGet httpGet = new HttpGet(strUrl);
			// 执行Get方法
			HttpResponse httpResponse = client.execute(httpGet);
			// Only 200 counts as success. A 404, for example, returns a status line such as
			// "HTTP/1.1 404 Not Found" instead of a body.
			if (httpResponse.getStatusLine().getStatusCode() == 200) {
				HttpEntity entity = httpResponse.getEntity();
				// EntityUtils uses the charset that the response declares and falls back to UTF-8
				// only when none is given.
				result = EntityUtils.toString(entity, "UTF-8");
				System.out.println("成功2");
			} else {
				result = httpResponse.getStatusLine().toString();
				System.out.println("失败");
			}
		} catch (Exception e) {
			result = null;
		}
		return result;
	}
}
