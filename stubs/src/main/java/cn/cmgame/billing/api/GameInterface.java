package cn.cmgame.billing.api;

import android.app.Activity;
import android.content.Context;

import stub.Billing;

/**
 * Stand-in for the China Mobile game base billing SDK (not rebuilt): billing answers unpaid
 * (cancelled) unless stub.Billing.paid is set, and fails before initializeApp; the exit dialog
 * answers confirm.
 */
public class GameInterface {

	public static final int BILLING_SUCCESS = 1;
	public static final int BILLING_FAILED = 2;
	public static final int BILLING_CANCELLED = 3;

	private static boolean initialized;

	public interface GameExitCallback {
		void onConfirmExit();

		void onCancelExit();
	}

	public interface IPayCallback {
		void onResult(int resultCode, String billingIndex, Object extra);
	}

	public static void initializeApp(Activity activity) {
		initialized = true;
	}

	public static void doBilling(Activity activity, final String billingIndex, String cpparam,
			final IPayCallback callback) {
		final int result = !initialized ? BILLING_FAILED : Billing.paid ? BILLING_SUCCESS : BILLING_CANCELLED;
		Billing.later(() -> callback.onResult(result, billingIndex, null));
	}

	public static void exit(Context context, final GameExitCallback callback) {
		Billing.later(callback::onConfirmExit);
	}
}
