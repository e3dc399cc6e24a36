/*
 * Runs China Telecom EGame payments. init starts the SDK and reports ready at once. Each order
 * pays for the item's sn through EgamePay and maps the answer, which CarrierResult then passes on
 * to the game, the handler and the backend.
 */
package com.gardatro.operatorsdk;

import android.app.Activity;
import android.os.Handler;

import cn.egame.terminal.paysdk.EgamePay;

import com.gardatro.api.IAPSDKManager;
import com.gardatro.common.sdk.Juhe;
import com.gardatro.interfaces.OnIapInitListener;
import com.gardatro.interfaces.OnIapPurchaseListener;
import com.gardatro.utils.BillingInfo;

/**
 * China Telecom EGame billing (Juhe route 3).
 */
public class EGOperatorSDK {

	public void initFromActivity(Activity activity, OnIapInitListener onIapInitListener, String info) {
		EgamePay.init(activity);
		// Ready (1000) is sent as soon as EgamePay.init returns, without waiting for any SDK
		// answer; info is the backend text given by the caller.
		onIapInitListener.setOnListener(1000, "", info);
	}

	public void order(final Activity activity, final BillingInfo billingInfo, final Handler myHandler,
			final OnIapPurchaseListener onIapPurchaseListener) {
		// Read once before paying and captured by the callback, so the backend report carries the
		// value read when this order began.
		final String cpparam = BillingInfo.getMExData();
		EgamePay.pay(activity, billingInfo.getItemSn(), new EgamePay.PayListener() {

			@Override
			public void payResult(int resultCode, String toolsAlias) {
				// Only PAY_SUCCESS and PAY_FAILED are told apart; every other code counts as
				// cancelled.
				int result = resultCode == EgamePay.PAY_SUCCESS ? IAPSDKManager.ORDER_SUCCESS
						: resultCode == EgamePay.PAY_FAILED ? IAPSDKManager.ORDER_FAIL
						: IAPSDKManager.ORDER_CANCEL;
				// 7 is this carrier's Umeng payment source; the raw EGame code goes along as text.
				CarrierResult.deliver(activity, billingInfo, cpparam, "", result, String.valueOf(resultCode),
						myHandler, onIapPurchaseListener, 7);
			}
		});
		// Shows the paying dialog, which CarrierResult.deliver dismisses when the result is
		// handled.
		Juhe.cuPayStart(activity);
	}
}
