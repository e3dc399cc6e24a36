/*
 * Checks when order refuses: before the route has come, and within 13 s of a paid order unless the
 * backend reports the audit version.
 */
package com.gardatro.api;

import static org.junit.Assert.assertEquals;

import com.gardatro.BillingHarness;

import org.junit.Test;

import java.util.Arrays;

import stub.Billing;

public class OrderRulesTest extends BillingHarness {

	@Test
	public void orderBeforeTheRouteHasComeIsRefusedWith109() {
		init(CHINA_UNICOM).order(activity, "1", "", results);
		assertEquals(Arrays.asList(109), results.codes);
		awaitCodes(2);
	}

	@Test
	public void orderFrequencyLimitEndsAfter13sAndIsOffInTheAuditVersion() throws Exception {
		IAPSDKManager manager = init(CHINA_UNICOM);
		awaitCodes(1);
		Billing.paid = true;
		// The last order was 14 s ago, just past the 13 s window, so this one goes through.
		IAPSDKManager.ORDER_BEFORE_TIME = System.currentTimeMillis() - 14000;
		manager.order(activity, "1", "", results);
		awaitCodes(2);
		startBackend("audit");
		init(CHINA_UNICOM);
		awaitCodes(3);
		manager.order(activity, "1", "", results);
		awaitCodes(4);
		assertEquals(Arrays.asList(1000, 2000, 1000, 2000), results.codes);
	}
}
