/*
 * Adapts the Muzhiwan SDK to the store interface. The MzwSdk singleton's result codes are turned
 * into flags, and StoreOperatorSDK's helpers turn those flags into the game's numbers.
 */
package com.gardatro.operatorsdk;

import android.app.Activity;
import android.content.Context;

import com.muzhiwan.sdk.MzwSdk;
import com.gardatro.interfaces.OnIapExitListener;
import com.gardatro.interfaces.OnIapInitListener;
import com.gardatro.interfaces.OnIapPurchaseListener;
import com.gardatro.utils.BillingInfo;
import com.gardatro.utils.ConfigInfo;

/**
 * Muzhiwan billing SDK adapter.
 */
public class MZWOperatorSDK extends StoreOperatorSDK {

	public MZWOperatorSDK(Activity context, ConfigInfo configInfo) {
		// 25 is the Umeng payment source recorded for Muzhiwan purchases; the Activity parameter
		// is unused.
		super(configInfo, 25);
	}

	@Override
	public void init(Context context, final OnIapInitListener onIapInitListener) {
		// The cast needs an Activity. Credentials come from ConfigInfo, and only a successful init
		// is reported.
		MzwSdk.getInstance().init((Activity) context, configInfo.getGameid(), configInfo.getGamekey(),
				new MzwSdk.Callback() {
					@Override
					public void onResult(int code, String msg) {
						initAnswered(code == MzwSdk.OK, onIapInitListener);
					}
				});
	}

	@Override
	public void pay(Context context, final BillingInfo billingInfo,
			final OnIapPurchaseListener onIapPurchaseListener) {
		// The price is parsed as a long here, so a decimal or empty price throws before the SDK
		// sees the order.
		MzwSdk.getInstance().pay((Activity) context, billingInfo.getItemId(), billingInfo.getItemName(),
				Long.parseLong(billingInfo.getItemPrice()), new MzwSdk.Callback() {
					@Override
					public void onResult(int code, String msg) {
						// Any answer besides OK and CANCELLED becomes 2001.
						payAnswered(code == MzwSdk.OK, code == MzwSdk.CANCELLED, msg, billingInfo,
								onIapPurchaseListener);
					}
				});
	}

	@Override
	public void exit(Context context, final OnIapExitListener onIapExitListener) {
		MzwSdk.getInstance().exit((Activity) context, new MzwSdk.Callback() {
			@Override
			public void onResult(int code, String msg) {
				exitAnswered(code == MzwSdk.OK, onIapExitListener);
			}
		});
	}
}
