package com.bridetra.platform.single.util;

import android.util.Log;

public class Logger {
    private String tag;

    private Logger(String tag) {
        this.tag = tag;
    }

    public static Logger getLogger(String name) {
        return new Logger(name.substring(name.lastIndexOf('.') + 1));
    }

    public void info(String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public void debug(String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public void error(String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
