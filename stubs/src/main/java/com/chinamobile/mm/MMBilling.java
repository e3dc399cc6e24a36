package com.chinamobile.mm;

import stub.StoreSdk;

/** Stand-in for China Mobile's MM billing SDK (not rebuilt): the plain store SDK of stub.StoreSdk. */
public class MMBilling extends StoreSdk {

	private static final MMBilling INSTANCE = new MMBilling();

	public static MMBilling getInstance() {
		return INSTANCE;
	}
}
