package com.android.tiger.util;

import java.util.HashMap;

/**
 * Response bodies kept by request url and parameter key.
 */
public class RequestCache {

	private static RequestCache instance;
	private final HashMap<String, String> bodies = new HashMap<String, String>();

	public static synchronized RequestCache instance() {
		if (instance == null)
			instance = new RequestCache();
		return instance;
	}

	public synchronized void insert(String url, String key, String body) {
		bodies.put(url + "?" + key, body);
	}
}
