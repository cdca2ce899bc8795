package com.android.tiger;

import android.app.Application;
import android.content.Context;

import com.eltedor.util.ResUtils;

/**
 * Holds the application context for the game centre and the request helpers, and loads the
 * resource ids that ResUtils looks up by name.
 */
public class MyApplication extends Application {

	private static Context context;

	@Override
	public void onCreate() {
		super.onCreate();
		context = getApplicationContext();
		new ResUtils().initRes();
	}

	public static Context getContext() {
		return context;
	}
}
