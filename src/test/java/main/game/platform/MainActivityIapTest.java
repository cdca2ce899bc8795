package main.game.platform;

import static mm.sms.purchasesdk.PurchaseSdkTest.resetSdk;
import static mm.sms.purchasesdk.PurchaseSdkTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.telephony.SmsManager;
import android.telephony.TelephonyManager;

import app.game.Config;
import device.Device;
import game.level.GunConfig;

import mm.sms.purchasesdk.PurchaseSdk;
import mm.sms.purchasesdk.fingerprint.ShadowIdentifyApp;
import mm.sms.purchasesdk.util.SdkConfig;
import mm.sms.purchasesdk.verify.AuthServerStandIn;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityIapTest {
	private AuthServerStandIn server;

	@After
	public void tearDown() throws Exception {
		server.stop();
		resetSdk();
	}

	@Test
	public void anSmsOrderFromTheGameUnlocksIt() throws Exception {
		server = new AuthServerStandIn();
		SdkConfig.authUrl = server.url();
		Context app = RuntimeEnvironment.getApplication();
		shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setSimOperator("46000");
		Config.rifleStageUnlocked = false;
		Device device = Device.launch(MainActivity.class);
		device.frames(60);
		assertEquals("初始化：" + PurchaseSdk.getErrorMessage(1105), ShadowLog.getLogsForTag("IAPListener").get(0).msg);

		ShadowIdentifyApp.identify();
		server.authorise("30000800000001", "Rifle stage", "600");
		device.smsService();
		new DelayedCallRunnable("30000800000001").run();
		waitFor(() -> {
			device.frames(1); // the phone reports each text sent
			return device.describe().contains("确 认 支 付");
		});
		device.click("确 认 支 付");
		waitFor(() -> {
			device.frames(1);
			return device.describe().contains("支付请求发送成功");
		});
		String order = shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams().getText();
		assertTrue(order, order.contains("30000800000001") && order.contains("600"));
		device.click("确 定");
		waitFor(() -> Config.rifleStageUnlocked && GunConfig.rifleUnlocked[0]);
	}
}
