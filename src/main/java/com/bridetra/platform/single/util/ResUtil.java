package com.bridetra.platform.single.util;

import android.content.Context;

/** 按名称查找资源id (R 在游戏的包中) */
public class ResUtil {

    private static int getId(Context context, String name, String type) {
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }

    public static int getStringId(Context context, String name) {
        return getId(context, name, "string");
    }

    public static int getLayoutId(Context context, String name) {
        return getId(context, name, "layout");
    }

    public static int getViewId(Context context, String name) {
        return getId(context, name, "id");
    }

    public static int getRawId(Context context, String name) {
        return getId(context, name, "raw");
    }
}
