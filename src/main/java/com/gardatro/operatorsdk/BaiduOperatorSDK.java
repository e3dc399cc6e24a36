/*
 * Adapts the Baidu game SDK to the store interface. init, pay and exit each call the BDGameSdk
 * singleton with an Activity and reduce its result code to flags. The shared helpers in
 * StoreOperatorSDK then turn those flags into the game's result codes.
 */
package com.gardatro.operatorsdk;

import android.app.Activity;
import android.content.Context;

import com.baidu.gamesdk.BDGameSdk;
import com.gardatro.interfaces.OnIapExitListener;
import com.gardatro.interfaces.OnIapInitListener;
import com.gardatro.interfaces.OnIapPurchaseListener;
import com.gardatro.utils.BillingInfo;
import com.gardatro.utils.ConfigInfo;

/**
 * Baidu billing SDK adapter.
 */
public class BaiduOperatorSDK extends StoreOperatorSDK {

	public BaiduOperatorSDK(Activity context, ConfigInfo configInfo) {
		// 23 is the Umeng payment source used for Baidu purchases; the passed Activity is ignored.
		super(configInfo, 23);
	}

	@Override
	public void init(Context context, final OnIapInitListener onIapInitListener) {
		// Game id and key come from ConfigInfo. A Context that is not an Activity makes the cast
		// throw, and an init failure sends no result.
		BDGameSdk.getInstance().init((Activity) context, configInfo.getGameid(), configInfo.getGamekey(),
				new BDGameSdk.Callback() {
					@Override
					public void onResult(int code, String msg) {
						initAnswered(code == BDGameSdk.OK, onIapInitListener);
					}
				});
	}

	@Override
	public void pay(Context context, final BillingInfo billingInfo,
			final OnIapPurchaseListener onIapPurchaseListener) {
		// getItemPrice must hold a whole number, or Long.parseLong throws and no payment starts.
		BDGameSdk.getInstance().pay((Activity) context, billingInfo.getItemId(), billingInfo.getItemName(),
				Long.parseLong(billingInfo.getItemPrice()), new BDGameSdk.Callback() {
					@Override
					public void onResult(int code, String msg) {
						// OK is reported as paid and CANCELLED as cancelled; every other Baidu
						// code is reported as failed.
						payAnswered(code == BDGameSdk.OK, code == BDGameSdk.CANCELLED, msg, billingInfo,
								onIapPurchaseListener);
					}
				});
	}

	@Override
	public void exit(Context context, final OnIapExitListener onIapExitListener) {
		BDGameSdk.getInstance().exit((Activity) context, new BDGameSdk.Callback() {
			@Override
			public void onResult(int code, String msg) {
				exitAnswered(code == BDGameSdk.OK, onIapExitListener);
			}
		});
	}
}
