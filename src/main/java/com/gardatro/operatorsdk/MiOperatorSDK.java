/*
 * Connects the shared billing interface to the Xiaomi game center SDK for an offline game. The
 * constructor must run before init, because installFromApplication reads the static configInfo
 * that the constructor sets and would otherwise throw NullPointerException. A purchase is a
 * two-step chain. pay starts a login and stores the context, item and listener. The login callback
 * posts a code to the handler, which calls order on success. The payment callback then maps the
 * SDK code to 2000, 2001 or 2002 for the listener.
 */
package com.gardatro.operatorsdk;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.gardatro.interfaces.GardatroSDKInterface;
import com.gardatro.interfaces.OnIapExitListener;
import com.gardatro.interfaces.OnIapInitListener;
import com.gardatro.interfaces.OnIapPurchaseListener;
import com.gardatro.utils.BillingInfo;
import com.gardatro.utils.ConfigInfo;
import com.xiaomi.gamecenter.sdk.MiCommplatform;
import com.xiaomi.gamecenter.sdk.OnLoginProcessListener;
import com.xiaomi.gamecenter.sdk.OnPayProcessListener;
import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;
import com.xiaomi.gamecenter.sdk.entry.MiAppInfo;
import com.xiaomi.gamecenter.sdk.entry.MiAppType;
import com.xiaomi.gamecenter.sdk.entry.MiBuyInfo;

import java.util.UUID;

public class MiOperatorSDK implements GardatroSDKInterface {
	
	private Context context;
	/**
	 * Static, so pay's assignment through this.mContext is shared by every instance; the handler
	 * uses it for its toasts and as the Activity that places the order.
	 */
	public static Context mContext;
	private BillingInfo billingInfo;	
	private OnIapPurchaseListener onIapPurchaseListener;
	public static MiAppInfo appInfo;
	private static ConfigInfo configInfo;

	public MiOperatorSDK(Activity context, ConfigInfo configInfo) {
		this.context = context;
		MiOperatorSDK.configInfo = configInfo;
	}

	@Override
	public void init(Context context,OnIapInitListener onIapInitListener) {
		installFromApplication(context, onIapInitListener);
	}
    
    /**
     * Application-level initialization hook.
     * @param application
     */
    public static void initFromApplocation(Application application) {

    }
    
    /**
     * Builds the app info from the stored game id and key and initializes the platform. It then
     * reports 1000 with an empty message at once, without waiting for any SDK callback.
     */
    public static void installFromApplication(Context context, OnIapInitListener onIapInitListener) {

        appInfo = new MiAppInfo();        
        appInfo.setAppId(configInfo.getGameid());
        appInfo.setAppKey(configInfo.getGamekey());
        appInfo.setAppType(MiAppType.offline);                

        MiCommplatform.Init(context, appInfo);
        System.out.println("MI 初始化");
        onIapInitListener.setOnListener(1000, "",null);
    }

	@Override
	public void pay(Context mContext, BillingInfo billingInfo, OnIapPurchaseListener onIapPurchaseListener) {
		// Logs in first; the purchase starts once login succeeds.
		login((Activity)mContext);
		
		// The handler reads these three fields when the login result arrives, so they must hold
		// the current purchase.
		this.mContext = mContext;
		this.billingInfo = billingInfo;
		this.onIapPurchaseListener = onIapPurchaseListener;
	}

	@Override
	public void exit(Context mContext, OnIapExitListener exitListener) {

	}

    public void login(Activity activity){
        MiCommplatform.getInstance().miLogin(activity,new OnLoginProcessListener() {

            @Override
            public void finishLoginProcess(int code, MiAccountInfo accountInfo) {
                // 0 continues to the order; -18006 only shows a toast and reports nothing to the
                // listener; any other code is reported as cancelled.
                if (code == 0) {
                	handler.sendEmptyMessage(30000);
                }else if(-18006 == code){
                    // login already in progress
                	handler.sendEmptyMessage(70000);
                }else {
                	handler.sendEmptyMessage(40000);
                }
            }
        });

    }	
    
    /**
     * The billingInfo and listener parameters are not read; the buy info and the result both come
     * from the instance fields set in pay.
     */
    public void order(final Activity activity, BillingInfo billingInfo,OnIapPurchaseListener onIapPurchaseListener) {
        MiBuyInfo miBuyInfo = createMiBuyInfo();
        MiCommplatform.getInstance().miUniPay(activity, miBuyInfo,
                new OnPayProcessListener() {

                    @Override
                    public void finishPayProcess(int code) {
                        // 0 gives 2000; -18003, -18006, -102 and -18005 give 2001; -12 and -18004
                        // give 2002. Any other code leaves payCode and payMsg as the previous
                        // purchase set them, or 0 and null before the first result.
                        switch(code){
                        case 0:
                        	payCode=2000;payMsg="支付成功";
                            break;
                        case -18003:
                        	payCode=2001;payMsg="支付失败";
                            break;
                        case -18006:
                        	payCode=2001;payMsg="支付失败";
                            break;
                        case -102:
                        	payCode=2001;payMsg="支付失败";
                            break;
                        case -12:
                        	payCode=2002;payMsg="支付取消";
                            break;
                        case -18004:
                        	payCode=2002;payMsg="支付取消";
                            break;
                        case -18005:
                        	payCode=2001;payMsg="支付失败";
                            break;
                        default:
                            break;
                        }
                        
                        MiOperatorSDK.this.onIapPurchaseListener.setOnListener(payCode, payMsg);
                    }
                });
    }
    
    private MiBuyInfo createMiBuyInfo() {
        MiBuyInfo miBuyInfo = new MiBuyInfo();
        // For item id 5 the code is "A5.", because the char '.' is appended as text after the id.
        miBuyInfo.setProductCode("A"+billingInfo.getItemId()+'.');
        miBuyInfo.setCount(1);
        // A fresh random UUID is made for each order, so no two purchases share an order id.
        miBuyInfo.setCpOrderId(UUID.randomUUID().toString());
        return miBuyInfo;
    }
    
	/*
	 * Result reported to the purchase listener: 2000 success, 2001 failure, 2002 cancelled
	 */
    private int payCode;
    private String payMsg;	
	

    public void onDestroy(Context activity) {
    }
    public void onResume(Context activity) {
    }
    public void onPause(Context activity) {

    }
    
 /**
  * Created with no Looper argument, so it is bound to the thread that constructs this object, and
  * that thread must have a Looper.
  */
 private Handler handler = new Handler() {
        
        public void handleMessage(Message msg) {
            switch (msg.what) {
            case 30000:
                Toast.makeText(mContext, "登录成功", Toast.LENGTH_SHORT).show();
                order((Activity)mContext,billingInfo,onIapPurchaseListener);
                break;
            case 40000:
                Toast.makeText(mContext, "登录失败", Toast.LENGTH_SHORT).show();
                // A failed login is reported to the listener as a cancelled payment, not as a
                // failure.
                onIapPurchaseListener.setOnListener(2002, "支付取消");
                break;
            case 70000:
            	Toast.makeText(mContext, "正在执行，不要重复操作", Toast.LENGTH_SHORT).show();
                break;
            case 80000:
                // msg.obj must be a Boolean; unboxing a null obj throws NullPointerException.
                boolean flag = (Boolean)msg.obj;
                String text = "已登录";
                if(!flag){
                    text = "未登录";
                }
                Toast.makeText(mContext, text, Toast.LENGTH_SHORT).show();
                onIapPurchaseListener.setOnListener(2002, "支付取消");
                break;
            }
        };                                                                                                        
    };






}
