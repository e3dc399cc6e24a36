package com.sogou.singlegame.sdk.listener;

/** Stand-in for Sogou's init callback. */
public interface InitCallbackListener {
	void initSuccess();

	void initFail(int code, String msg);
}
