/*
 * Sends a telecom SMS payment without waiting for the server. init validates its arguments,
 * assigns a 15-character order id, registers the sent-result receiver, saves the order, sends the
 * message and then reports the order to the server. The message carries the order details in its
 * text.
 */
package com.bridetra.platform.single.sms;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.telephony.SmsManager;

import com.bridetra.platform.single.config.AppConfig;
import com.bridetra.platform.single.channelamount.OrderDatabase;
import com.bridetra.platform.single.net.HttpClient;
import com.bridetra.platform.single.payment.PayOrder;
import com.bridetra.platform.single.protocol.RequestBuilder;
import com.bridetra.platform.single.util.DeviceInfo;
import com.bridetra.platform.single.util.Logger;
import com.bridetra.platform.single.util.RandomUtil;

public class TelecomSmsPayment extends BasePayment {
    
    Logger logger = Logger.getLogger(TelecomSmsPayment.class.getName());
    
    Context context;
    
    String destination;
    String code;
    TelecomPaymentResultReceiver receiver;
    PayOrder order;
    
    private void requestOrder(String orderId) {
        String request = RequestBuilder.getInstance().buildPayStatusRequest(
                order.channel, orderId, order.price, order.productId, "", order.description);
        // A null callback means the server's reply is not handled here; the SMS has already been
        // sent by the time this runs.
        HttpClient.getInstance().request(AppConfig.serverUrl + "/standalone/makeOrder", 3, request, null);
    }
    
    private void sendSms(String dest, String code, PayOrder order) {

        // 发送短信意图
        Intent deliverIntent = new Intent("com.bridetra.sms.delivery");
        deliverIntent.setPackage(context.getPackageName());
        deliverIntent.putExtra("orderid", order.orderId);
        deliverIntent.putExtra("channel", order.channel);
        deliverIntent.putExtra("price", order.price);
        deliverIntent.putExtra("item", order.productId);
        deliverIntent.putExtra("desc", order.description);
        deliverIntent.putExtra("status", order.status);
        PendingIntent deliveryIntent = PendingIntent.getBroadcast(context, 0, deliverIntent,
                PendingIntent.FLAG_UPDATE_CURRENT);
        Intent sendIntent = new Intent("com.bridetra.sms.send");
        sendIntent.setPackage(context.getPackageName());
        sendIntent.putExtra("orderid", order.orderId);
        PendingIntent sentIntent = PendingIntent.getBroadcast(context, 0, sendIntent,
                PendingIntent.FLAG_CANCEL_CURRENT);

        order.sendTime = System.currentTimeMillis();
        order.pending = false;
        
        SmsManager sm = SmsManager.getDefault();
        
        // Fields are separated by '#', or by ',' for the "ct_apex" channel.
        String split = "#";
        if("ct_apex".equals(order.channel)) {
            split = ",";
        }
        // The body is code+orderId, then appId, channel, productId, price, the literal "1.2.1" and
        // the device IMEI, each after a separator. For example, code "AB" gives
        // "AB<orderId>#<appId>#<channel>#<productId>#<price>#1.2.1#<imei>".
        StringBuffer sb = new StringBuffer();
        sb.append(code);
        sb.append(order.orderId);
        sb.append(split);
        sb.append(AppConfig.appId);
        sb.append(split);
        sb.append(order.channel);
        sb.append(split);
        sb.append(this.order.productId);
        sb.append(split);
        sb.append(order.price);
        sb.append(split);
        sb.append("1.2.1");
        sb.append(split);
        sb.append(DeviceInfo.getImei(context));
        
        logger.info(sb.toString());
        sm.sendTextMessage(dest, null, sb.toString(), sentIntent, deliveryIntent);

        Thread t = new Thread(this.order);
        t.start();
    }

    @Override
    public void init(Object... args) {
        
        context = (Context)args[0];
        destination = (String) args[1];
        code = (String) args[2];
        order = (PayOrder) args[3];
        
        if(destination == null
                || destination.equals("")
                || code == null
                || code.equals("")) 
        {
            throw new NullPointerException("Neither dest nor code can be null or empty.");
        }
        
        String orderId = RandomUtil.randomString(15);
        order.setOrderId(orderId);
        
        receiver = new TelecomPaymentResultReceiver(this);
        // The receiver must be registered before sendSms so that the sent broadcast for this order
        // is caught.
        context.registerReceiver(receiver, new IntentFilter("com.bridetra.sms.send"));
        
        // The order is stored locally before sending, whatever the server later says.
        saveOrder(order);
        sendSms(destination, code, order);
        requestOrder(orderId);
    }
    
    public boolean saveOrder(PayOrder order) {
        long ret = OrderDatabase.getInstance(context).insertOrder(order);
        
        return ret == -1 ? false : true;
    }

}
