package com.xiaomi.gamecenter.sdk;

/** Stand-in for Xiaomi's pay callback. */
public interface OnPayProcessListener {
	void finishPayProcess(int code);
}
