/*
 * Keeps a static reference to the running Application, set in onCreate. getInstance builds a new
 * object with the plain constructor if it is called before onCreate has run.
 */
package com.unicom.wounipaysms;

import android.app.Application;

public class MyApplication extends Application {

	private static MyApplication instance;
	
	public String versionName = "1.0.0";
	public String channelCode = "100";
	
	public final boolean isDebug = false;
	
	public MyApplication(){
		
	}
	
	@Override
	public void onCreate(){ 
		super.onCreate();
		instance = this;
		
	}
	
	public static MyApplication getInstance(){
		if(instance == null){
			instance = new MyApplication();
		}
		return instance;
	}
}
