package mm.sms.purchasesdk.util;

import android.content.Context;
import android.telephony.TelephonyManager;

/**
 * The SDK bills through China Mobile: a GSM phone with a China Mobile SIM (MCC+MNC 46000, 46002,
 * 46007) passes.
 */
public final class EnvChecker {
	public static boolean check(Context context) {
		TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		if (tm == null || tm.getPhoneType() != TelephonyManager.PHONE_TYPE_GSM)
			return false;
		String operator = tm.getSimOperator();
		return "46000".equals(operator) || "46002".equals(operator) || "46007".equals(operator);
	}
}
