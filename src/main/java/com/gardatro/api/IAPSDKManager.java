/*
 * Routes a game's in-app purchases, exit prompts and analytics through one shared instance.
 * initFromActivity reads sdk.properties into a ConfigInfo and builds a store SDK from its usesdk
 * code. When LYDKApplication reports an operator, it also starts Juhe, whose callback juheResult
 * picks a carrier SDK and parses PlayInfo.xml into billing data. order pays through that carrier
 * SDK, while order1 pays through the store SDK and rebuilds it first if the carrier path was
 * skipped. The flags isInit, isInit2 and init record which path has run, and the analytics methods
 * call Umeng's agents directly.
 */
package com.gardatro.api;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import cn.cmgame.billing.api.GameInterface;
import cn.egame.terminal.paysdk.EgamePay;

import com.gardatro.common.sdk.InitCallback;
import com.gardatro.common.sdk.Juhe;
import com.gardatro.interfaces.GardatroSDKInterface;
import com.gardatro.interfaces.OnIapExitListener;
import com.gardatro.interfaces.OnIapInitListener;
import com.gardatro.interfaces.OnIapPurchaseListener;
import com.gardatro.operatorsdk.AmigoOperatorSDK;
import com.gardatro.operatorsdk.BaiduOperatorSDK;
import com.gardatro.operatorsdk.EGOperatorSDK;
import com.gardatro.operatorsdk.JDOperatorSDK;
import com.gardatro.operatorsdk.MMPJOperatorSDK;
import com.gardatro.operatorsdk.MZWOperatorSDK;
import com.gardatro.operatorsdk.MeiZuOperatorSDK;
import com.gardatro.operatorsdk.OppoOperatorSDK;
import com.gardatro.operatorsdk.QihooOperatorSDK;
import com.gardatro.operatorsdk.SSJJOperatorSDK;
import com.gardatro.operatorsdk.SoGouOperatorSDK;
import com.gardatro.operatorsdk.UCOperatorSDK;
import com.gardatro.operatorsdk.ViVoOperatorSDK;
import com.gardatro.operatorsdk.WoOperatorSDK;
import com.gardatro.operatorsdk.YYHOperatorSDK;
import com.gardatro.utils.BillingInfo;
import com.gardatro.utils.ConfigInfo;
import com.gardatro.utils.Contants;
import com.gardatro.utils.DomManager;
import com.gardatro.utils.Element;
import com.gardatro.utils.FileUtil;
import com.umeng.analytics.MobclickAgent;
import com.umeng.analytics.game.UMGameAgent;

import java.util.HashMap;
import java.util.Properties;

/**
 * Callers use getInstance, and initFromActivity must run before order, order1 or exit, because
 * those methods read the configuration and the SDK fields it sets.
 */
public class IAPSDKManager implements IAPSDKApi {

	/**
	 * Posted to mHandler after each carrier SDK is set up in juheResult; the handler only prints a
	 * line for it.
	 */
	private static final int INIT = 10;
	public static final int ORDER_SUCCESS = 1;
	public static final int ORDER_FAIL = 2;
	public static final int ORDER_CANCEL = 3;
	private static final int ORDER_START = 11;
	public static final int ORDER_RESULT = 12;
	/**
	 * order refuses a purchase with 108 when less than 13000 ms have passed since this time. With
	 * the default 0, now minus 0 is far above 13000, so the check passes.
	 */
	public static long ORDER_BEFORE_TIME=0;
	private static final String proFile = "sdk.properties";
	/**
	 * Created when the class loads, so the null branch in getInstance is only a fallback.
	 */
	private static IAPSDKManager mIapSDkManager = new IAPSDKManager();
	private JDOperatorSDK mJdOperatorSDK;// migu
	private MMPJOperatorSDK mmpjOperatorSDK;// mm
	/**
	 * Copied from LYDKApplication.opration. The values -1 and 0 stop initialisation before Juhe is
	 * started.
	 */
	private int operatorId = -1; // 运营商ID
	/**
	 * isInit is set by juheResult and gates order. isInit2 is set when the carrier path is
	 * skipped; it makes order1 rebuild the store SDK and selects exit's first branch.
	 */
	private boolean isInit,isInit2;
	private Handler mHandler;
	private OnIapInitListener iapInitListener;
	private static ConfigInfo configInfo;
	/**
	 * The result code from Juhe's callback, used by order, exit and moreGame: 2 is migu, 3 is EG,
	 * 4 is CU and 18 is MM.
	 */
	private int juheResultId;
	private Element payInfo;// 聚合数据获取支付信息
	private static String TAG = "IapSDkManager";
	private EGOperatorSDK egOperatorSDK;
	/**
	 * Holds the last billing lookup. order1's deferred init callback reads this field when it
	 * pays, not the value current at call time.
	 */
	private static BillingInfo billings = new BillingInfo();

	private Properties pro;
	/**
	 * Becomes true once the store SDK's init callback fires, whatever result it reports. Until
	 * then, order1 pays from inside a fresh init callback.
	 */
	private boolean init = false;

	public static IAPSDKManager getInstance() {

		if (mIapSDkManager == null) {
			mIapSDkManager = new IAPSDKManager();
		}
		return mIapSDkManager;
	}

	@SuppressLint("HandlerLeak")
	private void initHandler() {
		// The no-argument Handler binds to the calling thread's looper. It must exist before
		// Juhe.init, because juheResult posts to it.
		mHandler = new Handler() {

			@Override
			public void handleMessage(Message msg) {

				super.handleMessage(msg);
				switch (msg.what) {
				case INIT:
					System.out.println("初始化成功");
					break;
				default:
					break;
				}

			}
		};

	}

	public void mylog() {
		Log.d(TAG, "JNI Test mylog");
	}

	/**
	 * Null when usesdk matches no case in the switch. The lifecycle methods check for null, but
	 * order1 and exit call it directly.
	 */
	private GardatroSDKInterface sdkapi = null;  
	
	@Override
	public void initFromActivity(final Activity activity,
			OnIapInitListener listener) {

		UMGameAgent.init(activity);
		UMGameAgent.setDebugMode(true);
		MobclickAgent.setScenarioType(activity,
				MobclickAgent.EScenarioType.E_UM_GAME);

		pro = com.gardatro.utils.Utils.getProperties(activity, proFile);
		configInfo = ConfigInfo.initConfigBean(activity, pro);

		if(configInfo !=null){//初始化混合模式中的一个单机模式
			// Codes 5, 7 to 14, 16 and 17 choose a store SDK. Any other code leaves sdkapi null.
			switch (configInfo.getUsesdk()){
			case 5:
				sdkapi = new MeiZuOperatorSDK(activity,configInfo);
				break; 
			case 7:
				sdkapi = new ViVoOperatorSDK(activity,configInfo);
				break;
			case 8:
				sdkapi = new QihooOperatorSDK(activity,configInfo);
				break;
			case 9:
				sdkapi = new AmigoOperatorSDK(activity,configInfo);
				break;
			case 10:
				sdkapi = new OppoOperatorSDK(activity,configInfo);
				break;
			case 11:
				sdkapi = new BaiduOperatorSDK(activity,configInfo);
				break;
			case 12:
				sdkapi = new UCOperatorSDK(activity,configInfo);
				break;	
			case 13:
				sdkapi = new YYHOperatorSDK(activity,configInfo);
				break;
			case 14:
				sdkapi = new MZWOperatorSDK(activity,configInfo);
				break;
			case 16:
				sdkapi = new SoGouOperatorSDK(activity,configInfo);
				break;
			case 17:
				sdkapi = new SSJJOperatorSDK(activity,configInfo);
			}
			if(sdkapi!=null){
				sdkapi.init(activity, new OnIapInitListener() {
					
					@Override
					public void setOnListener(int result, String msg, String info) {
						init = true;
					}
				});
			}
			// Reads the value that LYDKApplication.install stored, so install has to run first.
			// The listener is saved before Juhe.init because juheResult reports through it.
			operatorId = LYDKApplication.opration;
			Log.i(TAG, operatorId + "");
			this.iapInitListener = listener;
			initHandler();
			// On -1 or 0 the caller gets 1001, isInit2 is set and the carrier path is skipped,
			// leaving later purchases to order1.
			if (operatorId == -1) {
				listener.setOnListener(1001, "未加载程序初始化", "");
				isInit2 = true;
				return;
			} else if (operatorId == 0) {
				listener.setOnListener(1001, "IMSI获取异常", "");
				isInit2 = true;
				return;
			} else {
				Juhe.init(activity, configInfo.getChannelId(),
						configInfo.getAppid(), new InitCallback() {
							@Override
							public void onInitFinish(int result, String info) {
								System.out.println("----platform " + result);
								juheResult(activity, result, info);
							}
						});
			}

			// Juhe has already been started here. For any operator id other than 1, 2 or 3 (for
			// example 4), the listener also receives code 2.
			switch (operatorId) {// 判断IMSI卡的运营商

			case 1:
			case 2:
			case 3:
				return;

			default:
				listener.setOnListener(2, "未知卡", "");
				break;

			}
		}

	}

	/**
	 * payInfo is parsed and isInit is set before the switch, so order is enabled for every result.
	 * For result 1 or an unknown code, order then does nothing or reports 2. For case 2 this
	 * method reports success itself; in cases 3, 4 and 18 the carrier SDK receives the listener
	 * and reports.
	 */
	private void juheResult(Activity activity, final int result, String info) {
		Log.i(TAG, "result:" + result);
		// 获取支付信息
		String xml = FileUtil.readFromAssets(activity, "PlayInfo.xml");
		payInfo = DomManager.parseData(xml);
		juheResultId = result;
		isInit = true;
		switch (result) {

		case 1:
			break;
		case 2:
			// migu
			mJdOperatorSDK = new JDOperatorSDK();
			mJdOperatorSDK.initFromActivity(activity);
			iapInitListener.setOnListener(1, "MIGU result 5", info);
			mHandler.sendEmptyMessage(INIT);
			break;
		case 3:
			// eg
			egOperatorSDK = new EGOperatorSDK();
			egOperatorSDK.initFromActivity(activity, iapInitListener, info);
			mHandler.sendEmptyMessage(INIT);
			break;
		case 4:
			// cu
			WoOperatorSDK.initFromActivty(activity, iapInitListener, info);
			mHandler.sendEmptyMessage(INIT);
			break;
		case 18:
			// mm
			mmpjOperatorSDK = MMPJOperatorSDK.getInstance();
			mmpjOperatorSDK.initFromActivity(activity, configInfo, iapInitListener,
					info);
			mHandler.sendEmptyMessage(INIT);
			break;
		default:
			iapInitListener.setOnListener(2, "resultCode:" + result, "");
			mHandler.sendEmptyMessage(INIT);
			break;
		}

	}

	@Override
	public void order(Activity activity, String code, String extraInfo,
					  OnIapPurchaseListener listener) {

		if (!isInit) {
			listener.setOnListener(109, "程序未初始化");
		} else if (!Juhe.isAuditVersion()
				&& System.currentTimeMillis() - ORDER_BEFORE_TIME < 13000) {
			listener.setOnListener(108, "支付频繁");
		} else {
			// Each carrier looks up the code under its own key in payInfo. The SDK field used here
			// was created by juheResult for the same result code.
			switch (juheResultId) {
				case 1:
					break;
				case 2:
					billings = Contants.getBillingInfo("Migu", code, payInfo);
					mJdOperatorSDK.order(activity, billings, extraInfo, mHandler,
							listener);
					break;
				case 3:
					billings = Contants.getBillingInfo("EG", code, payInfo);
					Log.d(TAG, "payCode is :" + code);
					egOperatorSDK.order(activity, billings, mHandler, listener);
					break;
	
				case 4:
					billings = Contants.getBillingInfo("CU", code, payInfo);
					WoOperatorSDK.order(activity, billings, mHandler, listener);
					break;
	
				case 18:
					billings = Contants.getBillingInfo("MM", code, payInfo);
					Log.d(TAG, "payCode is :" + code);
					mmpjOperatorSDK.order(activity, billings, mHandler, listener);
					break;
	
				default:
					listener.setOnListener(2, "");
					break;
			}
		}

	}
	@Override
	public void order1(Activity activity, String code, String extraInfo,
			OnIapPurchaseListener listener) {//单机版
		// Runs once after the carrier path was skipped: it loads payInfo and rebuilds the store
		// SDK. Clearing isInit2 also switches exit to its second branch afterwards.
		if(isInit2){
			String xml = FileUtil.readFromAssets(activity, "PlayInfo.xml");
			payInfo = DomManager.parseData(xml);
			isInit2 = false;
			switch (configInfo.getUsesdk()){
				case 5:
					sdkapi = new MeiZuOperatorSDK(activity,configInfo);
					break; 
				case 7:
					sdkapi = new ViVoOperatorSDK(activity,configInfo);
					break;
				case 8:
					sdkapi = new QihooOperatorSDK(activity,configInfo);
					break;
				case 9:
					sdkapi = new AmigoOperatorSDK(activity,configInfo);
					break;
				case 10:
					sdkapi = new OppoOperatorSDK(activity,configInfo);
					break;
				case 11:
					sdkapi = new BaiduOperatorSDK(activity,configInfo);
					break;	
				case 12:
					sdkapi = new UCOperatorSDK(activity,configInfo);
					break;
				case 13:
					sdkapi = new YYHOperatorSDK(activity,configInfo);
					break;
				case 14:
					sdkapi = new MZWOperatorSDK(activity,configInfo);
					break;
				case 16:
					sdkapi = new SoGouOperatorSDK(activity,configInfo);
					break;
				case 17:
					sdkapi = new SSJJOperatorSDK(activity,configInfo);
					break;
			}
			if(sdkapi!=null){
				sdkapi.init(activity, new OnIapInitListener() {
					@Override
					public void setOnListener(int result, String msg, String info) {
						init = true;
					}
				});
			}
		}		
		// The billing entry is always looked up under the Migu key, whatever the store SDK is.
		billings = Contants.getBillingInfo("Migu", code, payInfo);
		// If the store SDK has not finished initialising, init runs again and the payment starts
		// from its callback.
		if(!init){
			sdkapi.init(activity, new OnIapInitListener() {
				
				@Override
				public void setOnListener(int result, String msg, String info) {
					sdkapi.pay(activity, billings, listener);
				      init = true;
				}
			});
		}else{
			sdkapi.pay(activity, billings, listener);
		}
		
	}
	@Override
	public void onPause(Context activity) {
		if (sdkapi != null) {
			sdkapi.onPause(activity);
		}		
	}

	@Override
	public void onResume(Context activity) {
		if (sdkapi != null) {
			sdkapi.onResume(activity);
		}
	}

	@Override
	public void onDestroy(Context activity) {
		if (sdkapi != null) {
			sdkapi.onDestroy(activity);
		}
	}

	/**
	 * The time of the last "press again" toast.
	 */
	private long mExitTime;
	@Override
	public void exit(final Context context,
			final OnIapExitListener exitListener) {
		// Here stores with code 5 or above show their own exit flow. Otherwise a second call
		// within 2000 ms confirms: a call at t shows the toast, a call at t+1500 reports 3000, and
		// a call at t+2500 shows the toast again.
		if(isInit2){
			if(configInfo.getUsesdk() > 4){
				sdkapi.exit(context, exitListener);
			}else{
				if (System.currentTimeMillis() - mExitTime > 2000) {

					Toast.makeText(context, "再按一次退出游戏", Toast.LENGTH_SHORT).show();
					mExitTime = System.currentTimeMillis();

				} else {
					exitListener.setOnListener(3000, "退出游戏成功");
				}
			}
			
		}else{
			// These store codes show their exit dialog first. Only a 3000 result continues, and it
			// then goes through migu's exit confirmation when juheResultId is 2. Any other result
			// from the store SDK ends there without telling exitListener.
			if(configInfo.getUsesdk() == 8 || configInfo.getUsesdk() == 10 || configInfo.getUsesdk() == 7 || configInfo.getUsesdk() == 16
					|| configInfo.getUsesdk() == 11 || configInfo.getUsesdk() == 12 || configInfo.getUsesdk() == 13 ){
				sdkapi.exit(context, new OnIapExitListener() {
					
					@Override
					public void setOnListener(int result, String msg) {
						if(result ==3000){
							if (juheResultId == 2) {
								GameInterface.exit(context,
										new GameInterface.GameExitCallback() {

									@Override
									public void onConfirmExit() {
										exitListener.setOnListener(3000, "退出游戏成功");
									}

									@Override
									public void onCancelExit() {
										exitListener.setOnListener(3002, "退出游戏取消");
									}
								});
							} else {
								exitListener.setOnListener(3000, "退出游戏成功");
							}
						}
					}
				});
			}else{
				// Migu carriers use GameInterface's confirm dialog. Other carriers use the same
				// double-press rule as above.
				if (juheResultId == 2) {
					GameInterface.exit(context,
							new GameInterface.GameExitCallback() {

								@Override
								public void onConfirmExit() {
									exitListener.setOnListener(3000, "退出游戏成功");
								}

								@Override
								public void onCancelExit() {
									exitListener.setOnListener(3002, "退出游戏取消");
								}
							});
				} else {
					if (System.currentTimeMillis() - mExitTime > 2000) {

						Toast.makeText(context, "再按一次退出游戏",
								Toast.LENGTH_SHORT).show();
						mExitTime = System.currentTimeMillis();

					} else {
						exitListener.setOnListener(3000, "退出游戏成功");
					}
				}
			}
			
		}
		
		
	}

	// 友盟统计的接口
	@Override
	public void gameEvent(Context context, String value) {
		MobclickAgent.onEvent(context, value);
	}

	@Override
	public void playerInfo(Context context, HashMap<String, String> map) {
		MobclickAgent.onEvent(context, "playerInfo", map);
	}

	@Override
	public void playLevel(int level) {
		UMGameAgent.setPlayerLevel(level);
	}

	@Override
	public void gameLevel(int mode, String level) {
		// Mode 0 starts a level, 1 fails it and 2 finishes it. Other modes are ignored.
		switch (mode) {
		case 0:
			UMGameAgent.startLevel(level);
			break;
		case 1:
			UMGameAgent.failLevel(level);
			break;
		case 2:
			UMGameAgent.finishLevel(level);
			break;
		}
	}

	@Override
	public void actEvent(Context context, HashMap<String, String> map,
			String actId) {
		MobclickAgent.onEvent(context, actId, map);
	}

	@Override
	public void giftEvent(Context context, HashMap<String, String> map,
			String giftId) {
		MobclickAgent.onEvent(context, giftId, map);
	}

	@Override
	public void moreGame(Context context) {
		// Only the EG carrier, result 3, shows a more-games page. The context must be an Activity
		// for that cast.
		switch (juheResultId) {
		case 3:
			EgamePay.moreGame((Activity) context);
			break;
		}
	}
}
