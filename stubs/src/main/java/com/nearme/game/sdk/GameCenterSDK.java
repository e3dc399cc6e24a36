package com.nearme.game.sdk;

import android.app.Activity;
import android.content.Context;

import com.nearme.game.sdk.callback.GameExitCallback;
import com.nearme.game.sdk.callback.SinglePayCallback;
import com.nearme.game.sdk.common.model.biz.PayInfo;

import stub.Billing;

/**
 * Stand-in for Oppo's game center SDK (not rebuilt): pay answers unpaid (failure 1004, cancelled)
 * unless stub.Billing.paid is set; the exit dialog answers confirm.
 */
public class GameCenterSDK {

	private static GameCenterSDK instance;

	public static void init(String appSecret, Context context) {
		instance = new GameCenterSDK();
	}

	public static GameCenterSDK getInstance() {
		return instance;
	}

	public void doSinglePay(Context context, final PayInfo payInfo, final SinglePayCallback callback) {
		final boolean paid = Billing.paid;
		Billing.later(() -> {
			if (paid) {
				callback.onSuccess("支付成功");
			} else {
				callback.onFailure("用户取消", 1004);
			}
		});
	}

	public void onExit(Activity activity, final GameExitCallback callback) {
		Billing.later(callback::exitGame);
	}
}
