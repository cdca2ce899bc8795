package com.bridetra.platform.single;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.telephony.TelephonyManager;

import com.bridetra.platform.single.callback.DKInitializedCallBack;
import com.bridetra.platform.single.callback.DKPlatformSettings;
import com.bridetra.platform.single.item.DKOrderInfoData;
import com.bridetra.platform.single.listener.DKPaymentResultListener;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;

import standin.DkBillingServer;

/** A started billing stand-in, a Unicom SIM with a line number, and the platform initialised with recording listeners. */
public abstract class PlatformTestBase {
    public static final String PHONE = "13000000000";
    protected DkBillingServer server;
    protected Activity activity;
    protected final List<String> events = new ArrayList<String>();

    @Before
    public void setUpPlatform() throws Exception {
        for (String c : new String[] { "DKPlatform", "core.DKPlatformImpl", "channelamount.OrderDatabase",
                "channelamount.ChannelAmountStore", "net.HttpClient", "protocol.RequestBuilder", "queue.CircularQueue",
                "query.NonConsumerQuery", "query.PayChannelQuery", "query.AvailablePayChannelQuery",
                "query.GameRecommendQuery", "query.OnlineTimesRecorder", "query.OrderStatusQuery",
                "recommend.RecommendStats", "suspend.SuspendManager" }) {
            restart(c);
        }
        server = DkBillingServer.start();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        TelephonyManager tm = activity.getSystemService(TelephonyManager.class);
        shadowOf(tm).setSimOperator("46001");
        shadowOf(tm).setLine1Number(PHONE);
        DKPlatform.getInstance().init(activity, new DKPlatformSettings("1001", "key", "secret", 0,
                DKPlatformSettings.SdkMode.SDK_PAY), new Init(), new Result());
    }

    @After
    public void stopServer() {
        server.stop();
        // an order's 30-second query outlives its test: it ends here, as with the process
        for (Thread t : Thread.getAllStackTraces().keySet()) {
            for (StackTraceElement e : t.getStackTrace()) {
                if (e.getClassName().endsWith(".PayOrder") && e.getMethodName().equals("run")) {
                    t.interrupt();
                }
            }
        }
    }

    /** drops a singleton, as a new process would */
    protected static void restart(String cls) throws Exception {
        java.lang.reflect.Field f = Class.forName("com.bridetra.platform.single." + cls).getDeclaredField("instance");
        f.setAccessible(true);
        f.set(null, null);
    }

    /** runs the main looper until cond holds (server replies arrive there) */
    protected static void waitFor(Callable<Boolean> cond) throws Exception {
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (cond.call()) {
                return;
            }
            Thread.sleep(20);
        }
        throw new AssertionError("timed out");
    }

    class Init implements DKInitializedCallBack {
        public void onOrderPaymentSuccess(String orderID, String productId, String payMoney) {
            events.add("paid " + orderID + " " + productId + " " + payMoney);
        }

        public void onNonConsumerListReceived(ArrayList goodslist) {
            events.add("nonconsumer " + goodslist);
        }
    }

    class Result extends DKPaymentResultListener {
        public void onPaymentCanceled(String msg) {
            events.add("canceled " + msg);
        }

        public void onPaymentSuccess(DKOrderInfoData orderInfo) {
            events.add("success " + orderInfo.getDkOrderId() + " " + orderInfo.getDkOrderProductId());
        }

        public void onPaymentFailed(DKOrderInfoData orderInfo, int errMsgType, String msg) {
            events.add("failed " + orderInfo.getDkOrderId());
        }

        public void onPaymentException(DKOrderInfoData orderInfo, int errMsgType, String msg) {
            events.add("exception " + orderInfo.getDkOrderId());
        }
    }
}
