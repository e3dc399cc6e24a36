package com.unicom.shield;

import android.app.Application;
import android.content.Context;

/**
 * Stand-in for China Unicom's unipay installer (not rebuilt): it keeps the host application.
 */
public class unipay {

	static Application application;

	public static void install(Application app, Context context) {
		application = app;
	}
}
