/*
 * Connects a third-party payment SDK to GardatroSDKInterface. init and pay store their arguments
 * in fields and then run initSDK or sdkPay on the UI thread, so the context must be an Activity.
 * initSDK creates mAnzhiCenter and registers the one result callback, so init must run before pay.
 * That callback reads the purchase listener field when a result arrives, so it reports to the
 * listener of the latest pay call.
 */
package com.gardatro.operatorsdk;

import android.app.Activity;
import android.content.Context;

import com.anzhi.djpay.sdk.AnzhidjPay;
import com.anzhi.djpay.sdk.inter.AnzhiDjCallback;
import com.anzhi.djpay.sdk.item.CPDJInfo;
import com.gardatro.interfaces.GardatroSDKInterface;
import com.gardatro.interfaces.OnIapExitListener;
import com.gardatro.interfaces.OnIapInitListener;
import com.gardatro.interfaces.OnIapPurchaseListener;
import com.gardatro.utils.BillingInfo;
import com.gardatro.utils.ConfigInfo;

import org.json.JSONException;
import org.json.JSONObject;

public class YYHOperatorSDK implements GardatroSDKInterface{

	private Context context;
	private AnzhidjPay mAnzhiCenter;
	private BillingInfo billingInfo;
	private OnIapInitListener onIapInitListener;
	private OnIapPurchaseListener onIapPurchaseListener;
	private ConfigInfo configInfo;
	public YYHOperatorSDK(Context context, ConfigInfo configinfo) {
		this.context = context;
		this.configInfo = configinfo;
	}


	@Override
	public void onResume(Context context) {

	}

	@Override
	public void onPause(Context context) {

	}

	@Override
	public void exit(Context context, OnIapExitListener onIapExitListener) {
		onIapExitListener.setOnListener(3000, "退出游戏成功");
	}

	@Override
	public void pay(Context context, BillingInfo billingInfo,
			OnIapPurchaseListener onIapPurchaseListener) {
		// Each pay replaces the stored context and listener; the callback registered in initSDK
		// picks up the new listener.
		this.context = context;
		this.billingInfo = billingInfo;
		this.onIapPurchaseListener = onIapPurchaseListener;
		((Activity) context).runOnUiThread(new Runnable() {
			public void run() {
				sdkPay();
			}
		});

	}

	@Override
	public void onDestroy(Context context) {

	}

	@Override
	public void init(Context context, OnIapInitListener onIapInitListener) {
		this.context = context;
		this.onIapInitListener = onIapInitListener;
		((Activity) context).runOnUiThread(new Runnable() {
			public void run() {
				initSDK();
			}
		});

	}
	
	
	public void initSDK(){
		/**
		 * 初始化
		 */
		CPDJInfo mCPInfo = new CPDJInfo();
		mCPInfo.setOpenOfficialLogin(false);// 是否打开游戏登录.true则为使用安智渠道超玩家登陆，false则使用cp自带游戏登陆
		mCPInfo.setAppKey(configInfo.getGameid());// AppKey是安智后台为手游分配的唯一标示。
		mCPInfo.setSecret(configInfo.getGamekey());// 传入安智为开发者分配的Secret。
		mCPInfo.setChannel("AnZhi");
		mAnzhiCenter = AnzhidjPay.getInstance();
		// A payment result arriving before any pay call finds the listener field still null.
		mAnzhiCenter.azinitSDK((Activity)context, mCPInfo, new AnzhiDjCallback() {
			@Override
			public void onCallback(int state, String message) {
				switch (state)
				{
				// Only state 0 is examined; every other state is ignored. Inside, the JSON code 0
				// gives 2001, 1 gives 2000 and 3 gives 2002. optInt returns 0 for a missing code,
				// so a missing code is reported as failure.
				case 0:
					// 结果码在 JSON 消息的 code 字段中
					try {
						JSONObject jMsg = new JSONObject(message);
						switch (jMsg.optInt("code"))
						{
						case 0://支付失败
							onIapPurchaseListener.setOnListener(2001, "");
							break;
						case 1://支付成功
							onIapPurchaseListener.setOnListener(2000, "");
							break;
						case 3://订单取消
							onIapPurchaseListener.setOnListener(2002, "");
							break;
						default:
							break;
						}
						
					} catch (JSONException e) {
						e.printStackTrace();
					}
					break;
				default:
					break;
				}
				
			}
		});
		// Success is reported right after azinitSDK returns, without waiting for any callback.
		onIapInitListener.setOnListener(1000, "", "");

	}

	public void sdkPay(){
		// The price string is passed as parsed, e.g. "150" becomes 150.0f; a non-numeric price
		// throws NumberFormatException. The item name serves as both name and description.
		float price=Float.parseFloat(billingInfo.getItemPrice());
		mAnzhiCenter.pay(context, billingInfo.getItemName(), price, billingInfo.getItemName(), BillingInfo.getMExData());

	}

}
