/*
 * Connects the shared billing interface to the 360 game center SDK through its Matrix entry
 * points. init calls Matrix.init on the caller's thread, casting the context to an Activity, and
 * reports 1000. pay stores the context, item and listener, then on the UI thread builds a payment
 * intent and opens the SDK container activity. mPayCallback turns the JSON result into 2000, 2001
 * or 2002 for the stored listener. exit opens the same container with a different function code
 * and reports 3000 or 3002.
 */
package com.gardatro.operatorsdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.gardatro.interfaces.GardatroSDKInterface;
import com.gardatro.interfaces.OnIapExitListener;
import com.gardatro.interfaces.OnIapInitListener;
import com.gardatro.interfaces.OnIapPurchaseListener;
import com.gardatro.utils.BillingInfo;
import com.gardatro.utils.ConfigInfo;
import com.qihoo.gamecenter.sdk.activity.ContainerActivity;
import com.qihoo.gamecenter.sdk.common.IDispatcherCallback;
import com.qihoo.gamecenter.sdk.matrix.Matrix;
import com.qihoo.gamecenter.sdk.protocols.CPCallBackMgr;
import com.umeng.analytics.game.UMGameAgent;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 360 billing SDK adapter.
 */
public class QihooOperatorSDK implements GardatroSDKInterface {
	private static final String TAG = "QihooOperatorSDK";
	private Context context;
	private BillingInfo billingInfo;
	private OnIapInitListener onIapInitListener;
	private OnIapPurchaseListener onIapPurchaseListener;
	private ConfigInfo configInfo;
	
	/**
	 * Handles the result returned by the 360 payment page.
	 */
	protected IDispatcherCallback mPayCallback = new IDispatcherCallback() {

		@Override
		public void onFinished(String data) {
			// Empty or null data returns without reporting anything to the listener or showing a
			// toast.
			if (TextUtils.isEmpty(data)) {
				return;
			}
			
			// set once the result has been handled; otherwise the data could not be parsed
			boolean isHandled = false;
			try {
				JSONObject jsonRes = new JSONObject(data);
				
				// optInt returns 0 when the key is missing or not a number, so a result such as {}
				// is reported as success.
				int error_code = jsonRes.optInt("error_code");
				// Only 0, -1 and 1 reach the listener. -2 and the two token codes only show a
				// toast, and any other code is marked handled with no result at all.
				switch (error_code) {
				case 0:
					onIapPurchaseListener.setOnListener(2000,"");
					// Called after the listener gets 2000, so a non-numeric price or item id
					// throws out of onFinished without affecting that result.
					UMGameAgent.pay(Double.parseDouble(billingInfo.getItemPrice()), Integer.parseInt(billingInfo.getItemId()), 24);
					isHandled = true;
					break;
					
				case -1:
					onIapPurchaseListener.setOnListener(2002,"");
					isHandled = true;
					break;
					
				case 1:
					onIapPurchaseListener.setOnListener(2001,"");
					isHandled = true;
					break;
					
				case -2:
					String error_msg = jsonRes.optString("error_msg");
					Toast.makeText(context, "状态码:" + error_code + ", 状态描述：" + error_msg, Toast.LENGTH_SHORT)
							.show();
					isHandled = true;
					break;	
					
				case 4009911:
					Toast.makeText(context, "QT已失效，请重新登录", Toast.LENGTH_SHORT)
							.show();
					isHandled = true;
					break;
					
				case 4010201:
					Toast.makeText(context, "AccessToken已失效", Toast.LENGTH_SHORT)
							.show();
					isHandled = true;
					break;
					
				default:
					isHandled = true;
					break;
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
			
			// Only false when the JSONObject constructor throws, since every switch branch sets
			// isHandled.
			if (!isHandled) {
				Toast.makeText(context, "严重错误！！接口返回数据格式错误！！", Toast.LENGTH_LONG).show();
			}
		}
	};
	public QihooOperatorSDK(Context context, ConfigInfo configInfo) {
		Log.d(TAG, "new QihooOperatorSDK");
		this.context = context;
		this.configInfo = configInfo;
	}

	@Override
	public void init(Context context,OnIapInitListener onIapInitListener) {
		this.context = context;
		this.onIapInitListener = onIapInitListener;
		initSDK();
	}
	
	public void initSDK() {
		// The callback given to Matrix.init only logs the function code and parameters.
		Matrix.init((Activity) context, new CPCallBackMgr.MatrixCallBack() {
			@Override
			public void execute(Context context, int functionCode,
					String functionParams) {
				Log.d(TAG, "Matrix.init:" + "functionCode=" + functionCode
						+ ", functionParams=" + functionParams);
			}
		});		
		onIapInitListener.setOnListener(1000, "","");
	}
	
	@Override
    public void pay(Context context, BillingInfo billingInfo,OnIapPurchaseListener onIapPurchaseListener) {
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
		// Passes true as the screen_orientation flag and 1025 as function_code; the result of the
		// opened page goes to mPayCallback.
		Intent payIntent = getPayIntent(true, getQihooPay(), 1025);
		Matrix.invokeActivity(context, payIntent, mPayCallback);
	}

	private QihooPayInfo getQihooPay() {
		QihooPayInfo payInfo = new QihooPayInfo();
		// The null user id is put into the bundle as a null qihoo_user_id string.
		payInfo.setQihooUserId(null);
		// The item price string is passed through unchanged as the amount.
		payInfo.setMoneyAmount(billingInfo.getItemPrice());	
		// getPayIntent does not read this value; the bundle's EXCHANGE_RATE is set separately to
		// the int 10.
		payInfo.setExchangeRate("10");
		payInfo.setProductName(billingInfo.getItemName());
		payInfo.setProductId(billingInfo.getItemId());
		payInfo.setNotifyUri("http://203.0.113.10:8090/api/callbacks/qihu");
		payInfo.setAppName("Sample Game");
		payInfo.setAppUserName("Player");
		payInfo.setAppUserId("123456");
		return payInfo;
	}
	
	

	@Override
	public void exit(Context context,final OnIapExitListener onIapExitListener) {
		Bundle params = new Bundle();
		params.putBoolean("screen_orientation", true);
		params.putInt("function_code", 2050);
		params.putString("ui_background_pictrue", "");
		
		// Opens the same container activity as payment, with function_code 2050 in the extras in
		// place of a payment code.
		Intent intent = new Intent(context, ContainerActivity.class);
		intent.putExtras(params);

		Matrix.invokeActivity(context, intent, new IDispatcherCallback() {
			@Override
			public void onFinished(String callbackData) {
				try {
					JSONObject jsonRes = new JSONObject(callbackData);
					// A missing which field defaults to -1, so only 0 reports 3002, and anything
					// else, including -1, reports 3000. Data that fails to parse is caught and
					// reports nothing.
					int which = jsonRes
							.optInt("which", -1);

					switch (which) {
					case 0:
						onIapExitListener.setOnListener(3002,"退出游戏取消");
						break;

					default:
						onIapExitListener.setOnListener(3000,"退出游戏成功");
						break;
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}
	
	/**
	 * Builds the intent that opens the 360 payment page.
	 * 
	 * @param orientation Boolean
	 * @param payInfo QihooPayInfo
	 * @param functionCode int
	 * @return Intent
	 */
	protected Intent getPayIntent(boolean orientation, QihooPayInfo payInfo,
			int functionCode) {
		Bundle bundle = new Bundle();
		bundle.putBoolean("screen_orientation", orientation);
		bundle.putString("qihoo_user_id", payInfo.getQihooUserId());
		bundle.putString("amount", payInfo.getMoneyAmount());
		bundle.putString("product_name", payInfo.getProductName());
		bundle.putString("product_id", payInfo.getProductId());	
		bundle.putString("notify_uri", payInfo.getNotifyUri());
		bundle.putString("app_name", payInfo.getAppName());
		bundle.putString("app_user_name", payInfo.getAppUserName());
		bundle.putString("app_user_id", payInfo.getAppUserId());
		bundle.putString("app_ext_1", payInfo.getAppExt1());
		bundle.putString("app_ext_2", payInfo.getAppExt2());
		bundle.putString("app_order_id", payInfo.getAppOrderId());
		bundle.putInt("function_code", functionCode);
		
		// These server, currency and role fields are fixed constants, identical for every payment
		// and independent of payInfo.
		bundle.putInt("PRODUCT_COUNT", 100);
      	bundle.putString("SERVER_ID", "1025");	     
      	bundle.putString("SERVER_NAME","火烧赤壁");
      	bundle.putInt("EXCHANGE_RATE", 10);			
      	bundle.putString("GAMEMONEY_NAME", "钻石");
      	
      	bundle.putString("ROLE_ID", "888888");	     
      	bundle.putString("ROLE_NAME","孙悟空");
      	bundle.putInt("ROLE_GRADE", 100);			
      	bundle.putInt("ROLE_BALANCE", 10000); 
      	bundle.putString("ROLE_VIP", "10"); 
      	bundle.putString("ROLE_USERPARTY", "幽灵大师");   	
		
		// The caller hands this intent to Matrix.invokeActivity rather than starting it directly.
		Intent intent = new Intent(context, ContainerActivity.class);
		intent.putExtras(bundle);
		
		return intent;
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
