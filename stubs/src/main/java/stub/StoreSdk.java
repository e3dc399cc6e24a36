package stub;

import android.app.Activity;

/**
 * Stand-in base of the store SDKs that the MM, Meizu, Gionee (Amigo), Baidu and Muzhiwan adapters
 * call; no store is rebuilt. init answers OK; pay answers FAILED before init, else CANCELLED unless
 * Billing.paid is set, then OK; the exit dialog answers OK (confirm).
 */
public class StoreSdk {

	public static final int OK = 0;
	public static final int FAILED = 1;
	public static final int CANCELLED = 2;

	private boolean initialized;

	public interface Callback {
		void onResult(int code, String msg);
	}

	public void init(Activity activity, String appId, String appKey, final Callback callback) {
		initialized = true;
		Billing.later(() -> callback.onResult(OK, "初始化成功"));
	}

	public void pay(Activity activity, String productId, String productName, long amountFen,
			final Callback callback) {
		final int code = !initialized ? FAILED : Billing.paid ? OK : CANCELLED;
		Billing.later(() -> callback.onResult(code, code == OK ? "支付成功" : code == FAILED ? "未初始化" : "用户取消"));
	}

	public void exit(Activity activity, final Callback callback) {
		Billing.later(() -> callback.onResult(OK, "退出"));
	}
}
