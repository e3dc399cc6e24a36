/*
 * Connects a vendor single-payment SDK to GardatroSDKInterface. pay passes to
 * installFromApplication, which registers a result listener and builds a signed order request. It
 * sends that request on a background thread, and the main-thread handler passes the reply to the
 * static order method, which opens the payment screen. Static fields carry the last call's item,
 * context and SDK manager into that static step, so the constructor must run before exit or pay.
 * Payment codes reach the caller as 2000 for success, 2002 for cancel and 2001 for anything else.
 */
package com.gardatro.operatorsdk;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.bbk.payment.payment.OnVivoSinglePayResultListener;
import com.gardatro.common.sdk.InitCallback;
import com.gardatro.interfaces.GardatroSDKInterface;
import com.gardatro.interfaces.OnIapExitListener;
import com.gardatro.interfaces.OnIapInitListener;
import com.gardatro.interfaces.OnIapPurchaseListener;
import com.gardatro.utils.BillingInfo;
import com.gardatro.utils.ConfigInfo;
import com.gardatro.utils.NetworkRequestAgent;
import com.gardatro.utils.SignUtils;
import com.vivo.sdkplugin.aidl.VivoUnionManager;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class ViVoOperatorSDK  implements GardatroSDKInterface{

	public static final String RESPONE_VIVO_ORDER = "vivoOrder";
	public static final String RESPONE_VIVO_SIGNATURE = "vivoSignature";
	public static final String PARAM_NOTIFYURL = "notifyUrl";
	public static final String RESPONE_RESP_CODE = "respCode";
	public static final String RESPONE_RESP_MSG = "respMsg";
	private String resultInfo;
	private InitCallback callback;
	/**
	 * Runs on the main looper, so the callback fires on the UI thread. It ignores the message and
	 * always passes status 0 with whatever resultInfo the worker thread stored last.
	 */
	private Handler handler = new Handler(Looper.getMainLooper())
	{
		public void handleMessage(Message msg)
		{
			if(callback != null)
				callback.onInitFinish(0, resultInfo);
		}
	};
	public static final String RESPONE_SIGNATURE = "signature";
	public static final String RESPONE_SIGNMETHOD = "signMethod";
	public static final String PARAM_ORDER_AMOUNT = "orderAmount";
	public static final String PARAM_ORDER_DESC = "orderDesc";
	public static final String PARAM_ORDER_TITLE = "orderTitle";
	public static final String PARAM_ORDER_TIME = "orderTime";
	public static final String PARAM_STOREID = "storeId";
	public static final String PARAM_APP_ID = "appId";
	public static final String PARAM_STOREORDER = "storeOrder";
	public static final String PARAM_VERSION = "version";
	public static final String PARAM_SIGNATURE = "signature";
	public static final String PARAM_SIGNMETHOD = "signMethod";

	/**
	 * Static so the static order method can read the item of the latest pay call; a second pay
	 * before the server replies replaces it.
	 */
	private static BillingInfo billingInfo;
	private static VivoUnionManager mVivoUnionManager;
	/**
	 * 0 selects singlePayment; any other value is added to the bundle and singlePaymentDirectly is
	 * used instead. Nothing here changes it from 0.
	 */
	private static int mPayType = 0;
	/**
	 * Null until the first pay call sets it; exit also uses this field rather than its own context
	 * argument.
	 */
	public static Context mContext;
	private ConfigInfo configInfo;
	
	public ViVoOperatorSDK(final Activity activity, ConfigInfo configinfo) {
		this.configInfo = configinfo;
		
		mVivoUnionManager = new VivoUnionManager(activity); // sdk额外需要的初始化

	}

	/**
	 * Signs with configInfo's game key over the map as passed, which holds no signature or
	 * signMethod entries, so those two fields are not part of the signed content.
	 */
	private String generateSignature(Map<String, String> param) {
		// 生成签名
		String sign = SignUtils.getVivoSign(param, configInfo.getGamekey());
		System.out.println("sign result"+ sign);
		return sign;
	}

	@Override
	public void init(Context context,
			final OnIapInitListener onIapInitListener) {
		// Reports init code 1000 at once; the SDK manager was already created in the constructor.
		onIapInitListener.setOnListener(1000, "", null);
	}


	
	public static void initFromApplocation(final Application application) {

    }
	
	
	

	@Override
	public void onResume(Context context) {

	}

	@Override
	public void onPause(Context context) {

	}

	@Override
	public void exit(Context context, OnIapExitListener onIapExitListener) {
		mVivoUnionManager.singlePaymentExit(mContext);
		onIapExitListener.setOnListener(3000, "退出游戏成功");
		
	}

	@Override
	public void pay(Context context, BillingInfo billingInfo,
			OnIapPurchaseListener onIapPurchaseListener) {
		installFromApplication(context, billingInfo, onIapPurchaseListener);
	}

	@Override
	public void onDestroy(Context context) {

	}


	/**
	 * Sets the static state that order reads, registers the result listener, then posts the order
	 * request. The payment screen opens only later, when the reply reaches order through the
	 * handler.
	 */
	public void installFromApplication(Context mContext, BillingInfo billingInfo,
			final OnIapPurchaseListener onIapPurchaseListener) {
		ViVoOperatorSDK.billingInfo = billingInfo;
		SimpleDateFormat format=new SimpleDateFormat("yyyyMMddHHmmss");

		ViVoOperatorSDK.mContext = mContext;
		OnVivoSinglePayResultListener mOnVivoSinglePayResultListenerOutter = new OnVivoSinglePayResultListener() {

			@Override
			public void payResult(String appOrder, boolean result, String code, String message) {
				int status=0;
				
				// Maps the SDK result code: "9000" gives 2000, "6001" gives 2002, and any other
				// code gives 2001. A null code throws NullPointerException here.
				if(code.equals("9000")){
					status=2000;
				}else if(code.equals("6001")){
					status=2002;
				}else{
					status=2001;
				}
				onIapPurchaseListener.setOnListener(status, message);
				return;
			}
		};
		// The listener is registered before the order request goes out, so it is in place when the
		// payment screen later opens.
		mVivoUnionManager.initVivoSinglePayment(mContext, mOnVivoSinglePayResultListenerOutter);
		
		// The item price is in cents and is shown in two-decimal units, e.g. "150" becomes 1.5,
		// then "1.50", and "5" becomes "0.05". A non-numeric price throws NumberFormatException.
		DecimalFormat d=new DecimalFormat("#0.00"); 
		// 配置订单请求类
		ArrayList<NameValuePair> params = new ArrayList<NameValuePair>();
		Map<String, String> param = new HashMap<String, String>();
		// Fourteen digits, from year to seconds, in the device's default time zone.
		String orderTime = format.format(new Date());
		// A random UUID with its hyphens removed gives a 32-character order number, new for each
		// payment.
		String storeOrder = UUID.randomUUID().toString().replaceAll("-", "");
		param.put(PARAM_NOTIFYURL, "http://203.0.113.10:8051/vcoin/notifyStubAction");
		param.put(PARAM_ORDER_AMOUNT, d.format(Double.parseDouble(billingInfo.getItemPrice())/100));
		param.put(PARAM_ORDER_DESC, billingInfo.getItemName());
		param.put(PARAM_ORDER_TITLE, billingInfo.getItemName());
		param.put(PARAM_ORDER_TIME, orderTime);
		param.put(PARAM_STOREID, configInfo.getAppSecret());
		param.put(PARAM_APP_ID, configInfo.getGameid());
		param.put(PARAM_STOREORDER, storeOrder);
		param.put(PARAM_VERSION, "1.0");
		
		// The signature is computed over param first. params then repeats the same values and adds
		// the signature and signMethod "MD5", so the request carries exactly the signed fields.
		String signature = generateSignature(param);
		params.add(new BasicNameValuePair(PARAM_NOTIFYURL, "http://203.0.113.10:8051/vcoin/notifyStubAction"));
		params.add(new BasicNameValuePair(PARAM_ORDER_AMOUNT, d.format(Double.parseDouble(billingInfo.getItemPrice())/100)));
		params.add(new BasicNameValuePair(PARAM_ORDER_DESC, billingInfo.getItemName()));
		params.add(new BasicNameValuePair(PARAM_ORDER_TITLE, billingInfo.getItemName()));
		params.add(new BasicNameValuePair(PARAM_ORDER_TIME, orderTime));
		params.add(new BasicNameValuePair(PARAM_SIGNATURE,signature));
		params.add(new BasicNameValuePair(PARAM_SIGNMETHOD, "MD5"));
		params.add(new BasicNameValuePair(PARAM_STOREID, configInfo.getAppSecret()));
		params.add(new BasicNameValuePair(PARAM_APP_ID, configInfo.getGameid()));
		params.add(new BasicNameValuePair(PARAM_STOREORDER,storeOrder));
		params.add(new BasicNameValuePair(PARAM_VERSION, "1.0"));
		
		// Replaced on every payment; the handler later calls it with the server reply as extra,
		// which sends the reply to order.
		callback = new InitCallback(){
			
			@Override
			public void onInitFinish(int status, String extra) {
				ViVoOperatorSDK.order(extra);
			}
		};
		final NameValuePair[] array = params.toArray(new NameValuePair[] {});
		
		new Thread(){

			@Override
			public void run() {
				NetworkRequestAgent networkRequestAgent = new NetworkRequestAgent();
				
				// Runs the network request off the main thread. resultInfo is stored before the
				// message is sent, so the handler reads this reply.
				resultInfo = networkRequestAgent.initialPayment(array);
				System.out.println("resultInfo"+resultInfo);
				handler.sendEmptyMessage(0);
			}
			
		}.start();
     
	}

	/**
	 * Performs the same initialPayment request on a background thread but only prints the result;
	 * it never calls order.
	 */
	private static class InitialPayTask extends AsyncTask<NameValuePair, Integer, String>{

		@Override
		protected String doInBackground(NameValuePair... paramns) {
			NetworkRequestAgent networkRequestAgent = new NetworkRequestAgent();
			String result = networkRequestAgent.initialPayment(paramns);
			return result;
		}
		
		public void onPreExecute(){
			System.out.println("onPreExecute is deal");
		}
        protected void onPostExecute(String result) {
        	System.out.println("result = !"+ result);     	
        }

		
	}
	
	/**
	 * Continues only when the reply's respCode is "200"; any other code, or malformed JSON, ends
	 * without notifying the purchase listener.
	 */
	public static void order(String extra){
		try {
				JSONObject object = new JSONObject(extra);
				if ("200".equals(object.getString(RESPONE_RESP_CODE))) {
					String vivoOrder = object.getString(RESPONE_VIVO_ORDER);
					String vivoSignature = object.getString(RESPONE_VIVO_SIGNATURE);
					DecimalFormat d=new DecimalFormat("#.##"); 
					Bundle bundle = new Bundle();
					String pkg = mContext.getPackageName();
					bundle.putString("transNo",vivoOrder);
					// 签名后的数据
					bundle.putString("signature", vivoSignature);
					// 发布在开放平台的应用包名
					bundle.putString("package", pkg);
					bundle.putBoolean("useWeixinPay", false);
					bundle.putString("useMode", "00");
					bundle.putString("productDes", billingInfo.getItemName());
					bundle.putString("productName", billingInfo.getItemName());
					// The same cents-to-units conversion as the request, but as a double, e.g.
					// "150" gives 1.5.
					bundle.putDouble("price", Double.parseDouble(billingInfo.getItemPrice())/100);
					bundle.putString("userId", "test");
					bundle.putString("logOnOff", "true");
					// Both paths use the static context and manager set by the last
					// installFromApplication call.
					if (mPayType == 0) {
						mVivoUnionManager.singlePayment(mContext, bundle);
					} else {
						bundle.putInt("mPaymentType", mPayType);
						mVivoUnionManager.singlePaymentDirectly(mContext, bundle);
					}
				}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return;
	}
	
	
	/**
	 * Reads a string from the application's manifest meta-data. Bundle.getString returns null for
	 * an absent key, and the name lookup failing yields "".
	 */
	public static String getMetaData(Context context, String keyname)
	{  
		//获得application的上下文，activity，service,content provider,
		//或者Broadcast Receiver对象都是Context的子类。所以context可以使任意子类的对象
		System.out.println("mContext is "+context+"meta_key"+ keyname);
		String msg;
		try {
			msg = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData.getString(keyname);
			System.out.println("getMetaData msg = "+msg);
		} catch (PackageManager.NameNotFoundException e) {
				e.printStackTrace();
				msg = "";
		}
		return msg;
	} 
	
	
	
}
