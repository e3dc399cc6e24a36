package com.gionee.gamesdk;

import stub.StoreSdk;

/** Stand-in for Gionee's Amigo game SDK (not rebuilt): the plain store SDK of stub.StoreSdk. */
public class AmigoGameSdk extends StoreSdk {

	private static final AmigoGameSdk INSTANCE = new AmigoGameSdk();

	public static AmigoGameSdk getInstance() {
		return INSTANCE;
	}
}
