package com.umeng.a.a;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.location.Location;
import android.location.LocationManager;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class oTest {
	private static Location fix(long time) {
		Location location = new Location(LocationManager.GPS_PROVIDER);
		location.setLongitude(116.5);
		location.setLatitude(39.75);
		location.setTime(time);
		return location;
	}

	@Test
	public void storesOnlyANewerLocationAndRoundTripsThroughJson() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
		LocationManager manager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
		SharedPreferences preferences = app.getSharedPreferences("loc", 0);

		shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix(2000));
		assertNotNull(o.a(app, preferences));
		assertEquals(116.5f, preferences.getFloat("lng", 0), 0);
		assertEquals(2000, preferences.getLong("gps_time", 0));

		shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix(1000));
		assertNull(o.a(app, preferences));
		assertEquals(2000, preferences.getLong("gps_time", 0));

		JSONObject json = new JSONObject();
		new o(fix(2000)).a(json);
		o restored = new o();
		restored.b(json);
		assertTrue(restored.a());
		assertEquals(116.5, restored.a, 0);
		assertEquals(39.75, restored.b, 0);
		assertEquals(2000, restored.c);
	}
}
