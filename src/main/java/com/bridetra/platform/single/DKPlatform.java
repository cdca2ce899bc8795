package com.bridetra.platform.single;

import android.app.Activity;

/**
 * The payment platform, started and stopped with the game.
 */
public final class DKPlatform {
    private static DKPlatform instance;

    public static DKPlatform getInstance() {
        if (instance == null) {
            instance = new DKPlatform();
        }
        return instance;
    }

    public void onStart(Activity activity) {
    }

    public void onStop(Activity activity) {
    }
}
