package com.gardatro.common.sdk;

/**
 * Answer of Juhe.init: the billing route id and the backend's info.
 */
public interface InitCallback {
	void onInitFinish(int result, String info);
}
