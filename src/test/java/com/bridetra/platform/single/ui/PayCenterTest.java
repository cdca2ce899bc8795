package com.bridetra.platform.single.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.telephony.SmsManager;
import android.view.View;

import com.bridetra.platform.single.DKPlatform;
import com.bridetra.platform.single.PlatformTestBase;
import com.bridetra.platform.single.channelamount.ChannelAmountStore;
import com.bridetra.platform.single.channelamount.OrderDatabase;
import com.bridetra.platform.single.util.DateUtil;
import com.bridetra.platform.single.item.PaymentItem;
import com.bridetra.platform.single.query.SmsChannel;
import com.bridetra.platform.single.sms.PaymentFactory;
import com.bridetra.platform.single.sms.PaymentType;
import com.bridetra.platform.single.util.ResUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import unicom.UnicomPayServer;

/** The pay center opened by the game with a PaymentItem, on a Unicom SIM, and its routes. */
@RunWith(RobolectricTestRunner.class)
public class PayCenterTest extends PlatformTestBase {
    DKPayCenterActivity center;

    @Before
    public void openPayCenter() throws Exception {
        DKPlatform.getInstance().onStart(activity);
        waitFor(() -> !ChannelAmountStore.getInstance(activity).queryByAmount(6).isEmpty()
                && DKPlatform.getInstance().isLogin());
        Intent intent = new Intent(activity, DKPayCenterActivity.class).putExtra("cp_to_bridetra_data",
                new PaymentItem("129", "金币", 6, Boolean.TRUE));
        center = Robolectric.buildActivity(DKPayCenterActivity.class, intent).setup().get();
        events.clear();
    }

    private View view(String name) {
        return center.findViewById(ResUtil.getViewId(center, name));
    }

    @Test
    public void unicomSimSeesOnlyTheUnicomButton() {
        assertEquals(View.VISIBLE, view("btnPaymentByLiantong").getVisibility());
        assertEquals(View.GONE, view("btnPaymentByYidong").getVisibility());
        assertEquals(View.GONE, view("btnPaymentByDianxin").getVisibility());
    }

    @Test
    public void deviceAtItsDailyLimitIsOfferedOnlyOtherChannels() {
        OrderDatabase.getInstance(activity).updateUdidPayMoney(DateUtil.getToday(), "cu", 50, false);
        center = Robolectric.buildActivity(DKPayCenterActivity.class, center.getIntent()).setup().get();
        assertEquals(null, view("btnPaymentByLiantong"));
        assertEquals(View.VISIBLE, view("btnAlipay").getVisibility());
    }

    @Test
    public void closeCancelsThePayment() {
        view("ivBtnClose").performClick();
        assertEquals("[canceled 129]", events.toString());
        assertTrue(center.isFinishing());
    }

    @Test
    public void smsPaymentEndsAsTheServerAnswers() throws Exception {
        view("btnPaymentByLiantong").performClick();
        String text = shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams().getText();
        assertTrue(text, text.startsWith("DK6"));
        waitFor(() -> server.orders.size() == 1);
        String orderId = server.orders.keySet().iterator().next();
        server.markPaid(orderId);
        for (int i = 0; i < 40 && events.isEmpty(); i++) {
            waitFor(() -> true);
            Thread.sleep(1000);
        }
        assertEquals("[success " + orderId + " 129]", events.toString());
    }

    @Test
    public void sentSmsIsCountedReportedAndPaid() throws Exception {
        view("btnPaymentByLiantong").performClick();
        String orderId = center.payOrder.orderId;
        center.sendOrderedBroadcast(new Intent("com.bridetra.sms.send").setPackage(center.getPackageName())
                .putExtra("orderid", orderId), null, null, null, Activity.RESULT_OK, null, null);
        waitFor(() -> server.count(3) == 2);
        assertEquals("[success " + orderId + " 129]", events.toString());
        OrderDatabase db = OrderDatabase.getInstance(activity);
        assertEquals(1, db.queryPayNumber(DateUtil.getToday(), "cu", "cuhj", 6));
        assertEquals(6, db.queryPayMoneyUdid(DateUtil.getToday(), "cu", com.bridetra.platform.single.util.UdidHelper.getUdid(activity)));
        assertTrue(center.isFinishing());
    }

    @Test
    public void unpaidSmsPaymentFailsAfterTheTimeoutQuery() throws Exception {
        view("btnPaymentByLiantong").performClick();
        for (int i = 0; i < 40 && events.isEmpty(); i++) {
            waitFor(() -> true);
            Thread.sleep(1000);
        }
        String orderId = server.orders.keySet().iterator().next();
        assertEquals("[failed " + orderId + "]", events.toString());
    }

    @Test
    public void alipayWithoutTheHiddenMerchantKeyFailsToSign() throws Exception {
        view("btnOtherPayment").performClick();
        view("btnAlipay").performClick();
        waitFor(() -> "支付服务调用失败".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, server.count(3));
    }

    @Test
    public void cardRechargeUnpaidReturnsFailure() throws Exception {
        view("btnOtherPayment").performClick();
        view("btnPaymentOtherYeePay").performClick();
        Intent started = shadowOf(center).getNextStartedActivityForResult().intent;
        YeePaymentCenterActivity card = Robolectric.buildActivity(YeePaymentCenterActivity.class, started).setup().get();
        ((EditText) card.findViewById(ResUtil.getViewId(card, "etCardNumber"))).setText("1234567890");
        ((EditText) card.findViewById(ResUtil.getViewId(card, "etCardPassword"))).setText("0987654321");
        card.findViewById(ResUtil.getViewId(card, "btnRecharge")).performClick();
        waitFor(() -> card.isFinishing());
        shadowOf(center).receiveResult(started, Activity.RESULT_OK, shadowOf(card).getResultIntent());
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
        assertEquals(1, server.count(5));
    }

    @Test
    public void huafubaoUnpaidEndsInFailure() throws Exception {
        center.payOrder.setOrderId("G000000000000001");
        center.payOrder.setChannel("hfb");
        PaymentFactory.create(PaymentType.HuafubaoPayment).submit(center, center.payOrder, "DK6", Boolean.TRUE);
        waitFor(() -> !events.isEmpty());
        assertEquals("[failed G000000000000001]", events.toString());
        assertEquals("hfb", server.orders.get("G000000000000001").getString("paychannel"));
    }

    private void clickInDialog(String label) throws Exception {
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().getWindow().getDecorView().getTouchables().stream()
                        .anyMatch(v -> v instanceof android.widget.TextView
                                && label.equals(((android.widget.TextView) v).getText().toString())));
        for (View v : ShadowDialog.getLatestDialog().getWindow().getDecorView().getTouchables()) {
            if (v instanceof android.widget.TextView && label.equals(((android.widget.TextView) v).getText().toString())) {
                v.performClick();
                return;
            }
        }
    }

    @Test
    public void unicomWoPaidReportsSuccess() throws Exception {
        UnicomPayServer.start(server);
        UnicomPayServer.markPaid();
        center.payOrder.setChannel("cu_wo");
        SmsChannel wo = new SmsChannel();
        wo.setCode("DK6");
        wo.setDest("10655");
        wo.setSubject("金币");
        PaymentFactory.create(PaymentType.CUWoPayment).submit(center, wo, center.payOrder);
        clickInDialog("确  定");
        clickInDialog("返回应用");
        assertEquals("[success " + center.payOrder.orderId + " 129]", events.toString());
    }
}
