/*
 * Runs one SMS payment. init takes a Context, destination number, message code and PayOrder, and
 * gives the order a random 15-character id. Unicom orders at the two special amounts go straight
 * to a CuSendTask. Other orders register the send-result receiver and ask the server to create the
 * order. onResponse acts on the server's order status and may call sendSms. sendSms builds the
 * sent and delivery PendingIntents, picks a route and message text, sends, and then starts the
 * order's Runnable on a new thread.
 */
package com.bridetra.platform.single.sms;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.telephony.SmsManager;

import com.bridetra.platform.single.DKPlatform;
import com.bridetra.platform.single.config.AppConfig;
import com.bridetra.platform.single.config.PayAmount;
import com.bridetra.platform.single.channelamount.OrderDatabase;
import com.bridetra.platform.single.net.HttpClient;
import com.bridetra.platform.single.net.PayCallback;
import com.bridetra.platform.single.net.PayCallback.ResponseEvent;
import com.bridetra.platform.single.net.response.BaseResponse;
import com.bridetra.platform.single.net.response.ReportResponse;
import com.bridetra.platform.single.payment.PayOrder;
import com.bridetra.platform.single.protocol.RequestBuilder;
import com.bridetra.platform.single.query.ChannelAmount;
import com.bridetra.platform.single.query.SmsChannel;
import com.bridetra.platform.single.task.CuSendTask;
import com.bridetra.platform.single.util.DateUtil;
import com.bridetra.platform.single.util.Logger;
import com.bridetra.platform.single.util.PreferenceHelper;
import com.bridetra.platform.single.util.RandomUtil;
import com.bridetra.platform.single.util.ResUtil;
import com.bridetra.platform.single.util.ToastUtil;

/**
 * 短信支付
 * 
 */
public class SmsPayment extends BasePayment implements PayCallback  {
    
    Logger logger = Logger.getLogger(SmsPayment.class.getName());
    
    Context context;
    
    /**
     * Set once in init and used as the default route in sendSms; neither may be null or empty.
     */
    String destination; //目标号码
    String code;        //短信内容
    /**
     * Created in init but registered only on the path that contacts the server;
     * SmsPaymentResultReceiver unregisters it through this field.
     */
    SmsPaymentResultReceiver receiver;
    PayOrder order;
    private PreferenceHelper preferences;

    
    /**
     * Request id 3 ties the server reply back to the branch in onResponse; this object is the
     * callback.
     */
    private void requestOrder(String orderId) {
        String request = RequestBuilder.getInstance().buildPayStatusRequest(
                order.channel, orderId, order.price, order.productId, "", order.description);
        HttpClient.getInstance().request(AppConfig.serverUrl + "/standalone/makeOrder", 3, request, this);
    }

    /**
     * The dest and code parameters are used only by the final else branch; the Unicom branches
     * take their route from PayAmount or AppConfig.smsChannels.
     */
    private void sendSms(String dest, String code, String orderId, PayOrder order) {

        // 发送短信意图
        Intent deliverIntent = new Intent("com.bridetra.sms.delivery");
        // Restricting the intent to this package means only this app's receivers get the delivery
        // broadcast.
        deliverIntent.setPackage(context.getPackageName());
        deliverIntent.putExtra("orderid", orderId);
        deliverIntent.putExtra("channel", order.channel);
        deliverIntent.putExtra("price", order.price);
        deliverIntent.putExtra("item", order.productId);
        deliverIntent.putExtra("desc", order.description);
        deliverIntent.putExtra("status", order.status);
        // FLAG_UPDATE_CURRENT keeps any existing matching PendingIntent but swaps in this order's
        // extras.
        PendingIntent deliveryIntent = PendingIntent.getBroadcast(context, 0, deliverIntent,
                PendingIntent.FLAG_UPDATE_CURRENT);
        Intent sendIntent = new Intent("com.bridetra.sms.send");
        sendIntent.setPackage(context.getPackageName());
        sendIntent.putExtra("orderid", orderId);
        // FLAG_CANCEL_CURRENT drops an earlier sent intent, so the receiver sees only the current
        // order id and can match it against owner.order.orderId.
        PendingIntent sentIntent = PendingIntent.getBroadcast(context, 0, sendIntent,
                PendingIntent.FLAG_CANCEL_CURRENT);

        // The order is stamped and taken out of pending before any branch sends, including the
        // CuSendTask branch.
        order.sendTime = System.currentTimeMillis();
        order.pending = false;

        //联通的特定金额由单独的发送任务处理
        if(AppConfig.userId == "cu"
           && (order.getPrice().equals(String.valueOf(PayAmount.CUAmountFour
                .getAmount())) || order.getPrice().equals(String.valueOf(
                        PayAmount.CUAmountSix.getAmount()))))
        {
            // The receiver registered in init is removed here, so on this route
            // SmsPaymentResultReceiver does not report the result.
            context.unregisterReceiver(receiver);
            CuSendTask cuTask = null;
            if(order.getPrice().equals(
                    String.valueOf(PayAmount.CUAmountFour.getAmount()))) {
                cuTask = new CuSendTask(context, order, orderId,
                        PayAmount.CUAmountFour.getAmount());
            }

            if(order.getPrice().equals(
                    String.valueOf(PayAmount.CUAmountSix.getAmount()))) {
                cuTask = new CuSendTask(context, order, orderId,
                        PayAmount.CUAmountSix.getAmount());
            }
            
            // cuTask stays null only if the price matches neither amount, which the enclosing test
            // already rules out.
            if(cuTask != null)
            {
                cuTask.init();
                cuTask.start();
            }
        }else if(AppConfig.userId == "cu" && !DKPlatform.getInstance().isLogin())
        {
            // The daily caps come from preferences. The counts are today's payments per Unicom
            // channel, read from the local order database.
            int cuSfdxDayLimits = preferences.getInt("cu_sfdx_limits");
            int cuHjDayLimits = preferences.getInt("cu_hj_limits");
            
            String today = DateUtil.getToday();
            int cuHjRecord = OrderDatabase.getInstance(context)
                    .queryPayNumberByChannel(today, "cu",
                            "cuhj");
            int cuSfdxRecord = OrderDatabase.getInstance(context)
                    .queryPayNumberByChannel(today, "cu",
                            "cu_sfdx");
            
            // 按当日已用次数在两个联通通道之间选择
            SmsChannel sc = null;
            // The "cuhj" channel is tried first while under its cap. The loop stops at the first
            // channel of that name that has an entry for this price.
            if (cuHjRecord < cuHjDayLimits) {
                int count = AppConfig.smsChannels.size();
                for (int i = 0; i < count; i++) {
                    ChannelAmount ca = AppConfig.smsChannels.get(i);
                    if ("cuhj".equals(ca.channelName)) {
                        sc = ca.amountMap.get(
                                new StringBuilder(String.valueOf(order.getPrice())).toString());
                        if (sc != null) {
                            break;
                        }
                    }
                }
            } else if (cuSfdxRecord < cuSfdxDayLimits - cuHjDayLimits) {
                int count = AppConfig.smsChannels.size();
                for (int i = 0; i < count; i++) {
                    ChannelAmount ca = AppConfig.smsChannels.get(i);
                    if ("cu_sfdx".equals(ca.channelName)) {
                        sc = ca.amountMap.get(
                                new StringBuilder(String.valueOf(order.getPrice())).toString());
                        if (sc != null) {
                            break;
                        }
                    }
                }
            }
            // If neither channel applies, no message is sent and the order's thread is not
            // started.
            if (sc != null) {
                SmsManager sm = SmsManager.getDefault();
                
                // The message body is the channel's code with the order id appended, so the order
                // can be matched from the text.
                sm.sendTextMessage(sc.getDest(), null, 
                        sc.getCode()+orderId,
                        sentIntent, deliveryIntent);
                
                Thread t = new Thread(this.order);
                t.start();
                logger.info(sc.getCode() + orderId);
            }
            
        }
        else {
            
            // This is the default route for all non-Unicom users, and for Unicom users who are
            // logged in and whose price is not one of the special amounts.
            logger.info(code + orderId);
            
            SmsManager sm = SmsManager.getDefault();
            sm.sendTextMessage(dest, null, code + orderId, sentIntent, deliveryIntent);
            
            Thread t = new Thread(this.order);
            t.start();
        }
    }
    
    @Override
    public void onError(int requestId, int step, int what, String message) {
        // Any network error for the order request ends the flow with a timeout message; nothing is
        // saved or sent.
        order.dismissProgress();
        ToastUtil.show(context,
                context.getString(ResUtil.getStringId(context, "dk_payment_yeepay_timeout")),
                1000);
    }

    @Override
    public void onResponse(int requestId, BaseResponse response, int what) {
        if (requestId == 3) {
            // This cast assumes every response for request id 3 is a ReportResponse.
            ReportResponse orderResponse = (ReportResponse) response;
            if (orderResponse.getErrorCode() == 0) {
                // Status 4 causes a retry with a fresh 15-character id. The retry repeats for as
                // long as the server keeps answering 4.
                if (orderResponse.getOrderStatus() == 4) {
                    order.orderId = RandomUtil.randomString(15);
                    requestOrder(order.orderId);
                } else if (orderResponse.getOrderStatus() == 3) {
                    // Status 3 ends the flow silently, without saving or sending.
                    order.dismissProgress();
                } else {
                    // Any other status saves the order locally first and then sends the SMS, so
                    // the record exists before the send results arrive.
                    saveOrder(order);
                    sendSms(destination, code, order.orderId, order);
                }
            } else {
                order.dismissProgress();
                ToastUtil.show(context,
                        context.getString(ResUtil.getStringId(context,
                                "dk_payment_error_1001")), 1000);
            }
        }
    }

    @Override
    public void onProgress(long downloadedLength, long fileLength, int requestId) {
    }

    @Override
    public void onEvent(ResponseEvent event, int requestId) {
    }

    @Override
    public void init(Object... args) {
        
        // The argument order is fixed: Context, destination, code, PayOrder. Wrong types throw
        // ClassCastException, and fewer arguments throw ArrayIndexOutOfBoundsException.
        this.context = (Context) args[0];
        destination = (String) args[1];
        code = (String) args[2];
        order = (PayOrder) args[3];
        
        if (destination == null 
                || destination.equals("") 
                || code == null
                || code.equals("")) 
        {
            throw new NullPointerException("Neither dest nor code can be null or empty.");
        }

        preferences = PreferenceHelper.getInstance(context);
        
        String orderId = RandomUtil.randomString(15);
        // The id is set before branching, so both the CuSendTask path and the server request use
        // it.
        order.setOrderId(orderId);
        
        receiver = new SmsPaymentResultReceiver(this);

        // This uses the same amount test as sendSms. Matching orders skip the server request and
        // the receiver registration entirely.
        if(AppConfig.userId=="cu"
           && (order.getPrice().equals(String.valueOf(PayAmount.CUAmountFour
                .getAmount())) || order.getPrice().equals(String.valueOf(
                        PayAmount.CUAmountSix.getAmount()))))
        {
            order.sendTime = System.currentTimeMillis();
            order.pending = false;
            
            CuSendTask cuTask = null;
            if(order.getPrice().equals(
                    String.valueOf(PayAmount.CUAmountFour.getAmount()))) {
                cuTask = new CuSendTask(context, order, orderId,
                        PayAmount.CUAmountFour.getAmount());
            }

            if(order.getPrice().equals(
                    String.valueOf(PayAmount.CUAmountSix.getAmount()))) {
                cuTask = new CuSendTask(context, order, orderId,
                        PayAmount.CUAmountSix.getAmount());
            }
            
            if(cuTask != null)
            {
                cuTask.init();
                cuTask.start();
            }
        }
        else{
            // The receiver is registered before the server round trip, so it is already in place
            // when sendSms runs from onResponse.
            context.registerReceiver(receiver, new IntentFilter("com.bridetra.sms.send"));
            requestOrder(order.orderId);
        }
    }

    public boolean saveOrder(PayOrder order) {
        // An insert result of -1 is treated as failure. Any other row id counts as success.
        long ret = OrderDatabase.getInstance(context).insertOrder(order);

        return ret == -1 ? false : true;
    }

}
