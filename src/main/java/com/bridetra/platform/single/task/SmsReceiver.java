package com.bridetra.platform.single.task;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class SmsReceiver extends BroadcastReceiver {

    final CuSendTask owner;

    SmsReceiver(CuSendTask task) {
        owner = task;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        int result = getResultCode();
        if (result != Activity.RESULT_OK) {

            if (owner.multiSendCount < 2) {
                owner.sendSms();
            } else {
                if (null != owner.sendReceiver) {
                    owner.context.unregisterReceiver(owner.sendReceiver);
                }
                owner.order.smsBlocked = true;
                owner.order.onSmsBlocked();

                if (null != owner.order.callback) {
                    owner.order.callback.onPayFinished();
                }
            }

        } else {
            if (null != owner.sendReceiver) {
                owner.context.unregisterReceiver(owner.sendReceiver);
            }
            owner.order.paySuccess = true;
            owner.order.markSuccess();

        }
    }
}
