package com.bridetra.platform.single.util;

import android.content.Context;

import java.util.UUID;

/** 设备唯一标识, 首次使用时生成并保存 */
public class UdidHelper {

    public static String getUdid(Context context) {
        PreferenceHelper prefs = PreferenceHelper.getInstance(context);
        String udid = prefs.getString("dk_udid");
        if ("".equals(udid)) {
            udid = UUID.randomUUID().toString().replace("-", "");
            prefs.put("dk_udid", udid);
        }
        return udid;
    }
}
