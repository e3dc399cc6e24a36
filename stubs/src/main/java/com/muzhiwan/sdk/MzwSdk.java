package com.muzhiwan.sdk;

import stub.StoreSdk;

/** Stand-in for Muzhiwan's game SDK (not rebuilt): the plain store SDK of stub.StoreSdk. */
public class MzwSdk extends StoreSdk {

	private static final MzwSdk INSTANCE = new MzwSdk();

	public static MzwSdk getInstance() {
		return INSTANCE;
	}
}
