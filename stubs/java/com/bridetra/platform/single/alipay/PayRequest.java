package com.bridetra.platform.single.alipay;

import android.app.Activity;
import android.os.Handler;

import java.util.HashSet;
import java.util.Set;

/**
 * Stand-in for the Alipay secure-pay service (a billing service that can't be had here): answers every
 * order "resultStatus={4000}" (payment failed) unless a test calls markPaid with its out_trade_no, then
 * "resultStatus={9000}".
 */
public class PayRequest {
    private static Set<String> paid = new HashSet<String>();

    public static void markPaid(String orderId) {
        paid.add(orderId);
    }

    public boolean pay(String order, Handler handler, int what, Activity activity) {
        int i = order.indexOf("out_trade_no=\"") + "out_trade_no=\"".length();
        String status = paid.contains(order.substring(i, order.indexOf('"', i))) ? "9000" : "4000";
        handler.obtainMessage(what, "resultStatus={" + status + "};memo={};result={" + order + "}").sendToTarget();
        return true;
    }
}
