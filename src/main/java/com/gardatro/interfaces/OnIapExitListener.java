package com.gardatro.interfaces;

/**
 * Exit result: 3000 exit, 3002 exit cancelled.
 */
public interface OnIapExitListener {
	void setOnListener(int result, String msg);
}
