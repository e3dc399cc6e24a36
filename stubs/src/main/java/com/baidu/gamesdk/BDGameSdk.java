package com.baidu.gamesdk;

import stub.StoreSdk;

/** Stand-in for Baidu's game SDK (not rebuilt): the plain store SDK of stub.StoreSdk. */
public class BDGameSdk extends StoreSdk {

	private static final BDGameSdk INSTANCE = new BDGameSdk();

	public static BDGameSdk getInstance() {
		return INSTANCE;
	}
}
