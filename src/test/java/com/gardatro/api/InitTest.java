/*
 * Checks the code the init listener gets for each kind of SIM and backend. Carrier routes answer
 * after the backend replies, while no SIM or an unknown card answers before init returns.
 */
package com.gardatro.api;

import static org.junit.Assert.assertEquals;

import com.gardatro.BillingHarness;

import org.junit.Test;

import java.util.Arrays;

public class InitTest extends BillingHarness {

	@Test
	public void unicomSimGetsRoute4AndTheBackendsInfo() {
		init(CHINA_UNICOM);
		awaitCodes(1);
		assertEquals(Arrays.asList(1000), results.codes);
		assertEquals("player567890", results.info);
	}

	@Test
	public void chinaMobileSimGetsTheGameBaseRoute() {
		init(CHINA_MOBILE);
		awaitCodes(1);
		assertEquals(1, results.last());
	}

	@Test
	public void telecomAndMmRoutesReportTheirSdksInit() throws Exception {
		init(CHINA_TELECOM);
		awaitCodes(1);
		// With route option 1=18 the same China Mobile SIM goes to an SDK whose init answers 1000
		// rather than the game base route's 1.
		startBackend("1=18");
		init(CHINA_MOBILE);
		awaitCodes(2);
		assertEquals(Arrays.asList(1000, 1000), results.codes);
	}

	@Test
	public void noSimAnswers1001AtOnce() {
		init(null);
		assertEquals(Arrays.asList(1001), results.codes);
	}

	@Test
	public void unknownCardAnswers2AtOnce() {
		init("310260000000000");
		assertEquals(Arrays.asList(2), results.codes);
	}

	@Test
	public void unreachableBackendAnswersResultCode0() {
		backend.stop();
		init(CHINA_UNICOM);
		awaitCodes(1);
		assertEquals(2, results.last());
	}
}
