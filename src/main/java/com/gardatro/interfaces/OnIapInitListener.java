package com.gardatro.interfaces;

/**
 * Init result: 1000 ready, 1 China Mobile route ready, 1001 no SIM program, 2 failed or unknown card.
 */
public interface OnIapInitListener {
	void setOnListener(int result, String msg, String info);
}
