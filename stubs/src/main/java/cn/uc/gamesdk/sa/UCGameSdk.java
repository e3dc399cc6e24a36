package cn.uc.gamesdk.sa;

import android.app.Activity;
import android.os.Bundle;

import cn.uc.gamesdk.sa.iface.open.UCCallbackListener;
import cn.uc.paysdk.face.commons.Response;
import cn.uc.paysdk.face.commons.SDKCallbackListener;

import java.util.HashMap;
import java.util.Map;

import stub.Billing;

/**
 * Stand-in for UC's single-player game SDK (not rebuilt): init answers the pay callback in slot 1
 * with a type-100 Response; the exit dialog answers 10 (confirm exit).
 */
public class UCGameSdk {

	private static final UCGameSdk INSTANCE = new UCGameSdk();
	private final Map<Integer, Object> callbacks = new HashMap<>();

	public static UCGameSdk defaultSdk() {
		return INSTANCE;
	}

	public void setCallback(int slot, Object callback) {
		callbacks.put(slot, callback);
	}

	public void init(Activity activity, Bundle gameParams) {
		final SDKCallbackListener pay = (SDKCallbackListener) callbacks.get(1);
		Billing.later(() -> pay.onSuccessful(0, new Response(100, 0, null)));
	}

	public void exit(Activity activity, final UCCallbackListener<String> listener) {
		Billing.later(() -> listener.callback(10, "退出"));
	}
}
