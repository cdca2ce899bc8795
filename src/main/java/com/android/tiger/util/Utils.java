package com.android.tiger.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.android.tiger.MyApplication;

/**
 * Device and network facts sent with every game centre request.
 */
public class Utils {
	private static final boolean DEV = false;

	// 运营商：YD 移动，LT 联通，DX 电信
	public static String operator = "";
	public static String network_type = "";
	public static String imei = "";
	public static String imsi = "";
	public static String uid = "";
	public static String cversion = "";
	public static String packagename = "";
	public static String device = "";
	public static String manufacturer = "";
	public static String version_release = "";

	public static boolean isDev() {
		return DEV;
	}

	public static void Log(String tag, String msg) {
		if (DEV)
			Log.d(tag, msg);
	}

	public static String getDeviceId() {
		getNumFromTel();
		return imei;
	}

	public static void getNumFromTel() {
		Context context = MyApplication.getContext();
		TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		try {
			imei = tm.getDeviceId();
		} catch (SecurityException e) {
		}
		try {
			imsi = tm.getSubscriberId();
		} catch (SecurityException e) {
		}
		imei = imei == null ? "" : imei;
		imsi = imsi == null ? "" : imsi;
		String sim = imsi.length() >= 5 ? imsi.substring(0, 5) : tm.getSimOperator();
		if ("46000".equals(sim) || "46002".equals(sim) || "46007".equals(sim)) {
			operator = "YD";
		} else if ("46001".equals(sim)) {
			operator = "LT";
		} else if ("46003".equals(sim)) {
			operator = "DX";
		} else {
			operator = "";
		}
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm.getActiveNetworkInfo();
		network_type = info == null ? "" : info.getTypeName();
		uid = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
		uid = uid == null ? "" : uid;
		packagename = context.getPackageName();
		try {
			cversion = context.getPackageManager().getPackageInfo(packagename, 0).versionName;
		} catch (Exception e) {
			cversion = "";
		}
		device = Build.MODEL;
		manufacturer = Build.MANUFACTURER;
		version_release = Build.VERSION.RELEASE;
	}
}
