package com.bridetra.platform.single.check;

import com.bridetra.platform.single.DKPlatform;
import com.bridetra.platform.single.util.DeviceInfo;

/** 需要联网的支付功能是否可用 */
public class FeatureCheck {

    public static boolean isSupported() {
        return DeviceInfo.hasNetwork(DKPlatform.getInstance().getApplicationContext());
    }
}
