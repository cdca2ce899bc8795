package com.unicom.wounipaysms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.Button;

import com.unicom.wounipaysms.dialog.ResultDialog;

import device.Device;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import standin.DkBillingServer;
import unicom.UnicomPayServer;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	private DkBillingServer billing;

	@After
	public void stopBilling() {
		billing.stop();
	}

	@Test
	public void payAsksTheServerForItsCodesPriceAndLogsTheFailure() throws Exception {
		billing = DkBillingServer.start();
		UnicomPayServer.start(billing);
		Device device = Device.launch(MainActivity.class);
		assertEquals("查询", ((Button) device.activity().findViewById(R.id.check_account)).getText().toString());
		assertTrue(device.click("支付"));
		for (int i = 0; i < 200 && !(device.dialog() instanceof ResultDialog); i++) {
			device.frames(1);
			Thread.sleep(10);
		}
		assertTrue(device.describe(), device.describe().contains("金额查询失败"));
		assertTrue(device.click("返回应用"));
		assertEquals("innercode: 2 message: 金额查询失败", ShadowLog.getLogsForTag("MainActivity").get(0).msg);
	}
}
