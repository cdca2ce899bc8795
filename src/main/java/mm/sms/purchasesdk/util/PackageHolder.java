package mm.sms.purchasesdk.util;

/**
 * Package name of the app that uses the SDK, kept once the environment check has read it.
 */
public final class PackageHolder {
	static String packageName;

	public static void setPackageName(String name) {
		packageName = name;
	}
}
