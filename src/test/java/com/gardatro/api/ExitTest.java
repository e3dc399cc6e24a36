package com.gardatro.api;

import static org.junit.Assert.assertEquals;

import com.gardatro.BillingHarness;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Collections;

public class ExitTest extends BillingHarness {

	@Test
	public void withoutSdkExitTheSecondPressWithin2sExits() throws Exception {
		IAPSDKManager manager = init(null);
		useSdk(1);
		results.codes.clear();
		manager.exit(activity, results);
		assertEquals("再按一次退出游戏", ShadowToast.getTextOfLatestToast());
		// Waiting past 2 s makes the next press count as a first press again, so only the third
		// press answers.
		Thread.sleep(2100);
		manager.exit(activity, results);
		assertEquals(Collections.emptyList(), results.codes);
		manager.exit(activity, results);
		assertEquals(Arrays.asList(3000), results.codes);
	}

	@Test
	public void carrierRouteWithoutSdkExitAlsoNeedsTwoPresses() throws Exception {
		IAPSDKManager manager = init(CHINA_UNICOM);
		awaitCodes(1);
		useSdk(5);
		manager.exit(activity, results);
		manager.exit(activity, results);
		assertEquals(Arrays.asList(1000, 3000), results.codes);
	}

	@Test
	public void chinaMobileRouteConfirmsAfterTheSdksOwnExit() {
		IAPSDKManager manager = init(CHINA_MOBILE);
		awaitCodes(1);
		manager.exit(activity, results);
		awaitCodes(2);
		assertEquals(Arrays.asList(1, 3000), results.codes);
	}
}
