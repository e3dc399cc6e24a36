/*
 * Wires the game's activity to the billing manager singleton. onCreate starts billing init and
 * only logs its result. Each lifecycle callback is forwarded to the manager, and the back key asks
 * the manager for an exit decision rather than closing the activity at once.
 */
package com.belbelor.game.jfzhzzfsn;

import android.app.Activity;
import android.os.Bundle;

import com.gardatro.api.IAPSDKManager;
import com.gardatro.interfaces.OnIapExitListener;
import com.gardatro.interfaces.OnIapInitListener;

/**
 * The game's activity: starts billing and hands it the lifecycle and the back key.
 */
public class MainActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		IAPSDKManager.getInstance().initFromActivity(this, new OnIapInitListener() {

			@Override
			public void setOnListener(int result, String msg, String info) {
				System.out.println("init result:" + result + " msg:" + msg + " info:" + info);
			}
		});
	}

	@Override
	protected void onResume() {
		super.onResume();
		IAPSDKManager.getInstance().onResume(this);
	}

	@Override
	protected void onPause() {
		// The manager hears about the pause before the framework's own onPause runs; onDestroy
		// below keeps the same order.
		IAPSDKManager.getInstance().onPause(this);
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		IAPSDKManager.getInstance().onDestroy(this);
		super.onDestroy();
	}

	@Override
	public void onBackPressed() {
		IAPSDKManager.getInstance().exit(this, new OnIapExitListener() {

			@Override
			public void setOnListener(int result, String msg) {
				// Only 3000 (exit confirmed) finishes the activity. Since super.onBackPressed is
				// never called, 3002 or any other code leaves the game running and the key does
				// nothing on its own.
				if (result == 3000) {
					finish();
				}
			}
		});
	}
}
