/*
 * Checks calls the game forwards to the SDKs: pause and resume hide and show Sogou's floating
 * menu, and moreGame opens EGame's more-games page only once the China Telecom route has come.
 */
package com.gardatro.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;

import cn.egame.terminal.paysdk.EgamePay;

import com.gardatro.BillingHarness;
import com.sogou.singlegame.sdk.view.FloatMenu;

import org.junit.Test;

public class HostCallsTest extends BillingHarness {

	@Test
	public void lifecycleShowsAndHidesSogousFloatMenu() throws Exception {
		IAPSDKManager manager = init(null);
		useSdk(16);
		// order1 builds the usesdk 16 SDK, whose FloatMenu becomes the only child of the content
		// view.
		manager.order1(activity, "1", "", results);
		ViewGroup content = activity.findViewById(android.R.id.content);
		await(() -> content.getChildCount() == 1 && content.getChildAt(0).getVisibility() == View.VISIBLE);
		FloatMenu menu = (FloatMenu) content.getChildAt(0);
		manager.onPause(activity);
		assertEquals(View.GONE, menu.getVisibility());
		manager.onResume(activity);
		assertEquals(View.VISIBLE, menu.getVisibility());
	}

	@Test
	public void moreGameOpensEgamesPageOnRoute3Only() {
		IAPSDKManager manager = init(CHINA_TELECOM);
		manager.moreGame(activity);
		// Before init has answered there is no route yet, so nothing is started.
		assertNull(shadowOf(activity).getNextStartedActivity());
		awaitCodes(1);
		manager.moreGame(activity);
		assertEquals(EgamePay.ACTION_MORE_GAME, shadowOf(activity).getNextStartedActivity().getAction());
	}
}
