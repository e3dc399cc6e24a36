package com.belbelor.game.jfzhzzfsn;

import android.app.Application;
import android.content.Context;

import com.gardatro.api.LYDKApplication;

/**
 * The app's Application: reads the SIM and installs the carrier SDK it needs.
 */
public class MainApplication extends Application {

	@Override
	protected void attachBaseContext(Context base) {
		super.attachBaseContext(base);
		LYDKApplication.install(this, base);
	}

	@Override
	public void onCreate() {
		super.onCreate();
		LYDKApplication.onCreate(this);
	}
}
