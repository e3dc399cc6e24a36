/*
 * Adapts the Gionee Amigo game SDK to the store interface. Each call forwards to the Amigo
 * singleton and turns its result code into booleans. StoreOperatorSDK then maps those booleans to
 * the game's numeric results.
 */
package com.gardatro.operatorsdk;

import android.app.Activity;
import android.content.Context;

import com.gionee.gamesdk.AmigoGameSdk;
import com.gardatro.interfaces.OnIapExitListener;
import com.gardatro.interfaces.OnIapInitListener;
import com.gardatro.interfaces.OnIapPurchaseListener;
import com.gardatro.utils.BillingInfo;
import com.gardatro.utils.ConfigInfo;

/**
 * Gionee (Amigo) billing SDK adapter.
 */
public class AmigoOperatorSDK extends StoreOperatorSDK {

	public AmigoOperatorSDK(Activity context, ConfigInfo configInfo) {
		// 22 is this store's Umeng payment source, sent when a paid order is reported; the
		// Activity argument is not kept.
		super(configInfo, 22);
	}

	@Override
	public void init(Context context, final OnIapInitListener onIapInitListener) {
		// The Context must be an Activity or the cast throws. An init failure calls no listener at
		// all.
		AmigoGameSdk.getInstance().init((Activity) context, configInfo.getGameid(), configInfo.getGamekey(),
				new AmigoGameSdk.Callback() {
					@Override
					public void onResult(int code, String msg) {
						initAnswered(code == AmigoGameSdk.OK, onIapInitListener);
					}
				});
	}

	@Override
	public void pay(Context context, final BillingInfo billingInfo,
			final OnIapPurchaseListener onIapPurchaseListener) {
		// The item id goes as the product id. The price string must parse as a long, or this
		// throws before the SDK is reached.
		AmigoGameSdk.getInstance().pay((Activity) context, billingInfo.getItemId(), billingInfo.getItemName(),
				Long.parseLong(billingInfo.getItemPrice()), new AmigoGameSdk.Callback() {
					@Override
					public void onResult(int code, String msg) {
						// Any code other than OK or CANCELLED is reported as 2001 (failed).
						payAnswered(code == AmigoGameSdk.OK, code == AmigoGameSdk.CANCELLED, msg, billingInfo,
								onIapPurchaseListener);
					}
				});
	}

	@Override
	public void exit(Context context, final OnIapExitListener onIapExitListener) {
		AmigoGameSdk.getInstance().exit((Activity) context, new AmigoGameSdk.Callback() {
			@Override
			public void onResult(int code, String msg) {
				exitAnswered(code == AmigoGameSdk.OK, onIapExitListener);
			}
		});
	}
}
