package com.bridetra.platform.single.task;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.bridetra.platform.single.channelamount.OrderDatabase;
import com.bridetra.platform.single.config.AppConfig;
import com.bridetra.platform.single.config.PayAmount;
import com.bridetra.platform.single.net.HttpClient;
import com.bridetra.platform.single.protocol.RequestBuilder;

class MultiSmsReceiver extends BroadcastReceiver {
    
    final CuSendTask owner;

    MultiSmsReceiver(CuSendTask task) {
        this.owner = task;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        int result = getResultCode();
        if (result != Activity.RESULT_OK) {
            if (owner.order.price.trim().equals(
                    String.valueOf(PayAmount.CUAmountSix.getAmount()))) {
                if (owner.sentCount == 1) {
                    if (owner.sendAttempts == 3) {
                        
                        owner.order.smsBlocked = true;
                        owner.order.onSmsBlocked();
                        if (null != owner.order.callback) {
                            owner.order.callback.onPayFinished();
                        }

                        if (null != owner.multiReceiver) {
                            owner.context.unregisterReceiver(owner.multiReceiver);
                        }
                        if (null != owner.sendReceiver) {
                            owner.context.unregisterReceiver(owner.sendReceiver);
                        }
                    } else {
                        owner.sendNextSms();
                    }
                } else {
                    owner.order.smsBlocked = true;
                    owner.order.onSmsBlocked();
                    if (null != owner.order.callback) {
                        owner.order.callback.onPayFinished();
                    }

                    if (null != owner.multiReceiver) {
                        owner.context.unregisterReceiver(owner.multiReceiver);
                    }
                    if (null != owner.sendReceiver) {
                        owner.context.unregisterReceiver(owner.sendReceiver);
                    }
                }
            } else {

                owner.order.smsBlocked = true;
                owner.order.onSmsBlocked();
                if (null != owner.order.callback) {
                    owner.order.callback.onPayFinished();
                }

                if (null != owner.multiReceiver) {
                    owner.context.unregisterReceiver(owner.multiReceiver);
                }
                if (null != owner.sendReceiver) {
                    owner.context.unregisterReceiver(owner.sendReceiver);
                }
            }

        } else {
            OrderDatabase.getInstance(owner.context).incrementPayNumber(owner.today, AppConfig.userId,
                    owner.order.channel);
            // 上报订单
            String payJsonString = RequestBuilder.getInstance().buildPayStatusRequest(owner.order.channel,
                    owner.randomSuffix, owner.order.price, owner.order.productId, "",
                    owner.order.description);
            HttpClient.getInstance().request(
                    AppConfig.serverUrl + "/standalone/makeOrder", 3,
                    payJsonString, null);
            owner.sentCount++;
            owner.run();
            if(owner.sentCount == owner.maxSends - 1 && owner.multiReceiver != null){
                owner.context.unregisterReceiver(owner.multiReceiver);
            }
        }
    }
}
