package com.gardatro.operatorsdk;

import android.app.Activity;
import android.content.Context;

import com.gionee.gamesdk.AmigoGameSdk;
import com.gardatro.interfaces.GardatroSDKInterface;
import com.gardatro.interfaces.OnIapExitListener;
import com.gardatro.interfaces.OnIapInitListener;
import com.gardatro.interfaces.OnIapPurchaseListener;
import com.gardatro.utils.BillingInfo;
import com.gardatro.utils.ConfigInfo;
import com.umeng.analytics.game.UMGameAgent;

/**
 * Gionee (Amigo) billing SDK adapter.
 */
public class AmigoOperatorSDK implements GardatroSDKInterface {
	private ConfigInfo configInfo;

	public AmigoOperatorSDK(Activity context, ConfigInfo configInfo) {
		this.configInfo = configInfo;
	}

	@Override
	public void init(Context context, final OnIapInitListener onIapInitListener) {
		AmigoGameSdk.getInstance().init((Activity) context, configInfo.getGameid(), configInfo.getGamekey(),
				new AmigoGameSdk.Callback() {
					@Override
					public void onResult(int code, String msg) {
						if (code == AmigoGameSdk.OK) {
							onIapInitListener.setOnListener(1000, "", "");
						}
					}
				});
	}

	@Override
	public void pay(Context context, final BillingInfo billingInfo,
			final OnIapPurchaseListener onIapPurchaseListener) {
		AmigoGameSdk.getInstance().pay((Activity) context, billingInfo.getItemId(), billingInfo.getItemName(),
				Long.parseLong(billingInfo.getItemPrice()), new AmigoGameSdk.Callback() {
					@Override
					public void onResult(int code, String msg) {
						if (code == AmigoGameSdk.OK) {
							onIapPurchaseListener.setOnListener(2000, msg);
							UMGameAgent.pay(Double.valueOf(billingInfo.getItemPrice()),
									Integer.parseInt(billingInfo.getItemId()), 22);
						} else {
							onIapPurchaseListener.setOnListener(code == AmigoGameSdk.CANCELLED ? 2002 : 2001, msg);
						}
					}
				});
	}

	@Override
	public void exit(Context context, final OnIapExitListener onIapExitListener) {
		AmigoGameSdk.getInstance().exit((Activity) context, new AmigoGameSdk.Callback() {
			@Override
			public void onResult(int code, String msg) {
				if (code == AmigoGameSdk.OK) {
					onIapExitListener.setOnListener(3000, "退出游戏成功");
				} else {
					onIapExitListener.setOnListener(3002, "退出游戏取消");
				}
			}
		});
	}

	@Override
	public void onDestroy(Context activity) {
	}

	@Override
	public void onResume(Context activity) {
	}

	@Override
	public void onPause(Context activity) {
	}
}
