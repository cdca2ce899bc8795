/*
 * Holds the PaymentItem passed as the first init argument, and does nothing else.
 */
package com.bridetra.platform.single.sms;

import com.bridetra.platform.single.item.PaymentItem;

/**
 * 付费项指针
 * 
 */
public class SmsPaymentItemHolder extends BasePayment {
    
    PaymentItem paymentItem;

    @Override
    public void init(Object... args) {
        paymentItem = (PaymentItem) args[0];
    }

}
