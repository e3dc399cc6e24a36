/*
 * Registration settings kept by setters; nothing in this stub reads them back.
 */
package com.anzhi.djpay.sdk.item;

/** Stand-in for Anzhi's game registration. */
public class CPDJInfo {

	private boolean openOfficialLogin;
	private String appKey;
	private String secret;
	private String channel;

	public void setOpenOfficialLogin(boolean openOfficialLogin) {
		this.openOfficialLogin = openOfficialLogin;
	}

	public void setAppKey(String appKey) {
		this.appKey = appKey;
	}

	public void setSecret(String secret) {
		this.secret = secret;
	}

	public void setChannel(String channel) {
		this.channel = channel;
	}
}
