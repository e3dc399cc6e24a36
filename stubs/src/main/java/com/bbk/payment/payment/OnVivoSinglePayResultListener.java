package com.bbk.payment.payment;

/** Stand-in for ViVo's pay result callback: code 9000 paid, 6001 cancelled. */
public interface OnVivoSinglePayResultListener {
	void payResult(String appOrder, boolean result, String code, String message);
}
