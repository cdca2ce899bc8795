package com.bridetra.platform.single.alipay;

import android.app.Activity;

/** Stand-in for the check that the Alipay secure-pay service is installed: the stand-in service is always there. */
public class AlipayChecker {

    public AlipayChecker(Activity activity) {
    }

    public boolean isReady() {
        return true;
    }
}
