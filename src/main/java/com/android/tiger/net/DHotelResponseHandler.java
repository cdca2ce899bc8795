/*
 * Adds cached-response delivery, response caching, loading indicators and error reporting to
 * loopj's JSON response handling. sendCacheResponseMessage posts a RESPONSE_CACHE message, which
 * handleMessage routes to onCacheSuccess, or to onCacheFailure when the JSON is null. When
 * setCacheable(true) was called, onSuccess stores the raw body in RequestCache. setExtraData must
 * be called before the request: it records the URL and params and keeps the handler in inFlight
 * until onFinish removes it. onStart and onFinish raise and lower the action bar's loading count,
 * and onFinish also dismisses any loading dialog.
 */
package com.android.tiger.net;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Message;
import android.text.format.Time;
import android.widget.Toast;

import com.android.tiger.MyApplication;
import com.android.tiger.util.RequestCache;
import com.android.tiger.util.Utils;
import com.android.tiger.view.ActionBarView;
import com.loopj.android.airbrake.AirbrakeNotifier;
import com.loopj.android.http.JsonHttpResponseHandler;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

import org.apache.http.Header;
import org.apache.http.client.ClientProtocolException;
import org.json.JSONException;
import org.json.JSONObject;

public class DHotelResponseHandler extends JsonHttpResponseHandler {

	private static final int RESPONSE_CACHE = 23;
    /**
     * Set to the device's clock once, at class load; nothing in this class updates it later.
     */
    public static Time serverTimeNow = null;

    static {
        serverTimeNow = new Time();
        serverTimeNow.setToNow();
    }

    private DHotelRequestParams params;
    /**
     * Only stored and returned through the getter; stays -1 until setMaxCacheAge is called.
     */
    private int maxCacheAge =-1;
    private boolean cacheable = false;
    private String url;
    private ProgressDialog loadingDialog;
    private boolean notifyOnError = true;
    private static Toast toast = null;
    /**
     * loopj 1.4.4 reaches a handler only through a weak reference, so handlers of requests in
     * flight are held here from setExtraData until onFinish.
     */
    private static final Set<DHotelResponseHandler> inFlight =
            Collections.synchronizedSet(new HashSet<DHotelResponseHandler>());

	public DHotelResponseHandler() {
		super();
	}

	public int getMaxCacheAge() {
        return maxCacheAge;
    }

    @Override public void handleMessage(Message msg) {
        try {
            if (msg.what == RESPONSE_CACHE) {
                if (msg.obj == null)
                    onCacheFailure();
                else
                    onCacheSuccess((JSONObject) msg.obj);
            }
            // Every message, including the cache message handled above, still reaches the
            // superclass.
            super.handleMessage(msg);
        } catch (Throwable e) {
        	String paramsText = "null";
			if (params != null)
				paramsText = params.toString();
			HashMap metaData = new HashMap();
			metaData.put("http_client_url", url);
			metaData.put("http_client_params", paramsText);
			AirbrakeNotifier.notify(e, metaData);
            showErrorMessage("网络或服务器故障，请稍后重试。");
            // In dev builds the exception is rethrown so the crash shows up.
            if (Utils.isDev())
                throw new RuntimeException(e);
        }
    }

    public void onCacheFailure() {
    }

    public void onCacheSuccess(JSONObject json) {
    }

    @Override public void onFailure(Throwable error) {
        // In dev builds a ClientProtocolException is rethrown instead of being shown.
        if (Utils.isDev()) {
            if (error instanceof ClientProtocolException) {
                throw new RuntimeException(error);
            }
        }
        if (notifyOnError) {
            error.printStackTrace();
            showErrorMessage("No internet connection");
        }
    }

    @Override public void onFinish() {
        ActionBarView.decrementLoadingCount();
        // Removing the handler lets it be garbage-collected once the request is over.
        inFlight.remove(this);
        if (loadingDialog != null)
            try {
                loadingDialog.dismiss();
            } catch (Throwable e) {
            }
    }

    @Override public void onStart() {
        ActionBarView.incrementLoadingCount();
    }

    @Override public Object parseResponse(String response) throws JSONException {
        return super.parseResponse(response);
    }

    public void sendCacheResponseMessage(final JSONObject response) {
        sendMessage(obtainMessage(RESPONSE_CACHE, response));
    }

    @Override public void onSuccess(int statusCode, Header[] headers, String responseBody) {
        if (cacheable) {
        	// Without params the key is empty, so the URL alone identifies the entry.
        	String cacheKey = "";
			if (params != null)
				cacheKey = params.getCacheKey();
            RequestCache.instance().insert(url, cacheKey, responseBody);
        }
        // The body is cached before the superclass parses it, so it is kept even if parsing later
        // fails.
        super.onSuccess(statusCode, headers, responseBody);
    }

    public void setCacheable(Boolean cacheable) {
        this.cacheable = cacheable;
    }

    public void setExtraData(final String url, final DHotelRequestParams params) {
        this.params = params;
        this.url = url;
        // The set uses default identity equality, so each handler is held once.
        inFlight.add(this);
    }

    public DHotelResponseHandler setLoadingText(Context context, String msg) {
        try {
            // Shows an indeterminate, cancelable dialog with no title. If show throws, the field
            // keeps its previous value.
            loadingDialog = ProgressDialog.show(context, "", msg, true, true);
        } catch (Throwable e) {
        }
        return this;
    }

    public DHotelResponseHandler setMaxCacheAge(int maxcache) {
        maxCacheAge = maxcache;
        return this;
    }

    public DHotelResponseHandler setNotifyOnError(boolean notify) {
        notifyOnError = notify;
        return this;
    }

    /**
     * Uses one static toast built once from the application context. Cancelling it and resetting
     * its text makes a new message replace the one on screen rather than queue behind it.
     */
    protected void showErrorMessage(String message) {
        if (notifyOnError) {
            try {
                if (toast == null)
                    toast = Toast.makeText(MyApplication.getContext(), message,
                            Toast.LENGTH_LONG);
                toast.cancel();
                toast.setText(message);
                toast.show();
            } catch (Throwable e) {
            }
        }
    }
}
