/*
 * Runs China Mobile MM payments through one shared instance made on first use. init passes the app
 * id and key to MMBilling and reports ready only on success. order pays by item sn, name and
 * price, then hands the mapped result to CarrierResult.
 */
package com.gardatro.operatorsdk;

import android.app.Activity;
import android.os.Handler;

import com.chinamobile.mm.MMBilling;
import com.gardatro.api.IAPSDKManager;
import com.gardatro.common.sdk.Juhe;
import com.gardatro.interfaces.OnIapInitListener;
import com.gardatro.interfaces.OnIapPurchaseListener;
import com.gardatro.utils.BillingInfo;
import com.gardatro.utils.ConfigInfo;

/**
 * China Mobile MM billing (Juhe route 18).
 */
public class MMPJOperatorSDK {

	private static MMPJOperatorSDK instance;

	/**
	 * The instance is made on the first call and kept in a static field for the life of the
	 * process.
	 */
	public static MMPJOperatorSDK getInstance() {
		if (instance == null) {
			instance = new MMPJOperatorSDK();
		}
		return instance;
	}

	/**
	 * Reports 1000 with info once MM's init has succeeded.
	 */
	public void initFromActivity(Activity activity, ConfigInfo configInfo,
			final OnIapInitListener onIapInitListener, final String info) {
		MMBilling.getInstance().init(activity, configInfo.getAppid(), configInfo.getAppkey(),
				new MMBilling.Callback() {

					@Override
					public void onResult(int code, String msg) {
						// A failed init calls no listener, so the game hears nothing about it.
						if (code == MMBilling.OK) {
							onIapInitListener.setOnListener(1000, msg, info);
						}
					}
				});
	}

	public void order(final Activity activity, final BillingInfo billingInfo, final Handler myHandler,
			final OnIapPurchaseListener onIapPurchaseListener) {
		final String cpparam = BillingInfo.getMExData();
		// The price must be a whole-number string, or Long.parseLong throws before MM is called.
		MMBilling.getInstance().pay(activity, billingInfo.getItemSn(), billingInfo.getItemName(),
				Long.parseLong(billingInfo.getItemPrice()), new MMBilling.Callback() {

					@Override
					public void onResult(int code, String msg) {
						// Codes other than OK and FAILED count as cancelled.
						int result = code == MMBilling.OK ? IAPSDKManager.ORDER_SUCCESS
								: code == MMBilling.FAILED ? IAPSDKManager.ORDER_FAIL
								: IAPSDKManager.ORDER_CANCEL;
						// 8 is this carrier's Umeng payment source.
						CarrierResult.deliver(activity, billingInfo, cpparam, "", result, String.valueOf(code),
								myHandler, onIapPurchaseListener, 8);
					}
				});
		// Opens the paying dialog, which is closed again when CarrierResult.deliver runs.
		Juhe.cuPayStart(activity);
	}
}
