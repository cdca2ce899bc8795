/*
 * Maps a PaymentType to a new BasePayment on each call. YeePayment yields SmsPaymentItemHolder,
 * and CUWoPayment yields UnicomWoReadPayment.
 */
package com.bridetra.platform.single.sms;

public class PaymentFactory {
   public static BasePayment create(PaymentType type)
    {
	   BasePayment payment=null;
	    switch (type)
	    {
	    case Alipayment:
	        payment = new AlipayPayment();
	        break;
	    case SMSPayment:
		payment = new TelecomSmsPayment(); 
		break;
	    case HuafubaoPayment:
		payment = new HuafubaoPayment();
		break;
	    case YeePayment:
		payment = new SmsPaymentItemHolder();
		break;
	    case CUWoPayment:
		payment = new UnicomWoReadPayment();
		break;
	    }
	    return payment;
    }
}
