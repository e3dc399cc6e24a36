package com.gardatro.utils;

import org.apache.http.NameValuePair;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

/**
 * Requests to the backend whose address is the system property gardatro.server.
 */
public class NetworkRequestAgent {

	/**
	 * POSTs the ViVo order form to /vcoin/trade. Returns the answer's body, or null on failure.
	 */
	public String initialPayment(NameValuePair... params) {
		return request("/vcoin/trade", params, true);
	}

	/**
	 * Sends params to path as a query (GET) or a form (POST). Returns the body of a 200 answer, or
	 * null when the backend is unset, unreachable or answers otherwise.
	 */
	public static String request(String path, NameValuePair[] params, boolean post) {
		String server = System.getProperty("gardatro.server");
		if (server == null) {
			return null;
		}
		HttpURLConnection conn = null;
		try {
			StringBuilder form = new StringBuilder();
			for (NameValuePair p : params) {
				form.append(form.length() == 0 ? "" : "&").append(URLEncoder.encode(p.getName(), "UTF-8"))
						.append('=').append(URLEncoder.encode(p.getValue() == null ? "" : p.getValue(), "UTF-8"));
			}
			conn = (HttpURLConnection) new URL(server + path + (post ? "" : "?" + form)).openConnection();
			conn.setConnectTimeout(10000);
			conn.setReadTimeout(10000);
			if (post) {
				conn.setDoOutput(true);
				conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
				OutputStream out = conn.getOutputStream();
				out.write(form.toString().getBytes("UTF-8"));
				out.close();
			}
			if (conn.getResponseCode() != 200) {
				return null;
			}
			InputStream in = conn.getInputStream();
			ByteArrayOutputStream body = new ByteArrayOutputStream();
			FileUtil.copyFile(in, body);
			in.close();
			return body.toString("UTF-8");
		} catch (IOException e) {
			return null;
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
		}
	}
}
