package cn.uc.paysdk;

import android.app.Activity;
import android.content.Intent;

import cn.uc.paysdk.face.commons.Response;
import cn.uc.paysdk.face.commons.SDKCallbackListener;
import cn.uc.paysdk.face.commons.SDKError;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.UUID;

import stub.Billing;

/**
 * Stand-in for UC's pay SDK (not rebuilt): pay answers an error (cancelled) unless
 * stub.Billing.paid is set, then a type-101 Response whose data describes the paid order and hands
 * back attach_info.
 */
public class SDKCore {

	public static void pay(Activity activity, Intent intent, final SDKCallbackListener listener)
			throws JSONException {
		if (!Billing.paid) {
			Billing.later(() -> listener.onErrorResponse(new SDKError(-2, "用户取消")));
			return;
		}
		final String data = new JSONObject()
				.put("CP_ORDER_ID", UUID.randomUUID().toString())
				.put("TRADE_ID", UUID.randomUUID().toString())
				.put("PAY_MONEY", intent.getStringExtra("order_amount"))
				.put("PAY_TYPE", "101")
				.put("ORDER_STATUS", "S")
				.put("ORDER_FINISH_TIME", String.valueOf(System.currentTimeMillis()))
				.put("PRO_NAME", intent.getStringExtra("product_name"))
				.put("ATTACH_INFO", intent.getStringExtra("attach_info"))
				.toString();
		Billing.later(() -> listener.onSuccessful(0, new Response(101, 0, data)));
	}
}
