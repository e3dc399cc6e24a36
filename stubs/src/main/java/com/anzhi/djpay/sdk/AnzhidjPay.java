package com.anzhi.djpay.sdk;

import android.app.Activity;
import android.content.Context;

import com.anzhi.djpay.sdk.inter.AnzhiDjCallback;
import com.anzhi.djpay.sdk.item.CPDJInfo;

import stub.Billing;

/**
 * Stand-in for Anzhi's djpay SDK (not rebuilt): pay answers the init callback with code 3
 * (cancelled) unless stub.Billing.paid is set, then code 1.
 */
public class AnzhidjPay {

	private static final AnzhidjPay INSTANCE = new AnzhidjPay();
	private AnzhiDjCallback callback;

	public static AnzhidjPay getInstance() {
		return INSTANCE;
	}

	public void azinitSDK(Activity activity, CPDJInfo info, AnzhiDjCallback callback) {
		this.callback = callback;
	}

	public void pay(Context context, String desc, float price, String productName, String extra) {
		final String result = "{\"code\":" + (Billing.paid ? 1 : 3) + "}";
		final AnzhiDjCallback current = callback;
		Billing.later(() -> current.onCallback(0, result));
	}
}
