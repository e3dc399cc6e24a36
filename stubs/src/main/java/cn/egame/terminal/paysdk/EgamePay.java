package cn.egame.terminal.paysdk;

import android.app.Activity;
import android.content.Intent;

import stub.Billing;

/**
 * Stand-in for China Telecom's EGame pay SDK (not rebuilt): pay answers unpaid (cancelled) unless
 * stub.Billing.paid is set; moreGame opens the more-games page with an Intent.
 */
public class EgamePay {

	public static final int PAY_SUCCESS = 0;
	public static final int PAY_FAILED = 1;
	public static final int PAY_CANCELLED = 2;
	public static final String ACTION_MORE_GAME = "cn.egame.terminal.paysdk.MORE_GAME";

	public interface PayListener {
		void payResult(int result, String toolsAlias);
	}

	public static void init(Activity activity) {
	}

	public static void pay(Activity activity, final String toolsAlias, final PayListener listener) {
		final int result = Billing.paid ? PAY_SUCCESS : PAY_CANCELLED;
		Billing.later(() -> listener.payResult(result, toolsAlias));
	}

	public static void moreGame(Activity activity) {
		activity.startActivity(new Intent(ACTION_MORE_GAME).setPackage(activity.getPackageName()));
	}
}
