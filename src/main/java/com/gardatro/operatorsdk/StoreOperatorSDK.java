/*
 * Base for the store adapters. A subclass calls its vendor SDK and passes yes/no answers to the
 * helpers here, which turn them into the game's codes, so every adapter reports the same numbers.
 * The lifecycle calls do nothing unless overridden.
 */
package com.gardatro.operatorsdk;

import android.content.Context;

import com.gardatro.interfaces.GardatroSDKInterface;
import com.gardatro.interfaces.OnIapExitListener;
import com.gardatro.interfaces.OnIapInitListener;
import com.gardatro.interfaces.OnIapPurchaseListener;
import com.gardatro.utils.BillingInfo;
import com.gardatro.utils.ConfigInfo;
import com.umeng.analytics.game.UMGameAgent;

/**
 * What the plain store SDK adapters share: the vendor's answers handed to the game. init succeeded:
 * 1000; paid: 2000 and Umeng, cancelled: 2002, else 2001; exit confirmed: 3000, else 3002.
 */
abstract class StoreOperatorSDK implements GardatroSDKInterface {
	protected final ConfigInfo configInfo;
	/** The Umeng payment source of this store. */
	private final int source;

	StoreOperatorSDK(ConfigInfo configInfo, int source) {
		this.configInfo = configInfo;
		this.source = source;
	}

	/**
	 * A failed init is silent; no code is sent for it.
	 */
	void initAnswered(boolean ok, OnIapInitListener onIapInitListener) {
		if (ok) {
			onIapInitListener.setOnListener(1000, "", "");
		}
	}

	void payAnswered(boolean paid, boolean cancelled, String msg, BillingInfo billingInfo,
			OnIapPurchaseListener onIapPurchaseListener) {
		if (paid) {
			onIapPurchaseListener.setOnListener(2000, msg);
			// Runs only after the game has been told 2000. The price must parse as a double and
			// the item id as an int, or this throws after success was already reported.
			UMGameAgent.pay(Double.parseDouble(billingInfo.getItemPrice()),
					Integer.parseInt(billingInfo.getItemId()), source);
		} else {
			// paid wins over cancelled; when both are false the result is 2001.
			onIapPurchaseListener.setOnListener(cancelled ? 2002 : 2001, msg);
		}
	}

	void exitAnswered(boolean confirmed, OnIapExitListener onIapExitListener) {
		if (confirmed) {
			onIapExitListener.setOnListener(3000, "退出游戏成功");
		} else {
			onIapExitListener.setOnListener(3002, "退出游戏取消");
		}
	}

	/**
	 * The lifecycle methods are left empty, so an adapter needs to implement only init, pay and
	 * exit.
	 */
	@Override
	public void onDestroy(Context activity) {
	}

	@Override
	public void onResume(Context activity) {
	}

	@Override
	public void onPause(Context activity) {
	}
}
