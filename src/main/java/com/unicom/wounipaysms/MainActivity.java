/*
 * Demo screen that starts a payment. A tap on the pay button fills a Bundle with fixed order
 * fields and hands it to PayManager. The result comes back through the PayCallback methods, which
 * only log it. The query button gets this listener too, but onClick acts only on the pay button.
 */
package com.unicom.wounipaysms;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;

import com.unicom.wounipaysms.callback.PayCallback;

import java.text.SimpleDateFormat;
import java.util.Date;

public class MainActivity extends Activity implements View.OnClickListener,PayCallback {
	private Button payButton,queryButton;
	private String cpId = "YOUR_CP_ID";
	private final String channelId = "YOUR_CHANNEL_ID";
	private final String orderId = "YOUR_ORDER_ID";
	/**
	 * Formatted once when the activity is created, as 14 digits in year-to-second order, so every
	 * later tap sends the same start time.
	 */
	private final String startTime = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());
	private final String mobileNumber = "18612345678";
	private final String productId = "10000000";
	private final String itemCount = "1";
	private final int userType = 0;
	private final String payCode = "000000000000";
	private final String extraData = "";
	private final String serverUrl = "http://pay.example";	
	private static String logTag = "MainActivity";
	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);
		
		 payButton = (Button)findViewById(R.id.j_pay_button);
		 payButton.setOnClickListener(this);
		 
		 queryButton = (Button)findViewById(R.id.check_account);
		 queryButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		if (v == payButton) {
			// Must run before sendRequest, because it stores the context that sendRequest passes
			// on.
			PayManager.getInstance(this);
			// Reads the host from a system property and falls back to the loopback address.
			PayManager.setServerHost(System.getProperty("unicom.host", "127.0.0.1"));
			Bundle bundle = new Bundle();
			// The bundle keys must match the names the request reads, including the lowercase
			// productid.
			bundle.putString("cpId", cpId);
			bundle.putString("channelId", channelId);
			bundle.putString("cpOrderId", orderId);
			bundle.putString("startTime", startTime);
			bundle.putString("mobileNumber", mobileNumber);
			bundle.putString("productid", productId);
			bundle.putString("itemCount", itemCount);
			bundle.putInt("userType", userType);
			bundle.putString("consumeCode", payCode);
			bundle.putString("extraData", extraData);
			PayManager.sendRequest(bundle, this);
		}
	}

	@Override
	public void requestSuccessed(Object response) {
		Log.d(logTag, "reponse: "+response.toString());
	}

	@Override
	public void requestFailed(int innerCode, String message) {
		Log.d(logTag, "innercode: "+innerCode+" message: "+message);
	}
}
