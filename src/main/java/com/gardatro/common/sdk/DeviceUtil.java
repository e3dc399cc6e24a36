package com.gardatro.common.sdk;

import android.content.Context;
import android.telephony.TelephonyManager;

public class DeviceUtil {

	/**
	 * The SIM's IMSI, or "" when there is none or it can't be read.
	 */
	public static String getImsi(Context context) {
		try {
			String imsi = telephony(context).getSubscriberId();
			return imsi == null ? "" : imsi;
		} catch (Exception e) {
			return "";
		}
	}

	/**
	 * The device's IMEI, or "" when it can't be read.
	 */
	public static String getImei(Context context) {
		try {
			String imei = telephony(context).getDeviceId();
			return imei == null ? "" : imei;
		} catch (Exception e) {
			return "";
		}
	}

	private static TelephonyManager telephony(Context context) {
		return (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
	}
}
