/*
 * Listens for a TelecomSmsPayment's sent-SMS broadcast and marks that payment's order as succeeded
 * or failed.
 */
package com.bridetra.platform.single.sms;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class TelecomPaymentResultReceiver extends BroadcastReceiver {
    
    final TelecomSmsPayment owner;
    
    TelecomPaymentResultReceiver(TelecomSmsPayment owner) {
        this.owner = owner;
    }
    
    @Override
    public void onReceive(Context context, Intent intent) {
        String orderId = intent.getStringExtra("orderid");
        // An intent with no order id, or one for a different order, is dropped before the owner is
        // touched.
        if(owner.order == null || orderId == null || !orderId.equals(owner.order.orderId)) {
            return;
        }
        int result = getResultCode();
        if(owner.receiver != null) {
            // Unregistering happens before the order is updated, so any later broadcast for this
            // payment is not received.
            owner.context.unregisterReceiver(owner.receiver);
        }
        if(result == Activity.RESULT_OK) {
            owner.order.paySuccess = true;
            owner.order.markSuccess();
            if(owner.order.callback != null) {
                // The finish callback runs only on success; failure just marks the order.
                owner.order.callback.onPayFinished();
            }
        } else {
            owner.order.payFailed = true;
            owner.order.markFailed();
        }

    }
}
