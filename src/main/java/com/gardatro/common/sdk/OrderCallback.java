package com.gardatro.common.sdk;

/**
 * Answer of Juhe.order: the backend's code and token.
 */
public interface OrderCallback {
	void onInitFinish(int code, String token);
}
