package com.xiaomi.gamecenter.sdk;

import android.app.Activity;
import android.content.Context;

import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;
import com.xiaomi.gamecenter.sdk.entry.MiAppInfo;
import com.xiaomi.gamecenter.sdk.entry.MiBuyInfo;

import stub.Billing;

/**
 * Stand-in for Xiaomi's game center SDK (not rebuilt): login answers logged in (0); pay answers
 * unpaid (-18004, cancelled) unless stub.Billing.paid is set.
 */
public class MiCommplatform {

	private static MiCommplatform instance;

	public static void Init(Context context, MiAppInfo appInfo) {
		instance = new MiCommplatform();
	}

	public static MiCommplatform getInstance() {
		return instance;
	}

	public void miLogin(Activity activity, final OnLoginProcessListener listener) {
		Billing.later(() -> listener.finishLoginProcess(0, new MiAccountInfo()));
	}

	public void miUniPay(Activity activity, MiBuyInfo buyInfo, final OnPayProcessListener listener) {
		final int code = Billing.paid ? 0 : -18004;
		Billing.later(() -> listener.finishPayProcess(code));
	}
}
