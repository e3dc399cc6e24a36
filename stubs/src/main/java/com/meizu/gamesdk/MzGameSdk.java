package com.meizu.gamesdk;

import stub.StoreSdk;

/** Stand-in for Meizu's game SDK (not rebuilt): the plain store SDK of stub.StoreSdk. */
public class MzGameSdk extends StoreSdk {

	private static final MzGameSdk INSTANCE = new MzGameSdk();

	public static MzGameSdk getInstance() {
		return INSTANCE;
	}
}
