package com.gardatro.common.sdk;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Handler;
import android.os.Looper;

import com.gardatro.api.LYDKApplication;
import com.gardatro.utils.NetworkRequestAgent;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Client of the aggregation backend named by the system property gardatro.server. Requests run on
 * a background thread; callbacks arrive on the main thread.
 */
public class Juhe {

	private static final Handler MAIN = new Handler(Looper.getMainLooper());
	private static boolean auditVersion;
	private static ProgressDialog payDialog;

	/**
	 * Asks the backend which billing route serves this SIM. The callback gets the route id and the
	 * backend's info, or 0 and the reason when the backend can't be reached.
	 */
	public static void init(Activity activity, String channelId, String appid,
			final InitCallback callback) {
		final NameValuePair[] params = { new BasicNameValuePair("channelId", channelId),
				new BasicNameValuePair("appid", appid),
				new BasicNameValuePair("imsi", LYDKApplication.imsi),
				new BasicNameValuePair("operator", String.valueOf(LYDKApplication.opration)) };
		askLater("/juhe/init", params, new Answer() {
			@Override
			public void on(JSONObject answer) {
				if (answer == null) {
					callback.onInitFinish(0, "服务器连接失败");
					return;
				}
				auditVersion = answer.optBoolean("audit");
				callback.onInitFinish(answer.optInt("route"), answer.optString("info"));
			}
		});
	}

	/**
	 * The backend's audit flag from the last init answer.
	 */
	public static boolean isAuditVersion() {
		return auditVersion;
	}

	/**
	 * Reports a billing result. The callback gets the backend's code and token, or -1 and the reason.
	 */
	public static void order(Activity activity, String reportId, String cpparam, String code,
			String status, String extra, final OrderCallback callback) {
		final NameValuePair[] params = { new BasicNameValuePair("reportId", reportId),
				new BasicNameValuePair("cpparam", cpparam), new BasicNameValuePair("code", code),
				new BasicNameValuePair("status", status), new BasicNameValuePair("extra", extra) };
		askLater("/juhe/order", params, new Answer() {
			@Override
			public void on(JSONObject answer) {
				if (answer == null) {
					callback.onInitFinish(-1, "服务器连接失败");
				} else {
					callback.onInitFinish(answer.optInt("code"), answer.optString("token"));
				}
			}
		});
	}

	/**
	 * Receives a backend answer on the main thread; null when there is none.
	 */
	private interface Answer {
		void on(JSONObject answer);
	}

	/**
	 * Asks the backend on a background thread and hands its answer to the main thread.
	 */
	private static void askLater(final String path, final NameValuePair[] params, final Answer answer) {
		new Thread() {
			@Override
			public void run() {
				final JSONObject json = ask(path, params);
				MAIN.post(new Runnable() {
					@Override
					public void run() {
						answer.on(json);
					}
				});
			}
		}.start();
	}

	/**
	 * The backend's JSON answer, or null when it can't be had.
	 */
	private static JSONObject ask(String path, NameValuePair[] params) {
		String body = NetworkRequestAgent.request(path, params, false);
		try {
			return body == null ? null : new JSONObject(body);
		} catch (JSONException e) {
			return null;
		}
	}

	/**
	 * Shows a progress dialog while a carrier payment runs.
	 */
	public static void cuPayStart(Activity activity) {
		miguPayEnd();
		payDialog = ProgressDialog.show(activity, "", "支付中…");
	}

	/**
	 * Dismisses the carrier payment's progress dialog.
	 */
	public static void miguPayEnd() {
		if (payDialog != null) {
			payDialog.dismiss();
			payDialog = null;
		}
	}
}
