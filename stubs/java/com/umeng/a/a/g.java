// Stand-in for the analytics SDK's record interface (SDK not served by Maven Central in this form):
// a record that writes itself into a JSON object and tells whether it holds anything.
package com.umeng.a.a;

import org.json.JSONException;
import org.json.JSONObject;

public interface g {
	void a(JSONObject jsonObject) throws JSONException;

	boolean a();
}
