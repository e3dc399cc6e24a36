/*
 * The contract each store adapter implements. init, pay and exit answer through listeners, while
 * the three lifecycle calls let the adapter follow the activity.
 */
package com.gardatro.interfaces;

import android.content.Context;

import com.gardatro.utils.BillingInfo;

/**
 * One standalone store SDK, chosen by usesdk in sdk.properties.
 */
public interface GardatroSDKInterface {

	void init(Context context, OnIapInitListener onIapInitListener);

	void pay(Context context, BillingInfo billingInfo, OnIapPurchaseListener onIapPurchaseListener);

	void exit(Context context, OnIapExitListener onIapExitListener);

	void onPause(Context context);

	void onResume(Context context);

	void onDestroy(Context context);
}
