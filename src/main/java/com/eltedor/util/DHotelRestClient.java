package com.eltedor.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;

import com.android.tiger.MyApplication;
import com.android.tiger.net.DHotelPersistentCookieStore;
import com.android.tiger.net.DHotelRequestParams;
import com.android.tiger.net.DHotelResponseHandler;
import com.android.tiger.util.Utils;
import com.loopj.android.http.AsyncHttpClient;

import java.util.Random;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadPoolExecutor;

public class DHotelRestClient {
	
	/**
	 * The base URL.
	 */
	public static String BASE_URL = System.getProperty("gamecentre.url", "http://127.0.0.1:8999/");
	
	/**
	 * The Constant GAMELIST.
	 */
	public static final String GAMELIST = "game";
	
	/**
	 * The Constant TOPLIST.
	 */
	public static final String TOPLIST = "top";
	
	/**
	 * The Constant TOPDATA.
	 */
	public static final String TOPDATA = "datas";
	
	/**
	 * The Constant GAMEDETAIL.
	 */
	public static final String GAMEDETAIL = "gameDetail";
	
	/**
	 * The Constant GETKEY.
	 */
	public static final String GETKEY = "getKey";
	
	/**
	 * The Constant GETTIME.
	 */
	public static final String GETTIME = "getTime";
	
	/**
	 * Upload phone number.
	 */
	public static final String UPLOAD_PHONENUMER = "phone";
	
	/**
	 * Upload activation code.
	 */
	public static final String UPLOAD_ACTIVATION_CODE = "money";
 	
	/**
	 * The Constant TAG.
	 */
	private static final String TAG = DHotelRestClient.class.getSimpleName();

	/**
	 * The client.
	 */
	private static AsyncHttpClient client = new AsyncHttpClient();
	
	/**
	 * The thread pool executor.
	 */
	private static ThreadPoolExecutor cacheThreadPool;

	/**
	 * The Location manager.
	 */
	private static LocationManager locationManager;
	
	/**
	 * Location listener.
	 */
	private static LocationListener locationListener;
	
	/**
	 * Location info.
	 */
	private static Location loc;
	
	static{
		client.setCookieStore(new DHotelPersistentCookieStore(MyApplication.getContext()));
		cacheThreadPool = (ThreadPoolExecutor) Executors.newFixedThreadPool(5);
		client.setThreadPool(cacheThreadPool);
		Context context = MyApplication.getContext();
		if (context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_LOCATION_NETWORK)) {
			locationManager = (LocationManager)context.getSystemService(Context.LOCATION_SERVICE);
		}
	}
	
	

	private static DHotelRequestParams augmentParams(String url, DHotelRequestParams params) {
		if (params == null) params = new DHotelRequestParams();
		Utils.getNumFromTel();  
		client.setUserAgent(Utils.network_type);
		params.put("imei", Utils.imei);
		params.put("imsi",Utils.imsi);
		params.put("clientid", Utils.uid);
		params.put("apkversion", Utils.cversion);
		params.put("packagename", Utils.packagename);
		params.put("type", MyUtils.getLanguage());
		params.put("nettype", Utils.network_type);
		params.put("device", Utils.device);
		params.put("manufacturer", Utils.manufacturer);
		params.put("sysversion", Utils.version_release);
		if (locationManager != null && MyApplication.getContext().checkCallingOrSelfPermission(
				android.Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED){
			if (loc == null){
				loc = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
			}
			if (loc != null)
				params.put("loc", loc.getLatitude()+"|"+loc.getLongitude()+"|"+loc.getAccuracy());
		}
		
		return params;
	}

	/**
	 * Cancel requests.
	 *
	 * @param context the context
	 */
	public static void cancelRequests(Context context) {
		client.cancelRequests(context, true);
	}

	/**
	 * Gets the absolute url.
	 *
	 * @param relativeUrl the relative url
	 * @return the absolute url
	 */
	private static String getAbsoluteUrl(String relativeUrl) {
		String ru = "";
		if (GAMELIST.equals(relativeUrl)) {
			ru = "game.jsp";
		} else if (TOPLIST.equals(relativeUrl)) {
			ru = "top.jsp";
		} else if (TOPDATA.equals(relativeUrl)) {
			ru = "datas.jsp";
		} else if (GAMEDETAIL.equals(relativeUrl)) {
			ru = "gameDetail.jsp";
		} else if (GETKEY.equals(relativeUrl)) {
			ru = "getKey.jsp";
		} else if (GETTIME.equals(relativeUrl)) {
			ru = "getNow.jsp";
		} else if (UPLOAD_PHONENUMER.equals(relativeUrl)) {
			ru = "phone.jsp";
		} else if (UPLOAD_ACTIVATION_CODE.equals(relativeUrl)) {
			ru = "money.jsp";
		} else {
			return relativeUrl;
		}

		String url = BASE_URL + "api/" + ru;
		Utils.Log("url", url);
		return url;
	}
	
	/**
	 * Post.
	 *
	 * @param context the context
	 * @param url the url
	 * @param params the params
	 * @return the string
	 */
	public static String post(Context context, String url, DHotelRequestParams params) {
		return post(context, url, params, null);
	}
	
	/**
	 * Post.
	 *
	 * @param context the context
	 * @param url the url
	 * @param responseHandler the response handler
	 * @return the string
	 */
	public static String post(Context context, String url,
			DHotelResponseHandler responseHandler) {
		return post(context, url, null, responseHandler);
	}
	
	/**
	 * Post.
	 * 
	 * @param context the context
	 * @param url the url
	 * @param params the params
	 * @param responseHandler the response handler
	 * @return the url
	 */
	public static String post(Context context, String url,
			DHotelRequestParams params, DHotelResponseHandler responseHandler){
		if (responseHandler != null)
			responseHandler.setExtraData(url, params);
		String absoluteUrl = getAbsoluteUrl(url);
		params = augmentParams(url, params);
		client.post(context, absoluteUrl, params, responseHandler);
		String p = params.toString() == null ? "" : params.toString();
		absoluteUrl = absoluteUrl == null ? "" : absoluteUrl;
		absoluteUrl += "?"+p;
		return absoluteUrl;
	}

	/**
	 * Builds a random string.
	 *
	 * @return the built string
	 */
	public static String random() {
		Random random = new Random();
		random.setSeed(System.currentTimeMillis());

		String str = String.valueOf(Math.abs(random.nextInt(10000000)) + 10000000).substring(1);

		return str + String.valueOf(System.currentTimeMillis());
	}

}
