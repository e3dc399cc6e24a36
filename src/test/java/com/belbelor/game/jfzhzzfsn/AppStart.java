package com.belbelor.game.jfzhzzfsn;

import com.gardatro.BillingHarness;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stub.BackendServer;

/**
 * Starts the app under Robolectric: the manifest's MainApplication, then MainActivity, which
 * prints what the init listener got. The backend stand-in runs here unless gardatro.server names
 * one; -Dimsi=... puts a SIM in the phone. Run: mvn -q test -Dtest=AppStart
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

	@Test
	public void start() throws Exception {
		BackendServer backend = null;
		if (System.getProperty("gardatro.server") == null) {
			backend = new BackendServer(0);
			System.setProperty("gardatro.server", backend.address());
		}
		if (System.getProperty("imsi") != null) {
			BillingHarness.insertSim(System.getProperty("imsi"));
		}
		Robolectric.buildActivity(MainActivity.class).setup();
		for (int i = 0; i < 30; i++) {
			BillingHarness.await(() -> true);
			Thread.sleep(100);
		}
		if (backend != null) {
			backend.stop();
		}
	}
}
