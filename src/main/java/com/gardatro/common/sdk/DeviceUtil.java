package com.gardatro.common.sdk;

import android.content.Context;
import android.telephony.TelephonyManager;

public class DeviceUtil {

	/**
	 * The SIM's IMSI, or null when it can't be read.
	 */
	public static String getImsi(Context context) {
		try {
			return telephony(context).getSubscriberId();
		} catch (Exception e) {
			return null;
		}
	}

	/**
	 * The device's IMEI, or null when it can't be read.
	 */
	public static String getImei(Context context) {
		try {
			return telephony(context).getDeviceId();
		} catch (Exception e) {
			return null;
		}
	}

	private static TelephonyManager telephony(Context context) {
		return (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
	}
}
