package com.gardatro.interfaces;

/**
 * Purchase result: 2000 paid, 2001 failed, 2002 cancelled, 108 too frequent, 109 not initialised.
 */
public interface OnIapPurchaseListener {
	void setOnListener(int result, String msg);
}
