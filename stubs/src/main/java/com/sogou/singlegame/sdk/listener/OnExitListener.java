package com.sogou.singlegame.sdk.listener;

import android.content.Context;

/** Stand-in for Sogou's exit callback, bound to the game's context. */
public abstract class OnExitListener {

	protected final Context context;

	public OnExitListener(Context context) {
		this.context = context;
	}

	public abstract void onCompleted();
}
