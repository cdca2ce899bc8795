package mm.sms.purchasesdk.util;

import android.util.Log;

/**
 * The SDK's log output, through android.util.Log.
 */
public final class Logger {
	private static boolean enabled = false;

	/**
	 * Called by setAppInfo; nothing is logged before it.
	 */
	public static void init() {
		enabled = true;
	}

	public static void log(String tag, String msg) {
		if (enabled)
			Log.i(tag, msg);
	}

	public static void debug(String tag, String msg) {
		if (enabled)
			Log.d(tag, msg);
	}

	public static void error(String tag, String msg) {
		if (enabled)
			Log.e(tag, msg);
	}

	public static void debugException(String tag, String msg, Throwable e) {
		if (enabled)
			Log.d(tag, msg, e);
	}
}
