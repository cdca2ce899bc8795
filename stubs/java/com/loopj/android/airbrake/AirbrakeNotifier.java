package com.loopj.android.airbrake;

import android.util.Log;

import java.util.Map;

/**
 * Stand-in for the Airbrake error-reporting client (no package on Maven Central): the error and
 * its extra data go to the log instead of the Airbrake service.
 */
public class AirbrakeNotifier {

	public static void notify(Throwable e, Map metaData) {
		Log.e("AirbrakeNotifier", String.valueOf(metaData), e);
	}
}
