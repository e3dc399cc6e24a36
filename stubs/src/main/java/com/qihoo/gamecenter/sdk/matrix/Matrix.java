package com.qihoo.gamecenter.sdk.matrix;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.qihoo.gamecenter.sdk.common.IDispatcherCallback;
import com.qihoo.gamecenter.sdk.protocols.CPCallBackMgr;

import stub.Billing;

/**
 * Stand-in for 360's game SDK (not rebuilt). invokeActivity answers the page that the intent's
 * function_code asks for: the pay page (1025) error_code -1 (cancelled) unless stub.Billing.paid is
 * set, then 0; the exit page (2050) which 2 (confirm exit).
 */
public class Matrix {

	public static void init(Activity activity, CPCallBackMgr.MatrixCallBack callBack) {
	}

	public static void invokeActivity(Context context, Intent intent, final IDispatcherCallback callback) {
		int functionCode = intent.getIntExtra("function_code", 0);
		final String data = functionCode == 2050 ? "{\"which\":2}"
				: functionCode == 1025 ? "{\"error_code\":" + (Billing.paid ? 0 : -1) + "}"
				: "{\"error_code\":1}";
		Billing.later(() -> callback.onFinished(data));
	}
}
