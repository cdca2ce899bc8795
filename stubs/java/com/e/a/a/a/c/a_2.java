package com.e.a.a.a.c;

import android.app.Activity;
import android.os.Handler;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

/**
 * Stand-in for the Huafubao (China Mobile phone bill) pay SDK client, which can't be had here: every
 * order is answered unpaid (message what 0 to the handler) unless a test calls markPaid with its
 * orderId (what 1).
 */
public class a_2 {
    private static Set<String> paid = new HashSet<String>();
    private Handler handler;

    public static void markPaid(String orderId) {
        paid.add(orderId);
    }

    public a_2(Activity activity, Handler handler) {
        this.handler = handler;
    }

    public void a(HashMap params, boolean showProgress) {
        String orderId = (String) params.get("orderId");
        handler.obtainMessage(paid.contains(orderId) ? 1 : 0, orderId).sendToTarget();
    }
}
