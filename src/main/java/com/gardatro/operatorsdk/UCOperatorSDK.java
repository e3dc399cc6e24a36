/*
 * Adapts the shared SDK interface to UCGameSdk, with payments through SDKCore. init and pay store
 * the caller's context and listeners, then run initSDK or sdkPay on the UI thread. initSDK
 * registers the callbacks for slots 1 and 0 before calling UCGameSdk init with the app id and key
 * from ConfigInfo. sdkPay starts an SDKCore payment whose callback reports the result code,
 * records the payment with UMGameAgent and, for pay types other than 207, reports the order
 * through Juhe. Callbacks post to one static Handler built in the constructor, and exit hands off
 * to UCGameSdk's exit flow.
 */
package com.gardatro.operatorsdk;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import cn.uc.gamesdk.sa.UCGameSdk;
import cn.uc.gamesdk.sa.activity.UCSdkActivity;
import cn.uc.gamesdk.sa.iface.open.UCCallbackListener;
import cn.uc.paysdk.SDKCore;
import cn.uc.paysdk.face.commons.Response;
import cn.uc.paysdk.face.commons.SDKCallbackListener;
import cn.uc.paysdk.face.commons.SDKError;

import com.gardatro.common.sdk.Juhe;
import com.gardatro.common.sdk.OrderCallback;
import com.gardatro.interfaces.GardatroSDKInterface;
import com.gardatro.interfaces.OnIapExitListener;
import com.gardatro.interfaces.OnIapInitListener;
import com.gardatro.interfaces.OnIapPurchaseListener;
import com.gardatro.utils.BillingInfo;
import com.gardatro.utils.ConfigInfo;
import com.gardatro.utils.ResUtil;
import com.umeng.analytics.game.UMGameAgent;

import org.json.JSONException;
import org.json.JSONObject;

public class UCOperatorSDK extends UCSdkActivity implements GardatroSDKInterface {
    private static final int HANDLER_FINISH_GAME = 12;
    public static final int HANDLER_HIDE_LOADING = 19;
    public static final int HANDLER_LOADING_STEP = 18;
    public static final int HANDLER_PAYBTN_VISIABLE = 20;
    public final static int HANDLER_SDK_CALLBACK = 14;
    private static final int HANDLER_SHOW_ERRORDIALOG = 2;

    private static final String TAG = "UCOperatorSDK";

    /**
     * Cleared by the first slot-0 callback of any status, by a payment error and by a type-100
     * payment response; while it is still set, a slot-0 failure or a payment error also schedules
     * a message 3000 ms later.
     */
    private boolean firstTime = true;
    private Context context;
    private ConfigInfo configInfo;
    private BillingInfo billingInfo;
    /**
     * Static, so each new instance replaces the handler used by all of them; the no-argument
     * Handler binds to the constructing thread's Looper, so that thread must have one.
     */
    private static Handler handler;
    private OnIapInitListener onIapInitListener;

    private OnIapPurchaseListener onIapPurchaseListener;

    public UCOperatorSDK(Context context, ConfigInfo configInfo) {
        Log.d(TAG, "new UCOperatorSDK");
        this.context = context;
        this.configInfo = configInfo;
        initHandler();

    }

    @Override
    public void init(Context context, OnIapInitListener onIapInitListener) {
        this.context = context;
        this.onIapInitListener = onIapInitListener;
        ((Activity)context).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                initSDK();
            }
        });
    }

    @Override
    public void pay(Context context, BillingInfo billingInfo, OnIapPurchaseListener onIapPurchaseListener) {
        this.context = context;
        this.billingInfo = billingInfo;
        this.onIapPurchaseListener = onIapPurchaseListener;
        ((Activity)context).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                sdkPay();
            }
        });
    }


    @Override
    public  void onResume(Context context) {
    }

    @Override
    public  void onPause(Context context) {
    }

    @Override
    public  void onDestroy(Context context) {
    }

    @Override
    public void exit(Context context, final OnIapExitListener onIapExitListener) {
        // Only callback code 10 reports 3000; every other code reports 3002.
        UCGameSdk.defaultSdk().exit((Activity) context, new UCCallbackListener<String>() {
            @Override
            public void callback(int code, String message) {
                if(10 == code){
                    //成功退出
                    onIapExitListener.setOnListener(3000,"退出游戏");
                }else{
                    onIapExitListener.setOnListener(3002,"取消退出");
                }

            }
        });
    }



    @SuppressLint("HandlerLeak")
    private void initHandler() {
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                // HANDLER_SHOW_ERRORDIALOG and HANDLER_SDK_CALLBACK share one branch, and
                // HANDLER_FINISH_GAME finishes this activity; any other what value, including
                // HANDLER_PAYBTN_VISIABLE, 20002 and 0, falls to default and is ignored.
                switch (msg.what) {
                    case HANDLER_SHOW_ERRORDIALOG:
                    case HANDLER_SDK_CALLBACK:
                        if (TextUtils.isEmpty((String) msg.obj)) {
                        }
                        break;
                    case HANDLER_FINISH_GAME:
                        UCOperatorSDK.this.finish();
                        break;
                    default:
                        break;
                }
            }

        };
    }
    public void initSDK(){
        // Slot 1 takes an SDKCallbackListener: errors are posted to the handler as text, type 100
        // reports code 1000, and type 101 carries order data as JSON.
        UCGameSdk.defaultSdk().setCallback(1, new SDKCallbackListener(){
            @Override
            public void onErrorResponse(SDKError sdkError) {
                //				SDK初始化操作执行失败。通过SDKError类型的参数，可以获取错误的错误码以及错误信息。
                int errorCode=sdkError.getCode();
                Log.d(TAG, "支付初始化失败:"+errorCode);

                String msg = sdkError.getMessage();
                // A null or empty error message is replaced by a fixed fallback, so the handler
                // always receives non-empty text.
                if (TextUtils.isEmpty(msg)) {
                    msg = "SDK occur error!";
                }

                Message message = new Message();
                message.what = HANDLER_SHOW_ERRORDIALOG;
                message.obj = msg;
                handler.sendMessage(message);

            }

            @Override
            public void onSuccessful(int code,Response response) {
//				SDK初始化操作执行成功。

                if (response.getType() == 100) {
                    Message message = new Message();
                    message.what = HANDLER_PAYBTN_VISIABLE;
                    handler.sendMessage(message);
                    onIapInitListener.setOnListener(1000,"","");
                }
                else if (response.getType() == 101)
                {
                    response.setMessage("00");
                    try {
                        // getString throws JSONException when a required key is missing, and the
                        // catch below only prints it; EXT_INFO and ATTACH_INFO use optString, so a
                        // missing key gives an empty string instead.
                        if (!TextUtils.isEmpty(response.getData())) {
                            JSONObject jsonObj = new JSONObject(response.getData());
                            String CP_ORDER_ID = jsonObj.getString("CP_ORDER_ID");
                            String TRADE_ID = jsonObj.getString("TRADE_ID");
                            String PAY_MONEY = jsonObj.getString("PAY_MONEY");
                            String PAY_TYPE = jsonObj.getString("PAY_TYPE");
                            String ORDER_STATUS = jsonObj.getString("ORDER_STATUS");
                            String ORDER_FINISH_TIME = jsonObj.getString("ORDER_FINISH_TIME");
                            String PRO_NAME = jsonObj.getString("PRO_NAME");
                            String EXT_INFO = jsonObj.optString("EXT_INFO");
                            String ATTACH_INFO = jsonObj.optString("ATTACH_INFO");
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

        });
        // Slot 0 takes a status code: 0 clears firstTime and schedules message 20002 after 3000
        // ms, while any other status posts the message text as an error and schedules 20002 only
        // while firstTime is still set.
        UCGameSdk.defaultSdk().setCallback(0, new UCCallbackListener<String>(){
            // 登录回调  
            @Override
            public void callback(int statuscode,String msg) {  
                switch(statuscode ){  
                    case 0:{
                        firstTime = false;
                        Message message = new Message();
                        message.what = 20002;
                        handler.sendMessageDelayed(message, 3000);
                    }
                    break;  
                    default:
                    {
                        String data = msg;
                        if (TextUtils.isEmpty(data)) {
                            data = "SDK occur error!";
                        }

                        Message message = new Message();
                        message.what = HANDLER_SHOW_ERRORDIALOG;
                        message.obj = data;
                        handler.sendMessage(message);
                        if (firstTime) {
                            firstTime = false;
                            Message delayed = new Message();
                            delayed.what = 20002;
                            handler.sendMessageDelayed(delayed, 3000);
                        }
                    }
                }


            }

        });

        // Exceptions from UCGameSdk init are only logged, so initSDK returns normally and
        // onIapInitListener hears nothing of the failure.
        try {
            Bundle gameParamInfo = new Bundle();
            gameParamInfo.putString("app_id", configInfo.getGameid());
            gameParamInfo.putString("app_key",configInfo.getGamekey() );
            UCGameSdk.defaultSdk().init((Activity) context, gameParamInfo);
        }catch (Exception ex){
            Log.d(TAG, "Exception e:"+ex);
        }
    }



    public void sdkPay() {
        Intent intent = new Intent();
        intent.putExtra("app_name", ResUtil.getResStr(context, "app_name"));//游戏名称
        intent.putExtra("product_name", billingInfo.getItemName());//商品名称
        // order_amount is the price string from BillingInfo, unparsed; attach_info comes from the
        // static BillingInfo.getMExData rather than from the billingInfo instance.
        intent.putExtra("order_amount", billingInfo.getItemPrice());
        intent.putExtra("pay_code", billingInfo.getItemSn());
        intent.putExtra("attach_info", BillingInfo.getMExData());//自定义绑定参数(回传)

        try {
            SDKCore.pay((Activity)context, intent, new SDKCallbackListener(){
                @Override
                public void onErrorResponse(SDKError e) {
//					SDK支付操作执行失败。 通过SDKError类型的参数，可以获取错误的错误码以及错误信息。
                    onIapPurchaseListener.setOnListener(2001,"");
                    String msg = e.getMessage();
                    if (TextUtils.isEmpty(msg)) {
                        msg = "SDK occur error!";
                    }

                    Message message = new Message();
                    message.what = HANDLER_SHOW_ERRORDIALOG;
                    message.obj = msg;
                    handler.sendMessage(message);
                    if (firstTime) {
                        firstTime = false;
                        // A bare new Message() has what 0, which the handler's default branch
                        // ignores.
                        handler.sendMessageDelayed(new Message(), 3000);
                    }
                }

                @Override
                public void onSuccessful(int i, Response response) {
//					SDK支付操作结束后返回充值的最终结果。
                    if (response.getType() == 100) {
                        // As in the error path, the delayed message has what 0 and is ignored by
                        // the handler.
                        firstTime = false;
                        Message message = new Message();
                        handler.sendMessageDelayed(message, 3000);
                    } else if (response.getType() == 101) {

                        // Code 2000 is reported before the response data is parsed, so a later
                        // JSON error does not change the result the caller receives.
                        onIapPurchaseListener.setOnListener(2000,"");
                        // Double.parseDouble and Integer.parseInt throw NumberFormatException on
                        // non-numeric values; e.g. a price of "6.00" becomes 6.0, while an item id
                        // of "A1" would throw.
                        UMGameAgent.pay(Double.parseDouble(billingInfo.getItemPrice()), Integer.parseInt(billingInfo.getItemId()),28);
                        response.setMessage("00");
                        Message message = new Message();
                        message.what = HANDLER_SDK_CALLBACK;
                        // message.obj is set only when data is present. The message is sent either
                        // way, with arg1 holding the response status.
                        if (response.getData() !=null){

                        try {
                            JSONObject jsonObj = new JSONObject(response.getData());
                            String PAY_TYPE  = jsonObj.getString("PAY_TYPE");
                            String ATTACH_INFO = jsonObj.optString("ATTACH_INFO");

                            // Juhe.order runs only when PAY_TYPE is not "207", passing the report
                            // id from BillingInfo and the returned ATTACH_INFO; its callback only
                            // logs.
                            if(!PAY_TYPE.equals("207")){
                                Juhe.order((Activity) context,billingInfo.getReportId(), ATTACH_INFO,"0", "true", "", new OrderCallback() {
                                    @Override
                                    public void onInitFinish(int returnCode, String token) {
                                        Log.d(TAG, "pay success");
                                    }
                                });
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                            // Set only after the try block, so the data is attached even when
                            // parsing failed, as long as it was non-null.
                            message.obj = response.getData();
                        }

                        message.arg1 = response.getStatus();
                        handler.sendMessage(message);
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
