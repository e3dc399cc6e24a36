package com.gardatro.operatorsdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.gardatro.api.IAPSDKManager;
import com.gardatro.common.sdk.Juhe;
import com.gardatro.common.sdk.OrderCallback;
import com.gardatro.interfaces.OnIapPurchaseListener;
import com.gardatro.utils.BillingInfo;
import com.umeng.analytics.game.UMGameAgent;

/**
 * Hands on a carrier payment's result as WoOperatorSDK does: 2000/2001/2002 to the game, an
 * ORDER_RESULT message to the manager's handler, Umeng and ORDER_BEFORE_TIME on success, and the
 * report to the backend through Juhe.order.
 */
final class CarrierResult {

	private CarrierResult() {
	}

	/**
	 * @param result IAPSDKManager.ORDER_SUCCESS, ORDER_FAIL or ORDER_CANCEL
	 * @param vendorCode the carrier SDK's own result code
	 * @param source the Umeng payment source of this carrier
	 */
	static void deliver(Activity activity, BillingInfo billingInfo, String cpparam, String extra, int result,
			String vendorCode, Handler handler, OnIapPurchaseListener listener, int source) {
		Message message = handler.obtainMessage(IAPSDKManager.ORDER_RESULT);
		message.arg1 = result;
		String code = "un_" + vendorCode;
		String status;
		switch (result) {
		case IAPSDKManager.ORDER_SUCCESS:
			status = "支付成功";
			listener.setOnListener(2000, status);
			UMGameAgent.pay(Double.parseDouble(billingInfo.getItemPrice()),
					Integer.parseInt(billingInfo.getItemId()), source);
			IAPSDKManager.ORDER_BEFORE_TIME = System.currentTimeMillis();
			code = "0";
			break;
		case IAPSDKManager.ORDER_FAIL:
			status = "支付失败";
			listener.setOnListener(2001, status);
			break;
		default:
			status = "用户取消";
			listener.setOnListener(2002, status);
			break;
		}
		Juhe.order(activity, billingInfo.getReportId(), cpparam, code, status, extra, new OrderCallback() {

			@Override
			public void onInitFinish(int returnCode, String token) {
				Log.v("carrier", returnCode + token);
			}
		});
		Juhe.miguPayEnd();
		message.obj = "result:" + result + " code:" + vendorCode;
		message.sendToTarget();
	}
}
