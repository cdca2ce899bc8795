package com.bridetra.platform.single.pay;

/** 联通沃支付SDK是否随应用提供 */
public class WoPayHelper {

    public static boolean isSupported() {
        try {
            Class.forName("com.unicom.wounipaysms.PayManager");
            return true;
        } catch (ClassNotFoundException e) {
            return false;
        }
    }
}
