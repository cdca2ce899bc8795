// Stand-in for the analytics SDK's settings (SDK not served by Maven Central in this form):
// d = location collection switched on.
package com.umeng.a;

public final class j {
	public static boolean d = true;
}
