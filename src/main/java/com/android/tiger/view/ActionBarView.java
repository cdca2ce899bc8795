package com.android.tiger.view;

/**
 * Counts the requests in flight, for the action bar's loading indicator.
 */
public class ActionBarView {

	private static int loadingCount = 0;

	public static synchronized void incrementLoadingCount() {
		loadingCount++;
	}

	public static synchronized void decrementLoadingCount() {
		if (loadingCount > 0)
			loadingCount--;
	}
}
