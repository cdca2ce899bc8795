package com.unicom.wounipaysms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.os.Looper;
import android.telephony.SmsManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.unicom.wounipaysms.callback.PayCallback;
import com.unicom.wounipaysms.dialog.PriceConfirmDialog;
import com.unicom.wounipaysms.dialog.ResultDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSmsManager;

import standin.DkBillingServer;
import unicom.UnicomPayServer;

@RunWith(RobolectricTestRunner.class)
public class PayManagerTest {
	private Object paid;
	private Integer failedCode;
	private DkBillingServer billing;

	@Before
	public void pay() throws Exception {
		billing = DkBillingServer.start(); // the price of each code of its channel table
		UnicomPayServer.start(billing);
		Activity activity = Robolectric.setupActivity(Activity.class);
		PayManager.getInstance(activity);
		PayManager.setServerHost(UnicomPayServer.HOST);
		Bundle bundle = new Bundle();
		bundle.putString("cpId", "cp1");
		bundle.putString("cpOrderId", "order42");
		bundle.putString("consumeCode", "DK2");
		bundle.putString("subject", "金币");
		bundle.putString("productid", "10655");
		PayManager.sendRequest(bundle, new PayCallback() {
			public void requestSuccessed(Object response) {
				paid = response;
			}

			public void requestFailed(int innerCode, String message) {
				failedCode = innerCode;
			}
		});
	}

	@After
	public void stopBilling() {
		billing.stop();
	}

	private static Dialog await(Class<? extends Dialog> type) throws InterruptedException {
		for (int i = 0; i < 500; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Dialog dialog = ShadowDialog.getLatestDialog();
			if (type.isInstance(dialog) && dialog.isShowing()) {
				return dialog;
			}
			Thread.sleep(10);
		}
		fail("no " + type.getSimpleName());
		return null;
	}

	private static String texts(View view) {
		String text = view instanceof TextView ? ((TextView) view).getText() + "|" : "";
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			text += texts(((ViewGroup) view).getChildAt(i));
		}
		return text;
	}

	private static void click(Dialog dialog, String label) {
		View view = dialog.getWindow().getDecorView();
		for (View button : view.getTouchables()) {
			if (button instanceof TextView && label.equals(((TextView) button).getText().toString())) {
				button.performClick();
				return;
			}
		}
		fail("no button " + label);
	}

	@Test
	public void unpaidOrderShowsPriceSendsSmsAndReportsFailure() throws Exception {
		Dialog confirm = await(PriceConfirmDialog.class);
		assertTrue(texts(confirm.getWindow().getDecorView()), texts(confirm.getWindow().getDecorView()).contains("价格：2.0元"));
		click(confirm, "确  定");
		ShadowSmsManager.TextSmsParams sms = shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams();
		assertEquals("10655", sms.getDestinationAddress());
		assertEquals("00000DK2order42", sms.getText());
		Dialog result = await(ResultDialog.class);
		assertTrue(texts(result.getWindow().getDecorView()).contains("失败"));
		assertNull(failedCode);
		click(result, "返回应用");
		assertEquals(Integer.valueOf(1), failedCode);
		assertNull(paid);
	}

	@Test
	public void paidOrderReportsSuccess() throws Exception {
		UnicomPayServer.markPaid();
		click(await(PriceConfirmDialog.class), "确  定");
		click(await(ResultDialog.class), "返回应用");
		assertNotNull(paid);
		assertNull(failedCode);
	}

	@Test
	public void cancelReportsCancel() throws Exception {
		click(await(PriceConfirmDialog.class), "取 消");
		assertEquals(Integer.valueOf(-1), failedCode);
	}
}
