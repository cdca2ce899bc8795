package mm.sms.purchasesdk.util;

import android.content.Context;
import android.util.DisplayMetrics;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Random;

import mm.sms.purchasesdk.fingerprint.IdentifyApp;
import mm.sms.purchasesdk.ui.ImageCache;

/**
 * Shared state of the SDK: the app's id and key, the request in progress and its Activity, the
 * values read from mmiap.xml, the order's SMS and the screen metrics the dialogs are laid out by.
 */
public final class SdkConfig {
	/**
	 * 0 initialize, 2 order; set by startRequest.
	 */
	public static int requestType = -1;
	/**
	 * Which result codes an SMS reports: 0 for the activation SMS of init, 2 for the order SMS.
	 */
	public static int channel = -1;
	public static float density = 1.0F;
	public static float scale = 1.0F;
	public static int screenWidth = 480;
	public static String smsSeed = "";
	public static String smsSalt = "";
	/**
	 * Address of the billing server that authorises an order (a setting).
	 */
	public static String authUrl = "http://localhost:8086/iap/auth";
	/**
	 * Number the SDK's SMS go to (a setting).
	 */
	public static String smsAddress = "10658000";

	private static boolean busy = false;
	private static Context context;
	private static String appId;
	private static String appKey;
	private static String payCode;
	private static String tradeId;
	private static String userData;
	private static String programId = "";
	private static String channelId = "";
	private static String channelCode;
	private static String deviceInfo;
	private static boolean envValid;
	private static boolean skipAuth;
	private static boolean billingFinished;
	private static int resultCode;
	private static String smsText;
	private static String smsPrice;

	public static Context getContext() {
		return context;
	}

	public static Context getActivity() {
		return context;
	}

	public static void setContext(Context ctx) {
		context = ctx;
	}

	/**
	 * One request at a time: false while another one has not ended.
	 */
	public static synchronized boolean startRequest(int type) {
		if (busy)
			return false;
		busy = true;
		requestType = type;
		channel = type;
		return true;
	}

	public static synchronized void endRequest() {
		busy = false;
	}

	/**
	 * Reads the screen metrics of the current Activity and forgets the last order's SMS.
	 */
	public static void prepareRequest() {
		DisplayMetrics dm = context.getResources().getDisplayMetrics();
		density = dm.density;
		scale = dm.density;
		screenWidth = dm.widthPixels;
		ImageCache.screenWidth = dm.widthPixels;
		smsText = null;
	}

	public static void prepareOrder() {
		ImageCache.initScaledImagePaths();
	}

	public static void setPayCode(String code) {
		payCode = code;
	}

	public static String getPayCode() {
		return payCode;
	}

	public static String createTradeId() {
		return new SimpleDateFormat("yyyyMMddHHmmss").format(new Date())
				+ String.format("%06d", new Random().nextInt(1000000));
	}

	public static void setTradeId(String id) {
		tradeId = id;
	}

	public static String getTradeId() {
		return tradeId;
	}

	public static void setUserData(String data) {
		userData = data;
	}

	public static String getUserData() {
		return userData;
	}

	public static void setAppInfo(String id, String key) {
		appId = id;
		appKey = key;
	}

	public static String getAppId() {
		return appId;
	}

	public static String getAppKey() {
		return appKey;
	}

	public static void setResultCode(int code) {
		resultCode = code;
	}

	public static void setBillingFinished(boolean finished) {
		billingFinished = finished;
	}

	public static void setEnvValid(boolean valid) {
		envValid = valid;
	}

	public static boolean isEnvValid() {
		return envValid;
	}

	/**
	 * The native library has identified the app.
	 */
	public static boolean isReady() {
		return IdentifyApp.getLastError() == 0;
	}

	public static boolean isActivated() {
		return false;
	}

	public static boolean isTestMode() {
		return false;
	}

	public static void setSkipAuth(boolean skip) {
		skipAuth = skip;
	}

	public static void setProgramId(String id) {
		programId = id == null ? "" : id;
	}

	public static void setChannel(String id) {
		channelId = id == null ? "" : id;
	}

	public static void setChannelCode(String code) {
		channelCode = code;
	}

	public static void setDeviceInfo(String info) {
		deviceInfo = info;
	}

	public static String getDeviceInfo() {
		return deviceInfo;
	}

	/**
	 * The program id from mmiap.xml.
	 */
	public static String getSubsId() {
		return programId;
	}

	/**
	 * The channel from mmiap.xml.
	 */
	public static String getSubChannelId() {
		return channelId;
	}

	public static String getSmsCheckKey() {
		return appKey;
	}

	public static String getSmsCheckData() {
		return channelCode;
	}

	public static String getTime() {
		return new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());
	}

	public static String getSmsKey() {
		return appKey;
	}

	public static String getSmsCode() {
		return appId;
	}

	public static String getSmsAddress() {
		return smsAddress;
	}

	/**
	 * Seconds an SMS may take before its send counts as timed out.
	 */
	public static int getTimeout() {
		return 30;
	}

	/**
	 * Keeps the order SMS that is being sent, for the record saveSMS makes once it has gone.
	 */
	public static void setOrderSms(String text, String price) {
		smsText = text;
		smsPrice = price;
	}

	public static boolean shouldSaveSms() {
		return smsText != null;
	}

	public static String getSmsText() {
		return smsText;
	}

	public static String getSmsDestination() {
		return smsAddress;
	}

	public static String getSmsPrice() {
		return smsPrice;
	}

	public static String getOrderId() {
		return tradeId;
	}

	public static String getSmsChannel() {
		return channelId;
	}
}
