package com.sogou.singlegame.sdk;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.sogou.singlegame.sdk.bean.SogouGameConfig;
import com.sogou.singlegame.sdk.listener.InitCallbackListener;
import com.sogou.singlegame.sdk.listener.OnExitListener;
import com.sogou.singlegame.sdk.view.FloatMenu;

import stub.Billing;

/**
 * Stand-in for Sogou's single-game platform (not rebuilt): init succeeds, the float menu is a view
 * on the activity, and the exit dialog answers confirm.
 */
public class SogouGamePlatform {

	private static final String TAG = "SogouGamePlatform";
	private static final SogouGamePlatform INSTANCE = new SogouGamePlatform();

	public static SogouGamePlatform getInstance() {
		return INSTANCE;
	}

	public void init(Context context, SogouGameConfig config, final InitCallbackListener listener) {
		Billing.later(listener::initSuccess);
	}

	public FloatMenu createFloatMenu(Context context, boolean left) {
		return new FloatMenu((Activity) context);
	}

	public void statisticsActivityResumeLog(Activity activity) {
		Log.d(TAG, "resume " + activity);
	}

	public void statisticsActivityPauseLog(Activity activity) {
		Log.d(TAG, "pause " + activity);
	}

	public void exit(final OnExitListener listener) {
		Billing.later(listener::onCompleted);
	}
}
