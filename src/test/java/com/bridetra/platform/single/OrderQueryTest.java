package com.bridetra.platform.single;

import static org.junit.Assert.assertEquals;

import com.bridetra.platform.single.callback.DKQueryOrderStatusCallBack;
import com.bridetra.platform.single.channelamount.DatabaseHelper;
import com.bridetra.platform.single.channelamount.OrderDatabase;
import com.bridetra.platform.single.data.PlayRecord;
import com.bridetra.platform.single.item.DKOrderPayChannelData;
import com.bridetra.platform.single.item.DKOrderStatus;
import com.bridetra.platform.single.payment.PayOrder;
import com.bridetra.platform.single.payment.query.OrderQueryTask;
import com.bridetra.platform.single.query.OrderStatusQuery;
import com.bridetra.platform.single.queue.CircularQueue;
import com.bridetra.platform.single.recommend.RecommendStats;
import com.bridetra.platform.single.task.OrderQueryThread;
import com.bridetra.platform.single.util.DateUtil;
import com.bridetra.platform.single.util.UdidHelper;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.DkBillingServer;

/** Order bookkeeping and the order queries against the billing stand-in. */
@RunWith(RobolectricTestRunner.class)
public class OrderQueryTest extends PlatformTestBase {

    private PayOrder order(String id, String channel, String product) {
        PayOrder o = new PayOrder(activity);
        o.setOrderId(id);
        o.setChannel(channel);
        o.setProductId(product);
        o.setPrice("2");
        o.setStatus("0");
        o.startTime = System.currentTimeMillis();
        o.isRecorded();
        return o;
    }

    @Test
    public void statusQueryAnswersUnpaidUnlessMarkedPaidAndFailsWithoutServer() throws Exception {
        final List<Object> got = new ArrayList<Object>();
        DKQueryOrderStatusCallBack cb = new DKQueryOrderStatusCallBack() {
            public void getDKOrderStatusSuccess(DKOrderStatus status) {
                got.add(status);
            }

            public void getDKOrderStatusFail() {
                got.add("fail");
            }
        };
        server.markPaid("P1");
        for (String id : new String[] { "U1", "P1" }) {
            OrderStatusQuery.getInstance().setQueryParams(id, DKOrderPayChannelData.DK_ORDER_CHANNEL_ALIPAY, cb);
            OrderStatusQuery.getInstance().start(activity);
            waitFor(() -> got.size() == (id.equals("U1") ? 1 : 2));
        }
        server.stop();
        OrderStatusQuery.getInstance().start(activity);
        waitFor(() -> got.size() == 3);
        assertEquals("[DK_ORDER_STATUS_UNKNOWN, DK_ORDER_STATUS_SUCCESS, fail]", got.toString());
    }

    @Test
    public void startReconcilesUnfinishedOrders() throws Exception {
        order("A1", "alipay", "128");
        order("A2", "alipay", "129");
        server.markPaid("A1");
        DKPlatform.getInstance().onStart(activity);
        waitFor(() -> server.count(4) == 2 && events.contains("paid A1 128 2"));
        waitFor(() -> OrderDatabase.getInstance(activity).queryNonConsumerOrders().size() == 1);
        assertEquals("A2", ((PayOrder) OrderDatabase.getInstance(activity).queryNonConsumerOrders().get(0)).orderId);
    }

    @Test
    public void startQueriesTheNextOrderWhenOneQueryFails() throws Exception {
        order("A1", "alipay", "128");
        order("A2", "alipay", "129");
        server.stop();
        new OrderQueryTask().execute(OrderDatabase.getInstance(activity).queryNonConsumerOrders(), activity).get();
        server = DkBillingServer.start();
        server.markPaid("A2");
        waitFor(() -> events.contains("paid A2 129 2"));
    }

    @Test
    public void serverErrorOnTheLastQueryFailsThePayment() throws Exception {
        PayOrder o = order("Q2", "mm", "129");
        o.startTime = 0;
        server.failTag = 4;
        CircularQueue.getInstance().push(o);
        new Thread(new OrderQueryThread(activity)).start();
        waitFor(() -> events.contains("failed Q2"));
    }

    @Test
    public void pendingOrderIsPolledUntilPaid() throws Exception {
        PayOrder o = order("Q1", "mm", "129");
        server.markPaid("Q1");
        CircularQueue.getInstance().push(o);
        Thread poll = new Thread(new OrderQueryThread(activity));
        poll.start();
        waitFor(() -> events.contains("success Q1 129") && !poll.isAlive());
        assertEquals("3", o.status);
    }

    @Test
    public void queueKeepsOrderWhenItGrows() {
        CircularQueue q = new CircularQueue();
        PayOrder a = new PayOrder(activity), b = new PayOrder(activity), c = new PayOrder(activity);
        q.push(a);
        q.push(b);
        q.push(c);
        assertEquals(a, q.pop());
        assertEquals(b, q.pop());
        assertEquals(c, q.pop());
    }

    @Test
    public void recommendationStatisticsAreSent() throws Exception {
        RecommendStats.getInstance().reportRecommend("R1", "2", PHONE, 1);
        waitFor(() -> server.count(101) == 1);
        assertEquals("R1", server.requests.get(0).getString("statistics_id"));
    }

    @Test
    public void dailyCountsAndMoneyAddUpAndAreKeptAcrossRestart() throws Exception {
        String today = DateUtil.getToday();
        String udid = UdidHelper.getUdid(activity);
        for (int i = 0; i < 2; i++) {
            OrderDatabase.getInstance(activity).incrementPayNumberWithItem(today, "cu", "cuhj", "6");
            OrderDatabase.getInstance(activity).updateUdidPayMoney(today, "cu", 6, false);
        }
        restart("channelamount.OrderDatabase");
        OrderDatabase db = OrderDatabase.getInstance(activity);
        assertEquals(2, db.queryPayNumber(today, "cu", "cuhj", 6));
        assertEquals(12, db.queryPayMoneyUdid(today, "cu", udid));
        db.updateUdidPayMoney(today + " 10:00:00", "cu", 5, true);
        assertEquals(5, db.queryPayMoneyUdid(today, "cu", udid));
    }

    @Test
    public void smsCountOfOneChannelLeavesItsOtherBillingItems() {
        String today = DateUtil.getToday();
        OrderDatabase db = OrderDatabase.getInstance(activity);
        db.incrementPayNumberWithItem(today, "cu", "cuhj", "6");
        for (int i = 0; i < 3; i++) {
            db.incrementPayNumberWithItem(today, "cu", "cuhj", "2");
        }
        db.incrementPayNumber(today, "cu", "cuhj");
        assertEquals(2, db.queryPayNumber(today, "cu", "cuhj", 6));
        assertEquals(3, db.queryPayNumber(today, "cu", "cuhj", 2));
    }

    @Test
    public void countsWorkAfterUpgradeFromFirstVersion() {
        new DatabaseHelper(activity, DatabaseHelper.DB_NAME, null, 1).getWritableDatabase().close();
        OrderDatabase.getInstance(activity).incrementPayNumberWithItem(DateUtil.getToday(), "cu", "cuhj", "6");
        assertEquals(1, OrderDatabase.getInstance(activity).queryPayNumber(DateUtil.getToday(), "cu", "cuhj", 6));
    }

    @Test
    public void paidSmsOrdersOfTodayAreCounted() {
        order("S1", "cuhj", "129");
        order("S2", "alipay", "129");
        OrderDatabase.getInstance(activity).updateOrderStatusById("S1", "3");
        OrderDatabase.getInstance(activity).updateOrderStatusById("S2", "3");
        assertEquals(1, OrderDatabase.getInstance(activity).countTodayOrders());
    }

    @Test
    public void playTimeAndPaidOrderLookupsFromTwoThreadsAllTakeEffect() throws Exception {
        OrderDatabase db = OrderDatabase.getInstance(activity);
        order("N1", "alipay", "127");
        db.updateOrderStatusById("N1", "3");
        Thread t = new Thread(() -> {
            for (int i = 0; i < 100; i++) {
                db.accumulateOnlineDuration("2000-01-01", "1", "v", "1");
            }
        });
        t.start();
        int missed = 0;
        while (t.isAlive()) {
            missed += db.queryPaidOrder("127") == null ? 1 : 0;
        }
        assertEquals(0, missed);
        assertEquals("100", ((PlayRecord) db.getUnuploadedGameOnline().get(0)).getDuration());
    }
}
