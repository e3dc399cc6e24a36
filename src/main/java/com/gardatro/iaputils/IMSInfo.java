package com.gardatro.iaputils;

import android.content.Context;
import android.text.TextUtils;

import com.gardatro.common.sdk.DeviceUtil;

/**
 * The SIM's operator, read from the IMSI prefix (MCC + MNC): 0 no IMSI, 1 China Mobile, 2 China
 * Unicom, 3 China Telecom, 4 any other.
 */
public class IMSInfo {

	private final Context context;

	public IMSInfo(Context context) {
		this.context = context;
	}

	public int getOperatorsId() {
		String imsi = DeviceUtil.getImsi(context);
		if (TextUtils.isEmpty(imsi)) {
			return 0;
		}
		String prefix = imsi.length() >= 5 ? imsi.substring(0, 5) : imsi;
		switch (prefix) {
		case "46000":
		case "46002":
		case "46004":
		case "46007":
		case "46008":
			return 1;
		case "46001":
		case "46006":
		case "46009":
			return 2;
		case "46003":
		case "46005":
		case "46011":
			return 3;
		default:
			return 4;
		}
	}
}
