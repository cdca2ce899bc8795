/*
 * Each method passes a fixed resource name to c.a(context).a and returns the int that call gives
 * back.
 */
package com.umeng.common.a;

import android.content.Context;

import com.umeng.common.c;

public final class a {
	public static int a(Context context) {
		return c.a(context).a("umeng_common_progress_text");
	}
	
	public static int b(Context context) {
        return c.a(context).a("umeng_common_progress_bar");
    }
	
	public static int c(Context context) {
        return c.a(context).a("umeng_common_title");
    }
	
	public static int d(Context context) {
        return c.a(context).a("umeng_common_rich_notification_continue");
    }
	
	public static int e(Context context) {
        return c.a(context).a("umeng_common_rich_notification_cancel");
    }
	
}
