/*
 * For each usesdk value the test starts without a SIM and chooses that SDK after init. It then
 * clears init's code and orders item 2 through order1, with Billing.paid set as the test asks.
 */
package com.gardatro.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.gardatro.BillingHarness;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;
import org.robolectric.ParameterizedRobolectricTestRunner.Parameters;

import java.util.Arrays;
import java.util.List;

import stub.Billing;

/**
 * order1 through each standalone SDK that usesdk can choose: the SDK pays and answers the game.
 */
@RunWith(ParameterizedRobolectricTestRunner.class)
public class StandaloneOrderTest extends BillingHarness {

	@Parameters(name = "usesdk {0}")
	public static List<Object[]> sdks() {
		return Arrays.asList(new Object[][] { { 5 }, { 7 }, { 8 }, { 9 }, { 10 }, { 11 }, { 12 },
				{ 13 }, { 14 }, { 17 } });
	}

	private final int usesdk;

	public StandaloneOrderTest(int usesdk) {
		this.usesdk = usesdk;
	}

	private void order(boolean paid) throws Exception {
		IAPSDKManager manager = init(null);
		// Must follow init, as order1 builds the chosen SDK on its first call.
		useSdk(usesdk);
		results.codes.clear();
		Billing.paid = paid;
		manager.order1(activity, "2", "", results);
		awaitCodes(1);
	}

	@Test
	public void unpaidOrderFailsOrIsCancelled() throws Exception {
		order(false);
		assertTrue(results.codes.toString(), results.last() == 2001 || results.last() == 2002);
	}

	@Test
	public void paidOrderAnswers2000() throws Exception {
		order(true);
		assertEquals(2000, results.last());
	}
}
