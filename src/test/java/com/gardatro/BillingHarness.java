package com.gardatro;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.telephony.TelephonyManager;

import com.gardatro.api.IAPSDKManager;
import com.gardatro.api.LYDKApplication;
import com.gardatro.interfaces.OnIapExitListener;
import com.gardatro.interfaces.OnIapInitListener;
import com.gardatro.interfaces.OnIapPurchaseListener;
import com.gardatro.utils.ConfigInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import stub.BackendServer;
import stub.Billing;

/**
 * Runs the billing layer as the app does, against the backend stand-in on 127.0.0.1, with every
 * stand-in answering unpaid unless a test sets Billing.paid.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class BillingHarness {

	public static final String CHINA_MOBILE = "460001234567890";
	public static final String CHINA_UNICOM = "460011234567890";
	public static final String CHINA_TELECOM = "460031234567890";

	protected BackendServer backend;
	protected Activity activity;
	/** Every code the game's listeners got, in order. */
	protected final Results results = new Results();

	@Before
	public void freshApp() throws Exception {
		Billing.paid = false;
		IAPSDKManager.ORDER_BEFORE_TIME = 0;
		setStatic(IAPSDKManager.class, "mIapSDkManager", null);
		startBackend();
	}

	@After
	public void stopBackend() {
		backend.stop();
	}

	protected void startBackend(String... options) throws IOException {
		if (backend != null) {
			backend.stop();
		}
		backend = new BackendServer(0, options);
		System.setProperty("gardatro.server", backend.address());
	}

	/** Puts a SIM with imsi in the phone and runs the app's start on it. */
	public static void insertSim(String imsi) {
		Application app = RuntimeEnvironment.getApplication();
		shadowOf(app.getSystemService(TelephonyManager.class)).setSubscriberId(imsi);
		LYDKApplication.install(app, app);
		LYDKApplication.onCreate(app);
	}

	/** Starts billing on a new activity with the SIM imsi (null: none), as the game's activity does. */
	protected IAPSDKManager init(String imsi) {
		insertSim(imsi);
		activity = Robolectric.buildActivity(Activity.class).setup().get();
		IAPSDKManager manager = IAPSDKManager.getInstance();
		manager.initFromActivity(activity, results);
		return manager;
	}

	/** Chooses the standalone SDK, as usesdk in sdk.properties does; order1 builds it on its first call. */
	protected static void useSdk(int usesdk) throws Exception {
		Field field = IAPSDKManager.class.getDeclaredField("configInfo");
		field.setAccessible(true);
		((ConfigInfo) field.get(null)).setUsesdk(usesdk);
	}

	/** Runs the main thread until the listeners have got count codes in all. */
	protected void awaitCodes(int count) {
		await(() -> results.codes.size() >= count);
	}

	public static void await(BooleanSupplier done) {
		for (int i = 0; i < 1000; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			if (done.getAsBoolean()) {
				return;
			}
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
		fail("timed out");
	}

	protected static void setStatic(Class<?> type, String name, Object value) throws Exception {
		Field field = type.getDeclaredField(name);
		field.setAccessible(true);
		field.set(null, value);
	}

	public static class Results implements OnIapInitListener, OnIapPurchaseListener, OnIapExitListener {
		public final List<Integer> codes = new CopyOnWriteArrayList<>();
		public volatile String info;

		@Override
		public void setOnListener(int result, String msg, String info) {
			this.info = info;
			codes.add(result);
		}

		@Override
		public void setOnListener(int result, String msg) {
			codes.add(result);
		}

		public int last() {
			return codes.get(codes.size() - 1);
		}
	}
}
