/*
 * Runs China Mobile game-base payments. The activity initialises the SDK, and each order bills the
 * item's sn with custom data attached. The mapped result then goes to CarrierResult.
 */
package com.gardatro.operatorsdk;

import android.app.Activity;
import android.os.Handler;

import cn.cmgame.billing.api.GameInterface;

import com.gardatro.api.IAPSDKManager;
import com.gardatro.common.sdk.Juhe;
import com.gardatro.interfaces.OnIapPurchaseListener;
import com.gardatro.utils.BillingInfo;

/**
 * China Mobile game base billing (Juhe route 2).
 */
public class JDOperatorSDK {

	public void initFromActivity(Activity activity) {
		// Takes no listener, so nothing reports back to the game from this call.
		GameInterface.initializeApp(activity);
	}

	public void order(final Activity activity, final BillingInfo billingInfo, final String extraInfo,
			final Handler myHandler, final OnIapPurchaseListener onIapPurchaseListener) {
		final String cpparam = BillingInfo.getMExData();
		// cpparam goes to the SDK as its custom data and is sent again in the backend report.
		GameInterface.doBilling(activity, billingInfo.getItemSn(), cpparam, new GameInterface.IPayCallback() {

			@Override
			public void onResult(int resultCode, String billingIndex, Object extra) {
				// BILLING_SUCCESS and BILLING_FAILED are mapped directly; any other code is
				// treated as a cancel.
				int result = resultCode == GameInterface.BILLING_SUCCESS ? IAPSDKManager.ORDER_SUCCESS
						: resultCode == GameInterface.BILLING_FAILED ? IAPSDKManager.ORDER_FAIL
						: IAPSDKManager.ORDER_CANCEL;
				// extraInfo reaches only the backend report; 5 is the Umeng payment source for
				// this carrier.
				CarrierResult.deliver(activity, billingInfo, cpparam, extraInfo, result, String.valueOf(resultCode),
						myHandler, onIapPurchaseListener, 5);
			}
		});
		Juhe.cuPayStart(activity);
	}
}
