/*
 * Each test checks one rule on the app's real assets or on plain inputs, without starting a
 * billing flow.
 */
package com.gardatro.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.telephony.TelephonyManager;

import com.gardatro.api.LYDKApplication;
import com.gardatro.common.sdk.Base62Util;
import com.gardatro.iaputils.IMSInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

/** The rules that billing rests on: item lookup, settings, operator, order extra data and signature. */
@RunWith(RobolectricTestRunner.class)
public class RulesTest {

	private final Context context = RuntimeEnvironment.getApplication();

	@Test
	public void billingInfoComesFromTheChannelsItemInPlayInfo() {
		// The asserts below fix the fields of the CU channel's item 2 in the app's PlayInfo.xml.
		Element root = DomManager.parseData(FileUtil.readFromAssets(context, "PlayInfo.xml"));
		BillingInfo item = Contants.getBillingInfo("CU", "2", root);
		assertEquals("003000", item.getChannelId());
		assertEquals("300000003", item.getAppid());
		assertEquals("2", item.getItemId());
		assertEquals("600", item.getItemPrice());
		assertEquals("r0032", item.getReportId());
		// find answers the direct child whose subtree holds the tag
		assertEquals("Migu", root.find("item2").getTag());
		// An item the channel lacks ends in a NullPointerException, not a null result.
		try {
			Contants.getBillingInfo("CU", "9", root);
			fail();
		} catch (NullPointerException expected) {
		}
		// Null input and unbalanced tags both give null.
		assertNull(DomManager.parseData(null));
		assertNull(DomManager.parseData("<a><b></a>"));
	}

	@Test
	public void configDefaultsAndABadUsesdk() {
		// With no keys, usesdk falls back to 1 and appSecret to an empty string.
		ConfigInfo empty = ConfigInfo.initConfigBean(context, new Properties());
		assertEquals(1, empty.getUsesdk());
		assertEquals("", empty.getAppSecret());
		Properties bad = new Properties();
		bad.setProperty("usesdk", "x");
		bad.setProperty("appid", "a");
		// An unparsable usesdk falls back to 1 without stopping the other keys being read.
		ConfigInfo badUsesdk = ConfigInfo.initConfigBean(context, bad);
		assertEquals(1, badUsesdk.getUsesdk());
		assertEquals("a", badUsesdk.getAppid());
	}

	@Test
	public void operatorComesFromTheImsiPrefix() {
		// Prefixes 46000, 46002, 46004, 46007 and 46008 give 1; 46001, 46006 and 46009 give 2;
		// 46003, 46005 and 46011 give 3; any other gives 4, and an empty IMSI gives 0.
		String[][] cases = { { "", "0" }, { "460001", "1" }, { "460021", "1" }, { "460041", "1" },
				{ "460071", "1" }, { "460081", "1" }, { "460011", "2" }, { "460061", "2" },
				{ "460091", "2" }, { "460031", "3" }, { "460051", "3" }, { "460111", "3" },
				{ "310260", "4" } };
		TelephonyManager phone = context.getSystemService(TelephonyManager.class);
		for (String[] c : cases) {
			shadowOf(phone).setSubscriberId(c[0]);
			// A new IMSInfo per case reads the subscriber id just set.
			assertEquals(c[0], Integer.parseInt(c[1]), new IMSInfo(context).getOperatorsId());
		}
	}

	@Test
	public void orderExtraDataIsTheImsiAndTimeInBase62() {
		// 62 is 10 in base 62, padded with zeros to four digits.
		assertEquals("0010", Base62Util.encode(new BigDecimal(62), 4));
		LYDKApplication.imsi = "460011234567890";
		// The extra data depends on LYDKApplication.imsi and comes out as 16 Base62 characters.
		assertTrue(BillingInfo.getMExData().matches("[0-9a-zA-Z]{16}"));
		// An IMSI with a non-digit makes getMExData throw NumberFormatException.
		LYDKApplication.imsi = "46001x";
		try {
			BillingInfo.getMExData();
			fail();
		} catch (NumberFormatException expected) {
		}
	}

	@Test
	public void vivoSignatureSortsKeysSkipsEmptyAndSignFields() {
		// A HashMap gives no key order, so the expected hash holds only because getVivoSign sorts
		// the keys. storeId is empty and signature and signMethod are sign fields, so none of
		// these three is signed.
		Map<String, String> order = new HashMap<>();
		order.put("version", "1.0");
		order.put("orderTitle", "金币");
		order.put("appId", "100001");
		order.put("orderAmount", "2.00");
		order.put("storeId", "");
		order.put("signature", "x");
		order.put("signMethod", "MD5");
		// md5("appId=100001&orderAmount=2.00&orderTitle=金币&version=1.0&" + md5("gamekey0001"))
		assertEquals("deb3132c1101526aff44aeedf80fb390", SignUtils.getVivoSign(order, "gamekey0001"));
	}
}
