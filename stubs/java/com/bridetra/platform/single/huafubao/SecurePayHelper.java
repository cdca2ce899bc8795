package com.bridetra.platform.single.huafubao;

import android.app.Activity;

/** Stand-in for the check and install of the Huafubao secure-pay plugin APK: the stand-in plugin is installed. */
public class SecurePayHelper {

    public SecurePayHelper(Activity activity) {
    }

    public boolean checkAndInstall() {
        return true;
    }
}
