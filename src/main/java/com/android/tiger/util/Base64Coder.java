package com.android.tiger.util;

import android.util.Base64;

/**
 * Base64 for cookies and compressed parameters; flags as in android.util.Base64 (0 DEFAULT,
 * 2 NO_WRAP).
 */
public class Base64Coder {

	public static byte[] decode(String s) {
		return Base64.decode(s, Base64.DEFAULT);
	}

	public static byte[] encode(byte[] in, int flags) {
		return Base64.encode(in, flags);
	}
}
