package com.unicom.dcLoader;

import android.content.Context;

import stub.Billing;

/**
 * Stand-in for China Unicom's pay SDK (not rebuilt): pay answers 1 paid, 2 failed (also before
 * UnicomApplication has started) or 3 cancelled, unpaid unless stub.Billing.paid is set.
 */
public class Utils {

	static boolean started;
	private static final Utils INSTANCE = new Utils();

	public interface UnipayPayResultListener {
		void PayResult(String paycode, int arg1, int flag, String flag2);
	}

	public static Utils getInstances() {
		return INSTANCE;
	}

	public void pay(Context context, final String paycode, final UnipayPayResultListener listener) {
		final int result = !started ? 2 : Billing.paid ? 1 : 3;
		Billing.later(() -> listener.PayResult(paycode, result, result == 1 ? 0 : result,
				result == 1 ? "支付成功" : result == 2 ? "SDK未启动" : "用户取消"));
	}
}
