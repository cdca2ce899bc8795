package com.bridetra.platform.single.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.bridetra.platform.single.DKPlatform;

public class NetworkHelper {

    /** 当前网络类型: "wifi", "mobile"; 无网络时为 "" */
    public static String getConnectType() {
        ConnectivityManager cm = (ConnectivityManager) DKPlatform.getInstance().getApplicationContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        if (info == null) {
            return "";
        }
        return info.getType() == ConnectivityManager.TYPE_WIFI ? "wifi" : "mobile";
    }
}
