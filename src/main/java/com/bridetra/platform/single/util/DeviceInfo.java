package com.bridetra.platform.single.util;

import android.content.Context;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;

/** 设备与SIM卡信息 */
public class DeviceInfo {

    /** 运营商, code 为服务器与数据库中使用的运营商代码 */
    public enum Operator {
        ChinaMobile("cm"), ChinaUnicom("cu"), ChinaTelcom("ct"), UNKNOWN("");

        public final String code;

        Operator(String code) {
            this.code = code;
        }
    }

    public static String getScreenSize() {
        DisplayMetrics dm = Resources.getSystem().getDisplayMetrics();
        return dm.widthPixels + "*" + dm.heightPixels;
    }

    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (Exception e) {
            return "";
        }
    }

    public static String getVersionCode(Context context) {
        try {
            return String.valueOf(context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode);
        } catch (Exception e) {
            return "";
        }
    }

    private static TelephonyManager telephony(Context context) {
        return (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
    }

    public static String getImei(Context context) {
        try {
            String imei = telephony(context).getDeviceId();
            return imei == null ? "" : imei;
        } catch (Exception e) {
            return "";
        }
    }

    public static String getImsi(Context context) {
        try {
            String imsi = telephony(context).getSubscriberId();
            return imsi == null ? "" : imsi;
        } catch (Exception e) {
            return "";
        }
    }

    /** 本机号码, 未知时为 "" */
    public static String getPhoneNumber(Context context) {
        try {
            String phone = telephony(context).getLine1Number();
            return phone == null ? "" : phone;
        } catch (Exception e) {
            return "";
        }
    }

    public static Operator getOperator(Context context) {
        String mccMnc = telephony(context).getSimOperator();
        if (mccMnc == null) {
            return Operator.UNKNOWN;
        }
        if (mccMnc.equals("46000") || mccMnc.equals("46002") || mccMnc.equals("46007") || mccMnc.equals("46008")) {
            return Operator.ChinaMobile;
        }
        if (mccMnc.equals("46001") || mccMnc.equals("46006") || mccMnc.equals("46009")) {
            return Operator.ChinaUnicom;
        }
        if (mccMnc.equals("46003") || mccMnc.equals("46005") || mccMnc.equals("46011")) {
            return Operator.ChinaTelcom;
        }
        return Operator.UNKNOWN;
    }

    public static boolean hasNetwork(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
