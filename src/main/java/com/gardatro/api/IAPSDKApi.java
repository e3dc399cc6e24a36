/*
 * Declares the billing and analytics calls the game makes. Every method returns void, so results
 * such as init, purchase and exit codes come back only through the listener interfaces.
 */
package com.gardatro.api;

import android.app.Activity;
import android.content.Context;

import com.gardatro.interfaces.OnIapExitListener;
import com.gardatro.interfaces.OnIapInitListener;
import com.gardatro.interfaces.OnIapPurchaseListener;

import java.util.HashMap;

/**
 * What the game calls: billing through order (carrier) or order1 (standalone SDK), exit, the
 * activity lifecycle and the Umeng analytics events.
 */
public interface IAPSDKApi {

	void initFromActivity(Activity activity, OnIapInitListener listener);

	/**
	 * The purchase result arrives later through listener, not as a return value; order and order1
	 * share this signature and differ only in which billing path serves them.
	 */
	void order(Activity activity, String code, String extraInfo, OnIapPurchaseListener listener);

	void order1(Activity activity, String code, String extraInfo, OnIapPurchaseListener listener);

	void onPause(Context activity);

	void onResume(Context activity);

	void onDestroy(Context activity);

	void exit(Context context, OnIapExitListener exitListener);

	void gameEvent(Context context, String value);

	void playerInfo(Context context, HashMap<String, String> map);

	/**
	 * Unlike the other event calls, the two level calls take no Context.
	 */
	void playLevel(int level);

	void gameLevel(int mode, String level);

	void actEvent(Context context, HashMap<String, String> map, String actId);

	void giftEvent(Context context, HashMap<String, String> map, String giftId);

	void moreGame(Context context);
}
