package com.vivo.sdkplugin.aidl;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.bbk.payment.payment.OnVivoSinglePayResultListener;

import stub.Billing;

/**
 * Stand-in for ViVo's union SDK (not rebuilt): a payment of a signed order (transNo and signature)
 * answers 6001 (cancelled) unless stub.Billing.paid is set, then 9000; an unsigned one fails.
 */
public class VivoUnionManager {

	private OnVivoSinglePayResultListener listener;

	public VivoUnionManager(Activity activity) {
	}

	public void initVivoSinglePayment(Context context, OnVivoSinglePayResultListener listener) {
		this.listener = listener;
	}

	public void singlePayment(Context context, Bundle order) {
		final String transNo = order.getString("transNo");
		final boolean signed = transNo != null && order.getString("signature") != null;
		final boolean paid = signed && Billing.paid;
		final OnVivoSinglePayResultListener current = listener;
		Billing.later(() -> current.payResult(transNo, paid, paid ? "9000" : signed ? "6001" : "4000",
				paid ? "支付成功" : signed ? "用户取消" : "订单无效"));
	}

	public void singlePaymentDirectly(Context context, Bundle order) {
		singlePayment(context, order);
	}

	public void singlePaymentExit(Context context) {
	}
}
