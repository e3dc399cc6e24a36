/*
 * Detects the SIM's operator when the application starts and sets up the CU SDKs when the operator
 * id is 2. It publishes imsi, imei and the id in static fields that IAPSDKManager.initFromActivity
 * reads. install must run before onCreate.
 */
package com.gardatro.api;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import com.gardatro.common.sdk.DeviceUtil;
import com.gardatro.iaputils.IMSInfo;
import com.gardatro.operatorsdk.WoOperatorSDK;
import com.unicom.shield.unipay;

public class LYDKApplication {
	/**
	 * IMSI
	 */
	public static String imsi = "";
	public static String imei = "";
	/**
	 * 运营商标识
	 */
	public static int opration = 0;//初始值为0 如果初始化sdk错误 则不会进入支付流程

	public static void install(Application application, Context context) {// 调用sdk初始化
		Log.i("LYDKApplication", "install is deal  application is :"
				+ application + "contextis :" + context);

		try {	
			IMSInfo imsInfo = new IMSInfo(context);
			
			imsi =  DeviceUtil.getImsi(context);
			imei = DeviceUtil.getImei(context);
			opration = imsInfo.getOperatorsId();
			System.out.println("opration is :" + opration);
			switch(opration){
			case 1:
				System.out.println("MM is :init");
				
			    break;
			case 2:// CU
				unipay.install(application, context);
				WoOperatorSDK.installFromApplication(context);
				break;
				
			default:
				break;
			}

		} catch (Exception e) {
			Log.e("LYDKApplication", "install is error  application is :"
					+ application + "contextis :" + context);
			e.printStackTrace();
		}

	}

	/**
	 * Depends on install having set opration; it only acts for id 2.
	 */
	public static void onCreate(Context context) {
		Log.i("LYDKApplication", "onCreate is deal contextis :" + context);

		switch (opration) {
		case 2:// CU
			WoOperatorSDK.onCreateFromApplication();
			break;

		default:
			break;
		}

	}

}
