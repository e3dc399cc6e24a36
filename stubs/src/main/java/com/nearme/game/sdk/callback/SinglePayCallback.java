/*
 * Pay outcome callback; the GameCenterSDK stub calls only onSuccess and onFailure.
 */
package com.nearme.game.sdk.callback;

import com.nearme.game.sdk.common.model.biz.PayInfo;

/** Stand-in for Oppo's pay callback. */
public interface SinglePayCallback {
	void onSuccess(String resultMsg);

	void onFailure(String resultMsg, int resultCode);

	void onCallCarrierPay(PayInfo payInfo, boolean result);
}
