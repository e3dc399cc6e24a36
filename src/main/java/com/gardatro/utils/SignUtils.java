package com.gardatro.utils;

import java.security.MessageDigest;
import java.util.Map;
import java.util.TreeMap;

public class SignUtils {

	/**
	 * ViVo's order signature: the non-empty parameters but signature and signMethod, sorted by key
	 * and joined as k=v with '&', then '&' and md5(key); the md5 of that, in lower-case hex.
	 */
	public static String getVivoSign(Map<String, String> params, String key) {
		StringBuilder sb = new StringBuilder();
		for (Map.Entry<String, String> e : new TreeMap<String, String>(params).entrySet()) {
			if (e.getValue() == null || e.getValue().length() == 0 || "signature".equals(e.getKey())
					|| "signMethod".equals(e.getKey())) {
				continue;
			}
			sb.append(e.getKey()).append('=').append(e.getValue()).append('&');
		}
		sb.append(md5(key));
		return md5(sb.toString());
	}

	private static String md5(String text) {
		try {
			byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
			StringBuilder hex = new StringBuilder();
			for (byte b : digest) {
				hex.append(String.format("%02x", b & 0xff));
			}
			return hex.toString();
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}
}
