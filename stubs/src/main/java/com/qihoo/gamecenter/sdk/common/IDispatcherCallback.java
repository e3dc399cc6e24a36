package com.qihoo.gamecenter.sdk.common;

/** Stand-in for 360's page result callback: the result as JSON. */
public interface IDispatcherCallback {
	void onFinished(String data);
}
