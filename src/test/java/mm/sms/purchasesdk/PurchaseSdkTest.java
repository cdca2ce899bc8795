package mm.sms.purchasesdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSmsManager;

import android.telephony.SmsManager;

import mm.sms.purchasesdk.fingerprint.ShadowIdentifyApp;
import mm.sms.purchasesdk.sms.SendTimer;
import mm.sms.purchasesdk.util.SdkConfig;
import mm.sms.purchasesdk.verify.AuthServerStandIn;

@RunWith(RobolectricTestRunner.class)
public class PurchaseSdkTest {
	private Activity activity;
	private AuthServerStandIn server;
	private volatile Integer initCode;
	private volatile Integer billingCode;
	private volatile HashMap extras;
	private final OnPurchaseListener listener = new OnPurchaseListener() {
		public void onInitFinish(int code) {
			initCode = code;
		}

		public void onBillingFinish(int code, HashMap e) {
			extras = e;
			billingCode = code;
		}
	};

	@Before
	public void setUp() throws Exception {
		activity = Robolectric.buildActivity(Activity.class).setup().get();
		shadowOf((TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE)).setSimOperator("46000");
		server = new AuthServerStandIn();
		SdkConfig.authUrl = server.url();
		PurchaseSdk.setAppInfo("300008000000", "APPKEY0000000000");
	}

	@After
	public void tearDown() throws Exception {
		server.stop();
		resetSdk();
	}

	/**
	 * Back to a phone whose SMS purchase library refuses, with no request in progress.
	 */
	public static void resetSdk() throws Exception {
		ShadowIdentifyApp.reset();
		SdkConfig.endRequest();
		Field checked = PurchaseInternal.class.getDeclaredField("isCheckedEnv");
		checked.setAccessible(true);
		checked.set(null, false);
	}

	@Test
	public void initIsRefusedUntilTheLibraryIdentifiesTheApp() throws Exception {
		PurchaseSdk.getInstance().initialize(activity, listener);
		assertEquals(Integer.valueOf(1105), initCode);

		ShadowIdentifyApp.identify();
		PurchaseSdk.getInstance().initialize(activity, listener);
		sentSms(activity, true);
		waitFor(() -> initCode == 1000);
	}

	@Test
	public void refusedOrdersEndInTheFailureDialog() throws Exception {
		ShadowIdentifyApp.identify();
		PurchaseSdk.getInstance().requestOrder(activity, "30000800000002", listener);
		sentSms(activity, true);
		waitFor(() -> text(ShadowDialog.getLatestDialog(), ReturnCodes.getMessage(1203)) != null);
		text(ShadowDialog.getLatestDialog(), "确 定").performClick();
		waitFor(() -> billingCode != null);
		assertEquals(Integer.valueOf(1203), billingCode);
		assertNull(extras);

		billingCode = null;
		server.authorise("30000800000002", "Coins", "200");
		shadowOf((TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE)).setSimOperator("46001");
		PurchaseSdk.getInstance().requestOrder(activity, "30000800000002", listener);
		sentSms(activity, true);
		waitFor(() -> text(ShadowDialog.getLatestDialog(), ReturnCodes.getMessage(1100)) != null);
		text(ShadowDialog.getLatestDialog(), "确 定").performClick();
		waitFor(() -> billingCode != null);
		assertEquals(Integer.valueOf(1100), billingCode);

		billingCode = null;
		shadowOf((TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE)).setSimOperator("46000");
		PurchaseSdk.getInstance().requestOrder(activity, "30000800000002", listener);
		sentSms(activity, true);
		waitFor(() -> text(ShadowDialog.getLatestDialog(), "确 认 支 付") != null);
		text(ShadowDialog.getLatestDialog(), "确 认 支 付").performClick();
		sentSms(activity, false);
		waitFor(() -> text(ShadowDialog.getLatestDialog(), ReturnCodes.getMessage(1213)) != null);
		text(ShadowDialog.getLatestDialog(), "确 定").performClick();
		waitFor(() -> billingCode != null);
		assertEquals(Integer.valueOf(1213), billingCode);
		assertTrue(extras.isEmpty());
	}

	/** A text the phone can't send ends the request at once; one confirmed in the timer's last second is no timeout. */
	@Test
	public void unsentTextFailsAtOnceAndALateConfirmationIsNoTimeout() throws Exception {
		ShadowIdentifyApp.identify();
		SdkConfig.smsAddress = ""; // no address: the phone refuses the text
		try {
			PurchaseSdk.getInstance().initialize(activity, listener);
			waitFor(() -> initCode != null);
		} finally {
			SdkConfig.smsAddress = "10658000";
		}
		assertTrue(initCode != 1000);

		Handler handler = new Handler(Looper.getMainLooper());
		SendTimer timer = new SendTimer(1, handler.obtainMessage(7));
		timer.start();
		Thread.sleep(300);
		SendTimer.setFinished(true); // the sent broadcast, within the last second
		timer.join();
		assertFalse(handler.hasMessages(7));
	}

	private static ShadowSmsManager.TextSmsParams sms() {
		return shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams();
	}

	private static ShadowSmsManager.TextSmsParams answered;

	/**
	 * The phone's answer to the next SMS sent: sent, or failed.
	 */
	public static String sentSms(Context context, boolean ok) throws Exception {
		waitFor(() -> sms() != null && sms() != answered);
		answered = sms();
		sms().getSentIntent().send(context, ok ? Activity.RESULT_OK : SmsManager.RESULT_ERROR_GENERIC_FAILURE, null);
		shadowOf(Looper.getMainLooper()).idle();
		return sms().getText();
	}

	private static TextView text(Dialog dialog, String text) {
		return dialog == null ? null : find(dialog.getWindow().getDecorView(), text);
	}

	private static TextView find(View view, String text) {
		if (view instanceof TextView && text.equals(((TextView) view).getText().toString()))
			return (TextView) view;
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				TextView found = find(((ViewGroup) view).getChildAt(i), text);
				if (found != null)
					return found;
			}
		return null;
	}

	public static void waitFor(Callable<Boolean> done) throws Exception {
		for (int i = 0; i < 200 && !done.call(); i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(50);
		}
		assertTrue(done.call());
	}
}
