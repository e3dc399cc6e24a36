/*
 * Turns the whole part of a decimal into a base-62 string of at least a given width, using the
 * digits 0-9, then a-z, then A-Z.
 */
package com.gardatro.common.sdk;

import java.math.BigDecimal;
import java.math.BigInteger;

public class Base62Util {

	private static final String DIGITS = "0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ";
	private static final BigInteger BASE = BigInteger.valueOf(62);

	/**
	 * Base-62 digits of the whole part of value, left-padded with '0' to length characters.
	 */
	public static String encode(BigDecimal value, int length) {
		// The fraction is dropped. For example, encode(125, 3) gives 125 = 2·62 + 1, so the digits
		// are "21", padded to "021".
		BigInteger n = value.toBigInteger();
		StringBuilder sb = new StringBuilder();
		while (n.signum() > 0) {
			BigInteger[] qr = n.divideAndRemainder(BASE);
			sb.insert(0, DIGITS.charAt(qr[1].intValue()));
			n = qr[0];
		}
		// Padding only lengthens. A zero or negative value skips the loop and yields only '0's,
		// and a number needing more digits comes back longer than length, not cut.
		while (sb.length() < length) {
			sb.insert(0, DIGITS.charAt(0));
		}
		return sb.toString();
	}
}
