package com.gardatro.api;

import static org.junit.Assert.assertEquals;

import android.content.SharedPreferences;

import com.gardatro.BillingHarness;
import com.umeng.analytics.MobclickAgent;

import org.junit.Test;

import java.util.HashMap;

/** Alone in its class, so that Umeng, which keeps the first context it gets, starts in this JVM. */
public class AnalyticsTest extends BillingHarness {

	@Test
	public void analyticsReachUmeng() {
		IAPSDKManager manager = init(null);
		HashMap<String, String> map = new HashMap<>();
		map.put("name", "p1");
		manager.gameEvent(activity, "start");
		manager.playerInfo(activity, map);
		manager.actEvent(activity, map, "act1");
		manager.giftEvent(activity, map, "gift1");
		manager.playLevel(3);
		manager.gameLevel(0, "L1");
		// Umeng stores what it has counted when the process ends
		MobclickAgent.onKillProcess(activity);
		SharedPreferences counts = activity.getSharedPreferences("umeng_general_config", 0);
		SharedPreferences game = activity.getSharedPreferences("um_g_cache", 0);
		await(() -> counts.getInt("ekvc", 0) == 4 && "L1".equals(game.getString("stat_game_level", "")));
		assertEquals("3", counts.getString("userlevel", ""));
	}
}
