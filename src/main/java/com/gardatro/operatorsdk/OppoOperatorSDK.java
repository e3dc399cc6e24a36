/*
 * Connects the shared billing interface to the OPPO game center SDK. init and pay store their
 * arguments in fields, then run initSDK or sdkPay on the UI thread, so the context passed in must
 * be an Activity. sdkPay builds a single payment from the stored item and reports 2000, 2001 or
 * 2002 to the stored listener. exit reports 3000 once the game center confirms the exit.
 */
package com.gardatro.operatorsdk;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.gardatro.interfaces.GardatroSDKInterface;
import com.gardatro.interfaces.OnIapExitListener;
import com.gardatro.interfaces.OnIapInitListener;
import com.gardatro.interfaces.OnIapPurchaseListener;
import com.gardatro.utils.BillingInfo;
import com.gardatro.utils.ConfigInfo;
import com.nearme.game.sdk.GameCenterSDK;
import com.nearme.game.sdk.callback.GameExitCallback;
import com.nearme.game.sdk.callback.SinglePayCallback;
import com.nearme.game.sdk.common.model.biz.PayInfo;
import com.umeng.analytics.game.UMGameAgent;

import java.util.Random;

/**
 * OPPO billing SDK adapter.
 */
public class OppoOperatorSDK implements GardatroSDKInterface {
	private static final String TAG = "IapSDkManager";
	private Context context;
	private BillingInfo billingInfo;
	private OnIapInitListener onIapInitListener;
	private OnIapPurchaseListener onIapPurchaseListener;
	private ConfigInfo configInfo;
	public OppoOperatorSDK(Context context, ConfigInfo configInfo) {
		this.context = context;
		this.configInfo = configInfo;
	}

	@Override
	public void init(Context context,OnIapInitListener onIapInitListener) {
		this.context = context;
		this.onIapInitListener = onIapInitListener;
		((Activity) context).runOnUiThread(new Runnable() {
			@Override
			public void run() {
				initSDK();
				
			}
		});
	}

	public void initSDK() {		
		GameCenterSDK.init(configInfo.getAppSecret(), context);
		// Reports 1000 right after init returns, with empty strings as the message and the extra
		// argument.
		onIapInitListener.setOnListener(1000, "","");
	}
	
	@Override
    public void pay(Context context, BillingInfo billingInfo,OnIapPurchaseListener onIapPurchaseListener) {
		System.out.println("pay OppoOperatorSDK");
		this.context = context;	
		this.billingInfo = billingInfo;
		this.onIapPurchaseListener = onIapPurchaseListener;
		((Activity) context).runOnUiThread(new Runnable() {
			@Override
			public void run() {
				sdkPay();
			}
		});
	}
	
	public void sdkPay() {
		// Parsed as a long and narrowed to int, so a price outside int range wraps; a non-numeric
		// price throws NumberFormatException.
		int priceAmount = (int) Long.parseLong(billingInfo.getItemPrice());
		// The long and the int are added before the string concatenation, so the order id is a
		// single number: millis 1000 plus 37 gives "1037".
		PayInfo payInfo = new PayInfo(System.currentTimeMillis() + new Random().nextInt(1000)+"", "自定义字段", priceAmount);
		payInfo.setProductDesc(billingInfo.getItemDes());
		payInfo.setProductName(billingInfo.getItemName());
		payInfo.setCallbackUrl("");
		GameCenterSDK.getInstance().doSinglePay(context, payInfo,	new SinglePayCallback() {		
			@Override
			public void onSuccess(String resultMsg) {
				onIapPurchaseListener.setOnListener(2000,"");	
				// Runs after the listener already has 2000, so a non-numeric price or item id
				// throws here without changing the reported result.
				UMGameAgent.pay(Double.parseDouble(billingInfo.getItemPrice()), Integer.parseInt(billingInfo.getItemId()), 26);			 
			}
			
			@Override
			public void onFailure(String resultMsg, int resultCode) {
				 // 1004 means the user cancelled
				 if (1004 != resultCode) {				 
					 Log.d(TAG, "resultMsg:" + resultMsg);
					 onIapPurchaseListener.setOnListener(2001,"");
				 } else {
					 onIapPurchaseListener.setOnListener(2002,"");
				 }
			}
			
			@Override
			public void onCallCarrierPay(PayInfo arg0, boolean arg1) {
				// Only logs; the listener gets no result from this path.
				Log.d(TAG, "运营商支付");
			}
		});

	}

	@Override
	public void exit(Context context,final OnIapExitListener onIapExitListener) {
		GameCenterSDK.getInstance().onExit((Activity)context, new GameExitCallback() {
			@Override
			public void exitGame() {
				onIapExitListener.setOnListener(3000,"退出游戏成功");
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
