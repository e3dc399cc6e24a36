package com.unicom.dcLoader;

import android.app.Application;

/**
 * Stand-in for China Unicom's SDK application (not rebuilt), which WoOperatorSDK loads by name:
 * its onCreate makes Utils ready to pay.
 */
public class UnicomApplication extends Application {

	@Override
	public void onCreate() {
		super.onCreate();
		Utils.started = true;
	}
}
