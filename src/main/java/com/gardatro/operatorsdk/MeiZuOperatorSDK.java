/*
 * Adapts the Meizu game SDK to the store interface. init, pay and exit forward to the MzGameSdk
 * singleton and report through the shared helpers, which give the game the same codes as the other
 * store adapters.
 */
package com.gardatro.operatorsdk;

import android.app.Activity;
import android.content.Context;

import com.meizu.gamesdk.MzGameSdk;
import com.gardatro.interfaces.OnIapExitListener;
import com.gardatro.interfaces.OnIapInitListener;
import com.gardatro.interfaces.OnIapPurchaseListener;
import com.gardatro.utils.BillingInfo;
import com.gardatro.utils.ConfigInfo;

/**
 * Meizu billing SDK adapter.
 */
public class MeiZuOperatorSDK extends StoreOperatorSDK {

	public MeiZuOperatorSDK(Activity context, ConfigInfo configInfo) {
		// 21 is Meizu's Umeng payment source; the constructor keeps only configInfo and this
		// source.
		super(configInfo, 21);
	}

	@Override
	public void init(Context context, final OnIapInitListener onIapInitListener) {
		// The cast fails unless context is an Activity; a failed init produces no callback.
		MzGameSdk.getInstance().init((Activity) context, configInfo.getGameid(), configInfo.getGamekey(),
				new MzGameSdk.Callback() {
					@Override
					public void onResult(int code, String msg) {
						initAnswered(code == MzGameSdk.OK, onIapInitListener);
					}
				});
	}

	@Override
	public void pay(Context context, final BillingInfo billingInfo,
			final OnIapPurchaseListener onIapPurchaseListener) {
		// Sends item id, name and the price parsed as a long, so the price text must be a whole
		// number.
		MzGameSdk.getInstance().pay((Activity) context, billingInfo.getItemId(), billingInfo.getItemName(),
				Long.parseLong(billingInfo.getItemPrice()), new MzGameSdk.Callback() {
					@Override
					public void onResult(int code, String msg) {
						// Unknown codes fall through to 2001 (failed), the same as an explicit
						// failure.
						payAnswered(code == MzGameSdk.OK, code == MzGameSdk.CANCELLED, msg, billingInfo,
								onIapPurchaseListener);
					}
				});
	}

	@Override
	public void exit(Context context, final OnIapExitListener onIapExitListener) {
		MzGameSdk.getInstance().exit((Activity) context, new MzGameSdk.Callback() {
			@Override
			public void onResult(int code, String msg) {
				exitAnswered(code == MzGameSdk.OK, onIapExitListener);
			}
		});
	}
}
