package com.gardatro.operatorsdk;

import android.app.Activity;
import android.content.Context;

import com.baidu.gamesdk.BDGameSdk;
import com.gardatro.interfaces.GardatroSDKInterface;
import com.gardatro.interfaces.OnIapExitListener;
import com.gardatro.interfaces.OnIapInitListener;
import com.gardatro.interfaces.OnIapPurchaseListener;
import com.gardatro.utils.BillingInfo;
import com.gardatro.utils.ConfigInfo;
import com.umeng.analytics.game.UMGameAgent;

/**
 * Baidu billing SDK adapter.
 */
public class BaiduOperatorSDK implements GardatroSDKInterface {
	private ConfigInfo configInfo;

	public BaiduOperatorSDK(Activity context, ConfigInfo configInfo) {
		this.configInfo = configInfo;
	}

	@Override
	public void init(Context context, final OnIapInitListener onIapInitListener) {
		BDGameSdk.getInstance().init((Activity) context, configInfo.getGameid(), configInfo.getGamekey(),
				new BDGameSdk.Callback() {
					@Override
					public void onResult(int code, String msg) {
						if (code == BDGameSdk.OK) {
							onIapInitListener.setOnListener(1000, "", "");
						}
					}
				});
	}

	@Override
	public void pay(Context context, final BillingInfo billingInfo,
			final OnIapPurchaseListener onIapPurchaseListener) {
		BDGameSdk.getInstance().pay((Activity) context, billingInfo.getItemId(), billingInfo.getItemName(),
				Long.parseLong(billingInfo.getItemPrice()), new BDGameSdk.Callback() {
					@Override
					public void onResult(int code, String msg) {
						if (code == BDGameSdk.OK) {
							onIapPurchaseListener.setOnListener(2000, msg);
							UMGameAgent.pay(Double.valueOf(billingInfo.getItemPrice()),
									Integer.parseInt(billingInfo.getItemId()), 23);
						} else {
							onIapPurchaseListener.setOnListener(code == BDGameSdk.CANCELLED ? 2002 : 2001, msg);
						}
					}
				});
	}

	@Override
	public void exit(Context context, final OnIapExitListener onIapExitListener) {
		BDGameSdk.getInstance().exit((Activity) context, new BDGameSdk.Callback() {
			@Override
			public void onResult(int code, String msg) {
				if (code == BDGameSdk.OK) {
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
