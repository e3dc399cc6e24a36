/*
 * Adapts the shared SDK interface to SogouGamePlatform. The constructor initializes the platform
 * at once through installFromApplication; on success the float menu is created and shown and a
 * resume statistic is logged. onResume and onPause then show or hide that menu and log resume and
 * pause statistics against the constructor's activity. exit hands off to the platform's exit flow
 * and reports code 3000 when it completes, while init and pay have empty bodies, so no init or
 * purchase result is reported through this class.
 */
package com.gardatro.operatorsdk;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.gardatro.interfaces.GardatroSDKInterface;
import com.gardatro.interfaces.OnIapExitListener;
import com.gardatro.interfaces.OnIapInitListener;
import com.gardatro.interfaces.OnIapPurchaseListener;
import com.gardatro.utils.BillingInfo;
import com.gardatro.utils.ConfigInfo;
import com.sogou.singlegame.sdk.SogouGamePlatform;
import com.sogou.singlegame.sdk.bean.SogouGameConfig;
import com.sogou.singlegame.sdk.listener.InitCallbackListener;
import com.sogou.singlegame.sdk.listener.OnExitListener;
import com.sogou.singlegame.sdk.view.FloatMenu;

public class SoGouOperatorSDK extends Application implements GardatroSDKInterface {

    /**
     * Always the Activity given to the constructor; onResume, onPause and exit use it rather than
     * their own context argument.
     */
    public Context mContext;
    private ConfigInfo configInfo;
    private FloatMenu mFloatMenu;
    /**
     * Set by the field initializer, which runs before the constructor body, so
     * installFromApplication can already use it.
     */
    private SogouGamePlatform mSogouGamePlatform = SogouGamePlatform.getInstance();


    public SoGouOperatorSDK(Activity context, ConfigInfo configInfo) {
        this.mContext = context;
        this.configInfo = configInfo;
        // Called after both fields are assigned, because installFromApplication reads configInfo
        // and mContext.
        installFromApplication(context);
    }

    public static void initFromApplocation(Application application) {

    }

    @Override
    public void init(Context context, OnIapInitListener onIapInitListener) {

    }

    @Override
    public void pay(Context context, BillingInfo billingInfo, OnIapPurchaseListener onIapPurchaseListener) {

    }

    @Override
    public void onResume(Context context) {
        // mFloatMenu stays null until initSuccess runs, so a resume before a successful init skips
        // the menu but still logs the statistic.
        if (mFloatMenu != null) {
            mFloatMenu.show();
        }
        if (mSogouGamePlatform != null) {
            mSogouGamePlatform.statisticsActivityResumeLog((Activity) mContext);
        }
    }

    @Override
    public void onPause(Context context) {

        if (mFloatMenu != null) {
            mFloatMenu.hide();
        }
        if (mSogouGamePlatform != null) {
            mSogouGamePlatform.statisticsActivityPauseLog((Activity) mContext);
        }
    }

    @Override
    public void onDestroy(Context context) {

    }

    @Override
    public void exit(Context context, final OnIapExitListener onIapExitListener) {
        mSogouGamePlatform.exit(new OnExitListener(mContext) {
            @Override
            public void onCompleted() {
                onIapExitListener.setOnListener(3000, "退出游戏成功");
            }
        });


    }

    public void installFromApplication(Context context) {

        SogouGameConfig cfg = new SogouGameConfig();
        cfg.devMode = false;//是否开启debug模式
        cfg.gid = 14759;
        // The app key comes from ConfigInfo's game key, and the game name is the package's
        // application label.
        cfg.appKey = configInfo.getGamekey();
        cfg.gameName = getApplicationName();
        mSogouGamePlatform.init(mContext, cfg, new InitCallbackListener() {

            @Override
            public void initSuccess() {
                // The menu is created only here, so it exists only after initSuccess; initFail
                // leaves mFloatMenu null and the lifecycle methods skip it.
                mFloatMenu = mSogouGamePlatform.createFloatMenu(mContext, true);
                System.out.println("mFloatMenu>>" + "<" + mFloatMenu);
                mFloatMenu.show();
                mSogouGamePlatform.statisticsActivityResumeLog((Activity) mContext);
            }

            @Override
            public void initFail(int i, String s) {

            }
        });
    }

    public String getApplicationName() {

        // Both start null; a NameNotFoundException is caught and ignored, leaving applicationInfo
        // null when it reaches getApplicationLabel.
        PackageManager packageManager = null;

        ApplicationInfo applicationInfo = null;
        try {
            packageManager = mContext.getPackageManager();
            applicationInfo = packageManager.getApplicationInfo(mContext.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
        }
        return (String) packageManager.getApplicationLabel(applicationInfo);
    }

    public static void order(String orderInfo) {

    }
}
