/*
 * Holds one location fix as longitude, latitude and time, and moves it between Location,
 * JSONObject and SharedPreferences. The static a(Context, SharedPreferences) saves a fix only when
 * a(Location, SharedPreferences) finds it strictly newer than the last recorded change time.
 * a(JSONObject) and b(JSONObject) share the keys lng, lat and gps_time.
 */
package com.umeng.a.a;

import android.content.Context;
import android.content.SharedPreferences;
import android.location.Location;

import org.json.JSONException;
import org.json.JSONObject;

public final class o implements g {
	public double a;
	public double b;
	public long c;

	public o(){
		
	}
	public o(Location location) {
		if(location!=null){
			a = location.getLongitude();
			b = location.getLatitude();
			c = location.getTime();
		}
	}
	
	public static SharedPreferences.Editor a(Context context,SharedPreferences preferences) {
		if(com.umeng.a.j.d){
			Location location = com.umeng.common.b.g(context);
			// Returns the editor only after its values are committed; it returns null when the
			// flag is off, the location is null, or the fix is not newer.
			if (a(location,preferences)) {
				SharedPreferences.Editor editor = preferences.edit();
				editor.putFloat("lng", (float) location.getLongitude());
				editor.putFloat("lat", (float) location.getLatitude());
				editor.putLong("gps_time", location.getTime());
				editor.commit();
				return editor;
			}
		}
		return null;
	}

	/**
	 * Records the new time itself before returning true, so a second call with the same fix fails:
	 * stored 1000 and fix 1500 gives true and stores 1500, and calling again compares 1500 > 1500
	 * and gives false.
	 */
	static boolean a(Location location,SharedPreferences preferences) {
		if (null == location) {
			return false;
		}

		if (location.getTime() > preferences.getLong(
				"last_gps_change_time", 0)) {
			preferences.edit().putLong("last_gps_change_time",
					location.getTime()).commit();
			return true;
		}

		return false;
	}
	
	@Override
	public final void a(JSONObject jsonObject) throws JSONException {
		jsonObject.put("lng", a);
		jsonObject.put("lat", b);
		jsonObject.put("gps_time", c);
	}
	
	@Override
	public final boolean a() {
		// A fix of exactly 0, 0 and time 0 counts as empty.
		if(a!=0 || b!= 0 || c != 0){
			return true;
		}
			return false;
	}
	
	public final void b(JSONObject jsonObject) throws JSONException {
		// A null object or missing keys leave the current field values unchanged.
		if(jsonObject!=null){
			if(jsonObject.has("lng"))
				a = jsonObject.getDouble("lng");
			if(jsonObject.has("lat"))
				b = jsonObject.getDouble("lat");
			if(jsonObject.has("gps_time"))
				c = jsonObject.getLong("gps_time");
		}
		
	}
}
