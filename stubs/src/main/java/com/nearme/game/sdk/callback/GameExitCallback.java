package com.nearme.game.sdk.callback;

/** Stand-in for Oppo's exit callback. */
public interface GameExitCallback {
	void exitGame();
}
