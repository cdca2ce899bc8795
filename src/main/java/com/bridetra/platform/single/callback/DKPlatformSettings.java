/*
 * Holds the app credentials, screen orientation and SDK mode, set once through the constructor and
 * read back through getters. Orientation uses the two int constants: landscape 0 or portrait 1.
 */
package com.bridetra.platform.single.callback;

public class DKPlatformSettings {

	/** 屏幕方向。 */
	public static int SCREEN_ORIENTATION_LANDSCAPE = 0;
	public static int SCREEN_ORIENTATION_PORTRAIT = 1;
	
	public enum SdkMode {
		SDK_PAY
	}
	
	private String mAppId;
	private String mAppKey;
	private String mAppSecret;
	/**
	 * The landscape default is always replaced by the constructor argument.
	 */
	private int mOrientation = SCREEN_ORIENTATION_LANDSCAPE;
	private SdkMode mSdkMode;
	
	public DKPlatformSettings(String appId, String appKey, String appSecret, int orientation,
			SdkMode sdkMode) {
		mAppId = appId;
		mAppKey = appKey;
		mAppSecret = appSecret;
		mOrientation = orientation;
		mSdkMode = sdkMode;
	}
	
	public String getAppId() {
		return mAppId;
	}

	public String getAppKey() {
		return mAppKey;
	}
	
	public String getAppSecret() {
		return mAppSecret;
	}
	
	public int getOrientation() {
		return mOrientation;
	}
	
	public SdkMode getSdkMode() {
		return mSdkMode;
	}
}
