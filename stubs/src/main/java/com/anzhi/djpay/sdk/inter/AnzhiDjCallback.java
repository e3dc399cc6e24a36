package com.anzhi.djpay.sdk.inter;

/** Stand-in for Anzhi's callback: state 0 carries a pay result as JSON with a code field. */
public interface AnzhiDjCallback {
	void onCallback(int state, String message);
}
