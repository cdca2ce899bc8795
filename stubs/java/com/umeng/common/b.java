// Stand-in for the analytics SDK's device helper (SDK not served by Maven Central in this form):
// g(Context) = the device's last known location, GPS first, then network; null if none or not allowed.
package com.umeng.common;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

public final class b {
	public static Location g(Context context) {
		LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
		try {
			Location location = manager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
			return location != null ? location : manager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
		} catch (Exception e) {
			return null;
		}
	}
}
