package com.gardatro.api;

import static org.junit.Assert.assertEquals;

import com.gardatro.BillingHarness;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;
import org.robolectric.ParameterizedRobolectricTestRunner.Parameters;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

import stub.Billing;

/**
 * order on each carrier route: the route's SDK pays the item of its PlayInfo.xml channel and the
 * result goes to the game and to the backend.
 */
@RunWith(ParameterizedRobolectricTestRunner.class)
public class CarrierOrderTest extends BillingHarness {

	@Parameters(name = "route {1}")
	public static List<Object[]> routes() {
		// China Mobile appears twice: the backend's route option, not the SIM alone, picks the
		// SDK.
		return Arrays.asList(new Object[][] { { CHINA_MOBILE, "1=2", "r0012" },
				{ CHINA_TELECOM, "3=3", "r0022" }, { CHINA_UNICOM, "2=4", "r0032" },
				{ CHINA_MOBILE, "1=18", "r0042" } });
	}

	private final String imsi;
	private final String route;
	private final String reportId;

	public CarrierOrderTest(String imsi, String route, String reportId) {
		this.imsi = imsi;
		this.route = route;
		this.reportId = reportId;
	}

	private IAPSDKManager ready() throws Exception {
		startBackend(route);
		IAPSDKManager manager = init(imsi);
		awaitCodes(1);
		results.codes.clear();
		return manager;
	}

	@Test
	public void unpaidOrderIsCancelledAndReported() throws Exception {
		ready().order(activity, "2", "extra", results);
		awaitCodes(1);
		assertEquals(2002, results.last());
		await(() -> backend.orders.size() == 1);
		Map<String, String> report = backend.orders.get(0);
		assertEquals(reportId, report.get("reportId"));
		// The reported cpparam has 16 characters, not the game's 5-character "extra" string.
		assertEquals(16, report.get("cpparam").length());
	}

	@Test
	public void paidOrderIsReportedAndTheNextWithin13sRefused() throws Exception {
		IAPSDKManager manager = ready();
		Billing.paid = true;
		manager.order(activity, "1", "", results);
		awaitCodes(1);
		// Sent right after the first was answered, so it falls in the 13 s window and is refused
		// with 108; freshApp's ORDER_BEFORE_TIME of 0 let the first one through.
		manager.order(activity, "1", "", results);
		assertEquals(Arrays.asList(2000, 108), results.codes);
		await(() -> backend.orders.size() == 1);
		assertEquals("0", backend.orders.get(0).get("code"));
	}
}
