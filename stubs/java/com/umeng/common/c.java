// Stand-in for the analytics SDK's resource lookup (SDK not served by Maven Central in this form):
// a(String) = the id of the view id resource with that name in the app's package (0 if none).
package com.umeng.common;

import android.content.Context;

public final class c {
	private final Context context;

	private c(Context context) {
		this.context = context;
	}

	public static c a(Context context) {
		return new c(context.getApplicationContext());
	}

	public int a(String name) {
		return context.getResources().getIdentifier(name, "id", context.getPackageName());
	}
}
