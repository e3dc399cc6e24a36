package com.belbelor.game.jfzhzzfsn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.telephony.TelephonyManager;

import com.gardatro.BillingHarness;
import com.gardatro.api.IAPSDKManager;
import com.gardatro.operatorsdk.WoOperatorSDK;
import com.unicom.dcLoader.UnicomApplication;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

public class MainAppTest extends BillingHarness {

	/** The app on a phone with a China Unicom SIM. */
	public static class UnicomPhone extends MainApplication {
		@Override
		protected void attachBaseContext(Context base) {
			// Cleared before the app's own start so the checks below see what this start set, not
			// a value left by an earlier test.
			WoOperatorSDK.mApplication = null;
			try {
				setStatic(com.unicom.dcLoader.Utils.class, "started", false);
			} catch (Exception e) {
				throw new AssertionError(e);
			}
			// Set before super, so the start that super runs sees the Unicom IMSI.
			shadowOf(base.getSystemService(TelephonyManager.class)).setSubscriberId(CHINA_UNICOM);
			super.attachBaseContext(base);
		}
	}

	@Test
	@Config(application = UnicomPhone.class)
	public void unicomStartLoadsUnicomSdkAndOrdersThroughIt() {
		assertTrue(WoOperatorSDK.mApplication instanceof UnicomApplication);
		assertNotNull(WoOperatorSDK.mApplication.getBaseContext());
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		// the game's orders are refused (109) until the backend's route has come, then go to the SDK
		await(() -> {
			// Cleared on each try, so an empty list means the order was taken rather than refused
			// with 109.
			results.codes.clear();
			IAPSDKManager.getInstance().order(main, "1", "", results);
			return results.codes.isEmpty();
		});
		awaitCodes(1);
		assertEquals(2002, results.last());
		await(() -> backend.orders.size() == 1);
		assertEquals("r0031", backend.orders.get(0).get("reportId"));
	}

	@Test
	public void backKeyExitsThroughTheStoreSdk() {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		main.onBackPressed();
		await(main::isFinishing);
	}
}
