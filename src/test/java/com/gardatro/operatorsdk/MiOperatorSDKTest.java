/*
 * Uses MiOperatorSDK on its own, with settings from sdk.properties and the Migu channel's item 1
 * from PlayInfo.xml, bypassing IAPSDKManager. Init answers 1000, an unpaid pay 2002 and a paid one
 * 2000.
 */
package com.gardatro.operatorsdk;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.gardatro.BillingHarness;
import com.gardatro.utils.BillingInfo;
import com.gardatro.utils.ConfigInfo;
import com.gardatro.utils.Contants;
import com.gardatro.utils.DomManager;
import com.gardatro.utils.FileUtil;
import com.gardatro.utils.Utils;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Arrays;

import stub.Billing;

public class MiOperatorSDKTest extends BillingHarness {

	@Test
	public void usedDirectlyItLogsInThenPays() {
		Activity game = Robolectric.buildActivity(Activity.class).setup().get();
		MiOperatorSDK mi = new MiOperatorSDK(game, ConfigInfo.initConfigBean(game, Utils.getProperties(game, "sdk.properties")));
		BillingInfo item = Contants.getBillingInfo("Migu", "1", DomManager.parseData(FileUtil.readFromAssets(game, "PlayInfo.xml")));
		mi.init(game, results);
		mi.pay(game, item, results);
		// Both init's and the first pay's answers arrive later, so both are awaited before
		// Billing.paid changes.
		awaitCodes(2);
		Billing.paid = true;
		mi.pay(game, item, results);
		awaitCodes(3);
		assertEquals(Arrays.asList(1000, 2002, 2000), results.codes);
	}
}
