/*
 * recharge reports Billing.paid to the listener from the last init, through Billing.later, and
 * shows no payment screen.
 */
package cn.m4399.operate;

import android.app.Activity;
import android.content.Context;

import cn.m4399.recharge.RechargeOrder;

import stub.Billing;

/**
 * Stand-in for 4399's single-player operate center (not rebuilt): a recharge answers unpaid (goods
 * not delivered) unless stub.Billing.paid is set.
 */
public class SingleOperateCenter {

	private static final SingleOperateCenter INSTANCE = new SingleOperateCenter();
	private SingleRechargeListener listener;

	public interface SingleRechargeListener {
		void onRechargeFinished(boolean success, String message);

		boolean notifyDeliverGoods(boolean success, RechargeOrder order);
	}

	public static SingleOperateCenter getInstance() {
		return INSTANCE;
	}

	public void init(Activity activity, SingleRechargeListener listener) {
		this.listener = listener;
	}

	public void recharge(Context context, String price, String productName) {
		final boolean paid = Billing.paid;
		final RechargeOrder order = new RechargeOrder(price, productName);
		final SingleRechargeListener current = listener;
		Billing.later(() -> {
			current.onRechargeFinished(paid, paid ? "充值成功" : "充值取消");
			current.notifyDeliverGoods(paid, order);
		});
	}
}
