/*
 * Adapts the shared SDK interface to SingleOperateCenter for single-player recharges. init and pay
 * store the caller's context and listener in fields, then switch to the UI thread to run initSDK
 * or sdkPay. initSDK configures and initializes the operate center and registers a recharge
 * listener whose delivery callback reports the outcome through whichever purchase listener the
 * latest pay call stored. exit uses a timestamp field to require two presses within 2000 ms.
 */
package com.gardatro.operatorsdk;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import cn.m4399.operate.OperateCenterConfig;
import cn.m4399.operate.SingleOperateCenter;
import cn.m4399.recharge.RechargeOrder;

import com.gardatro.interfaces.GardatroSDKInterface;
import com.gardatro.interfaces.OnIapExitListener;
import com.gardatro.interfaces.OnIapInitListener;
import com.gardatro.interfaces.OnIapPurchaseListener;
import com.gardatro.utils.BillingInfo;
import com.gardatro.utils.ConfigInfo;
import com.gardatro.utils.ResUtil;

/**
 * Connects the shared GardatroSDKInterface to SingleOperateCenter. Call init before pay, because
 * sdkPay uses mOpeCenter, which only initSDK assigns.
 */
public class SSJJOperatorSDK implements GardatroSDKInterface {
    private BillingInfo billingInfo;
    private OnIapInitListener onIapInitListener;

    private OnIapPurchaseListener onIapPurchaseListener;

    private Context context;
    private ConfigInfo configInfo;

    /**
     * Time of the last exit press that showed the toast; it starts at 0, so the first press always
     * shows the toast.
     */
    private long mExitTime;
    private final static String TAG = "SSJJOperatorSDK";

    SingleOperateCenter mOpeCenter;

    public SSJJOperatorSDK(Context context, ConfigInfo configInfo) {
        Log.d(TAG, "new SSJJOperatorSDK");
        this.context = context;
        this.configInfo = configInfo;
    }

    @Override
    public void init(Context context, OnIapInitListener onIapInitListener) {
        // The context is replaced on every call, and the cast below requires it to be an Activity
        // or a ClassCastException is thrown.
        this.context = context;
        this.onIapInitListener = onIapInitListener;
        ((Activity) context).runOnUiThread(new Runnable() {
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
        // The recharge listener registered in initSDK reads this field at delivery time, so a
        // later pay call redirects the result of a still-pending order to the newer listener.
        this.onIapPurchaseListener = onIapPurchaseListener;
        ((Activity) context).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                sdkPay();
            }
        });

    }

    @Override
    public void onResume(Context context) {

    }

    @Override
    public void onPause(Context context) {

    }

    @Override
    public void onDestroy(Context context) {

    }

    @Override
    public void exit(Context context, OnIapExitListener onIapExitListener) {
        // A press more than 2000 ms after the last toast shows the toast again and restarts the
        // window; a press within it reports code 3000. E.g. presses at t=10000 and t=11500 exit,
        // while presses at t=10000 and t=12500 only show the toast twice.
        if (System.currentTimeMillis() - mExitTime > 2000) {
            // The toast asks the player to press again to exit the game.
            Toast.makeText(context, "再按一次退出游戏", Toast.LENGTH_SHORT).show();
            mExitTime = System.currentTimeMillis();
        } else {
            onIapExitListener.setOnListener(3000, "退出游戏成功");
        }
    }

    public void initSDK(){
        //初始化配置
        mOpeCenter = SingleOperateCenter.getInstance();
        // Builds the configuration from the game id in ConfigInfo and the app_name string resource
        // before init is called; the built object is not kept here.
        new OperateCenterConfig.Builder(context)
                .setDebugEnabled(false)
                .setOrientation(0)
                .setSupportExcess(false)  //充值界面是否支持超额充值
                .setGameKey(configInfo.getGameid())
                .setGameName(ResUtil.getResStr(context, "app_name"))
                .build();
        mOpeCenter.init((Activity) context, new SingleOperateCenter.SingleRechargeListener() {

            @Override
            public void onRechargeFinished(boolean success, String message) {

            }

            @Override
            public boolean notifyDeliverGoods(boolean success, RechargeOrder order) {
                // Returned to the operate center: true only when the order reported success and
                // code 2000 was sent, false after code 2001.
                boolean processed;
                if(success){
                    //查询到的订单为成功或已经发货，发放物品
                    Log.d(TAG, "单机充值发放物品, [" + order + "]");
                    onIapPurchaseListener.setOnListener(2000,"");
                    processed = true;
                }else{
                    //查询到的订单状态不正常，建议不要发放物品
                    Log.d(TAG, "单机充值查询到的订单状态不正常，建议不要发放物品");
                    onIapPurchaseListener.setOnListener(2001,"");
                    processed = false;

                }
                return processed;
            }

        });
        // Code 1000 is reported as soon as init returns, without waiting for any callback from the
        // operate center.
        onIapInitListener.setOnListener(1000, "", "");
    }

    public void sdkPay() {
        // Price and name go to recharge exactly as BillingInfo holds them; nothing is converted or
        // checked here.
        String price = billingInfo.getItemPrice();
        String itemName = billingInfo.getItemName();
        mOpeCenter.recharge(context,price,itemName);
    }
}
