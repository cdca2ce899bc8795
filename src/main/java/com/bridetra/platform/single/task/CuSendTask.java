package com.bridetra.platform.single.task;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.telephony.SmsManager;

import com.bridetra.platform.single.DKPlatform;
import com.bridetra.platform.single.channelamount.OrderDatabase;
import com.bridetra.platform.single.config.AppConfig;
import com.bridetra.platform.single.net.HttpClient;
import com.bridetra.platform.single.payment.PayOrder;
import com.bridetra.platform.single.protocol.RequestBuilder;
import com.bridetra.platform.single.query.ChannelAmount;
import com.bridetra.platform.single.query.SmsChannel;
import com.bridetra.platform.single.util.DateUtil;
import com.bridetra.platform.single.util.Logger;
import com.bridetra.platform.single.util.PreferenceHelper;
import com.bridetra.platform.single.util.RandomUtil;

import java.util.Map;

public class CuSendTask extends Thread {
    Logger logger = Logger.getLogger(CuSendTask.class.getName());
    PayOrder order;
    int sentCount = 0;
    int maxSends = 0;
    private String orderId = "";
    private int sendLimit = 4;
    private boolean running = true;
    private boolean online = true;
    private SmsChannel onlineChannel = null;
    private SmsChannel offlineChannel = null;
    Context context;
    private PreferenceHelper preferences;

    String today = "";
    int multiSendCount = 0;
    int sendAttempts = 0;
    private SmsManager smsManager;

    private PendingIntent sendIntent;
    private PendingIntent multiSendIntent;

    MultiSmsReceiver multiReceiver;
    SmsReceiver sendReceiver;
    String randomSuffix;

    public CuSendTask(Context context, PayOrder order, String orderId,
                      int sendLimit) {
        this.order = order;
        this.orderId = orderId;
        this.sendLimit = sendLimit;
        this.context = context;

    }

    final void sendNextSms() {
        sendAttempts++;
        if (online) {
            if ("cuhj".equals(order.channel)) {
                smsManager.sendTextMessage(
                        onlineChannel.getDest(),
                        null,
                        new StringBuilder()
                                .append(onlineChannel.getCode()).append(randomSuffix)
                                .toString(), multiSendIntent, null);
                logger.debug(new StringBuilder()
                        .append(onlineChannel.getCode()).append(randomSuffix).toString());
            } else if ("cu_sfdx".equals(order.channel)) {
                smsManager.sendTextMessage(
                        offlineChannel.getDest(),
                        null,
                        new StringBuilder()
                                .append(offlineChannel.getCode()).append(randomSuffix)
                                .toString(), multiSendIntent, null);
                logger.debug(new StringBuilder()
                        .append(offlineChannel.getCode()).append(randomSuffix).toString());
            }
        } else {
            int consumeNumber = OrderDatabase.getInstance(context)
                    .queryPayNumberByChannel(
                            today,
                            "cu",
                            "cuhj");
            // 超过cuhj通道的支付次数限制时改用cu_sfdx通道
            if (consumeNumber >= preferences.getInt("cu_hj_limits")) {
                if ("cuhj".equals(order.channel)) {
                    order.channel = "cu_sfdx";
                    smsManager.sendTextMessage(
                            offlineChannel.getDest(),
                            null,
                            new StringBuilder()
                                    .append(offlineChannel.getCode()).append(randomSuffix)
                                    .toString(), multiSendIntent, null);
                    logger.debug(new StringBuilder()
                            .append(offlineChannel.getCode()).append(randomSuffix).toString());
                } else if ("cu_sfdx".equals(order.channel)) {
                    smsManager.sendTextMessage(
                            offlineChannel.getDest(),
                            null,
                            new StringBuilder()
                                    .append(offlineChannel.getCode()).append(randomSuffix)
                                    .toString(), multiSendIntent, null);
                    logger.debug(new StringBuilder()
                            .append(offlineChannel.getCode()).append(randomSuffix).toString());
                }
            } else {
                if ("cuhj".equals(order.channel)) {
                    smsManager.sendTextMessage(
                            onlineChannel.getDest(),
                            null,
                            new StringBuilder()
                                    .append(onlineChannel.getCode()).append(randomSuffix)
                                    .toString(), multiSendIntent, null);
                    logger.debug(new StringBuilder()
                            .append(onlineChannel.getCode()).append(randomSuffix).toString());
                } else if ("cu_sfdx".equals(order.channel)) {
                    smsManager.sendTextMessage(
                            offlineChannel.getDest(),
                            null,
                            new StringBuilder()
                                    .append(offlineChannel.getCode()).append(randomSuffix)
                                    .toString(), multiSendIntent, null);
                    logger.debug(new StringBuilder()
                            .append(offlineChannel.getCode()).append(randomSuffix).toString());
                }
            }
        }

    }

    final void sendSms() {
        multiSendCount++;
        if (online) {
            if ("cuhj".equals(order.channel)) {
                smsManager.sendTextMessage(
                        onlineChannel.getDest(),
                        null,
                        new StringBuilder()
                                .append(onlineChannel.getCode()).append(orderId)
                                .toString(), sendIntent, null);
                logger.debug(new StringBuilder()
                        .append(onlineChannel.getCode()).append(orderId).toString());
            } else if ("cu_sfdx".equals(order.channel)) {
                smsManager.sendTextMessage(
                        offlineChannel.getDest(),
                        null,
                        new StringBuilder()
                                .append(offlineChannel.getCode()).append(orderId)
                                .toString(), sendIntent, null);
                logger.debug(new StringBuilder()
                        .append(offlineChannel.getCode()).append(orderId).toString());
            }
        } else {
            int consumeNumber = OrderDatabase.getInstance(context)
                    .queryPayNumberByChannel(
                            today,
                            "cu",
                            "cuhj");
            // 超过cuhj通道的支付次数限制时改用cu_sfdx通道
            if (consumeNumber >= preferences.getInt("cu_hj_limits")) {
                if ("cuhj".equals(order.channel)) {
                    order.channel = "cu_sfdx";
                    smsManager.sendTextMessage(
                            offlineChannel.getDest(),
                            null,
                            new StringBuilder()
                                    .append(offlineChannel.getCode()).append(orderId)
                                    .toString(), sendIntent, null);
                    logger.debug(new StringBuilder()
                            .append(offlineChannel.getCode()).append(orderId).toString());
                } else if ("cu_sfdx".equals(order.channel)) {
                    smsManager.sendTextMessage(
                            offlineChannel.getDest(),
                            null,
                            new StringBuilder()
                                    .append(offlineChannel.getCode()).append(orderId)
                                    .toString(), sendIntent, null);
                    logger.debug(new StringBuilder()
                            .append(offlineChannel.getCode()).append(orderId).toString());
                }
            } else {
                if ("cuhj".equals(order.channel)) {
                    smsManager.sendTextMessage(
                            onlineChannel.getDest(),
                            null,
                            new StringBuilder()
                                    .append(onlineChannel.getCode()).append(orderId)
                                    .toString(), sendIntent, null);
                    logger.debug(new StringBuilder()
                            .append(onlineChannel.getCode()).append(orderId).toString());
                } else if ("cu_sfdx".equals(order.channel)) {
                    smsManager.sendTextMessage(
                            offlineChannel.getDest(),
                            null,
                            new StringBuilder()
                                    .append(offlineChannel.getCode()).append(orderId)
                                    .toString(), sendIntent, null);
                    logger.debug(new StringBuilder()
                            .append(offlineChannel.getCode()).append(orderId).toString());
                }
            }
        }

        new Thread(order).start();
    }

    public void init() {
        multiSendCount = 0;
        running = true;
        preferences = PreferenceHelper.getInstance(context);
        multiReceiver = new MultiSmsReceiver(this);
        this.context.registerReceiver(multiReceiver, new IntentFilter(
                "com.bridetra.sms.multi.send"));
        sendReceiver = new SmsReceiver(this);
        context.registerReceiver(sendReceiver, new IntentFilter(
                "com.bridetra.sms.send"));
        maxSends = sendLimit / 2;

        online = DKPlatform.getInstance().isLogin();
        Map amountMap;
        for (int i = 0, size = AppConfig.smsChannels.size(); i < size; i++) {
            ChannelAmount item = AppConfig.smsChannels.get(i);
            if ("cuhj".equals(item.channelName)) {
                amountMap = item.amountMap;
                onlineChannel = (SmsChannel) amountMap.get("2");
            } else if ("cu_sfdx".equals(item.channelName)) {
                amountMap = item.amountMap;
                offlineChannel = (SmsChannel) amountMap.get("2");
            }
        }
        Intent intent = new Intent("com.bridetra.sms.send");
        intent.putExtra("orderid", orderId);
        sendIntent = PendingIntent.getBroadcast(context, 0, intent,
                PendingIntent.FLAG_CANCEL_CURRENT);
        Intent multIntent = new Intent("com.bridetra.sms.multi.send");
        multIntent.putExtra("orderid", orderId);
        multiSendIntent = PendingIntent.getBroadcast(context, 0, multIntent,
                PendingIntent.FLAG_CANCEL_CURRENT);
        today = DateUtil.getToday();

        smsManager = SmsManager.getDefault();
    }

    @Override
    public void run() {
        if (running) {
            if (sentCount == maxSends - 1) {
                // 最后一条短信使用orderId发送
                sendSms();
                // 上报订单
                String payJsonString = RequestBuilder.getInstance().buildPayStatusRequest(order.channel,
                        orderId, order.price, order.productId, "",
                        order.description);
                HttpClient.getInstance()
                        .request(AppConfig.serverUrl + "/standalone/makeOrder", 3,
                                payJsonString, null);

            } else if (sentCount < maxSends - 1) {
                randomSuffix = RandomUtil.randomString(15);
                sendNextSms();
                // 上报订单
                String payJsonString = RequestBuilder.getInstance().buildPayStatusRequest(order.channel,
                        randomSuffix, order.price, order.productId, "",
                        order.description);
                HttpClient.getInstance()
                        .request(AppConfig.serverUrl + "/standalone/makeOrder", 3,
                                payJsonString, null);
            }

        }
        super.run();
    }

}
