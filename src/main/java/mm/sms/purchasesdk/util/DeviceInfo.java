package mm.sms.purchasesdk.util;

import android.os.Build;

/**
 * The handset's maker and model, sent with the authorisation request.
 */
public final class DeviceInfo {
	public static String collect() {
		return Build.MANUFACTURER + " " + Build.MODEL;
	}
}
