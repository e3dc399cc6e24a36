/*
 * Static bridge to a carrier payment library. loadApplication creates that library's Application
 * class by reflection and attaches the host context; onCreateFromApplication then runs its
 * onCreate, so installFromApplication must come first. order allows one payment at a time through
 * isCanPay. It reports each result to the purchase listener, sends an order report through Juhe,
 * and posts an ORDER_RESULT message to the caller's handler.
 */
package com.gardatro.operatorsdk;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.gardatro.api.IAPSDKManager;
import com.gardatro.common.sdk.Juhe;
import com.gardatro.common.sdk.OrderCallback;
import com.gardatro.interfaces.OnIapInitListener;
import com.gardatro.interfaces.OnIapPurchaseListener;
import com.gardatro.utils.BillingInfo;
import com.umeng.analytics.game.UMGameAgent;
import com.unicom.dcLoader.Utils;

import java.lang.reflect.Method;

public class WoOperatorSDK  {
	/**
	 * cpparam, code and status hold the current payment's values for the Juhe report and persist
	 * between payments.
	 */
	static String cpparam;
	private static BillingInfo billingInfo;
	static String code;
	static String status;
	public static Application mApplication;
	public static String mApplicationName = "com.unicom.dcLoader.UnicomApplication";
	/**
	 * Cleared once a payment starts and set again when its result arrives; while it is false,
	 * order does nothing. If no result ever comes back, it stays false.
	 */
	static boolean isCanPay = true;
	public static void initFromActivty(Activity activity,
			OnIapInitListener onIapInitListener,String userName) {
				onIapInitListener.setOnListener(1000, "",userName);

	}
	
	public static void initFromApplocation(Application application) {

	}
	

	public static void installFromApplication(Context mContext) {
		loadApplication(mContext);
		
	}
	
	private static void loadApplication(Context mContext){
		// Only the first successful call creates the instance. On failure the exception is printed
		// and mApplication stays null, so onCreateFromApplication then does nothing.
		if (mApplication == null) {
			try {
				ClassLoader classLoader = mContext.getClassLoader();
				Class cls = classLoader.loadClass(mApplicationName);
				mApplication = (Application) cls.newInstance();
				// attach is not public on Application, so reflection with setAccessible is needed
				// to give the instance its base context before onCreate.
				Method classMethod = Application.class.getDeclaredMethod("attach", Context.class);
				classMethod.setAccessible(true);
				classMethod.invoke(mApplication, mContext);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	
	public static void onCreateFromApplication() {
		if(mApplication != null){
			mApplication.onCreate();
		}
	}
	 
	public static void order(final Activity activity, final BillingInfo billingInfo, final Handler myHandler,
			final OnIapPurchaseListener onIapPurchaseListener) {


		if(isCanPay){
			cpparam = BillingInfo.getMExData();
			WoOperatorSDK.billingInfo = billingInfo;
			Utils.getInstances().pay(activity, billingInfo.getItemId(),  new Utils.UnipayPayResultListener(){
				public void PayResult(String paycode, int resultCode, int vendorCode,
					String vendorStatus) {
				Message message = myHandler.obtainMessage();
				message.what = IAPSDKManager.ORDER_RESULT;
				// resultCode 1 is success, 2 is failure and 3 is cancel. Any other value leaves
				// arg1 at 0 and keeps code and status from the previous payment.
				switch (resultCode) {
				case 1:
					onIapPurchaseListener.setOnListener(2000, "支付成功");
					// A non-numeric price or item id throws NumberFormatException inside this
					// callback, before the report and the handler message.
					UMGameAgent.pay(Double.parseDouble(billingInfo.getItemPrice()),
							Integer.parseInt(billingInfo.getItemId()),6);

					message.arg1 = IAPSDKManager.ORDER_SUCCESS;
					code = "0";
					status = "支付成功";
					IAPSDKManager.ORDER_BEFORE_TIME = System.currentTimeMillis();

					break;
				case 2:
					onIapPurchaseListener.setOnListener(2001, "支付失败");
					message.arg1 = IAPSDKManager.ORDER_FAIL;
					code = "un_" + vendorCode;
					status = vendorStatus;
					break;
				case 3:
					onIapPurchaseListener.setOnListener(2002, "用户取消");
					message.arg1 = IAPSDKManager.ORDER_CANCEL;
					code = "un_" + vendorCode;
					status = vendorStatus;
					break;
				}
				// A null or empty code is reported as "un_".
				code = TextUtils.isEmpty(code)?"un_":code;
				
				Juhe.order(activity, billingInfo.getReportId(), cpparam, code, status, "", new OrderCallback(){

					@Override
					public void onInitFinish(int returnCode, String token) {
						Log.v("un", returnCode+token);
					}});
				// The gate reopens before the result message is sent, so the handler's code can
				// start the next payment.
				isCanPay = true;
				Juhe.miguPayEnd();
				message.obj = "paycode:" + paycode + "arg1:" + resultCode
						+ "flag:" + vendorCode + "flag2:" + vendorStatus;
				message.sendToTarget();
				
			}});
			// Runs after the pay call returns; the gate closes only after that, so the Juhe start
			// call happens first.
			Juhe.cuPayStart(activity);
			isCanPay = false;
		}

	}
	

}
