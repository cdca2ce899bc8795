/*
 * Payment channels that PaymentFactory turns into BasePayment instances.
 */
package com.bridetra.platform.single.sms;

public enum PaymentType
{
	Alipayment, HuafubaoPayment, SMSPayment, YeePayment,CUWoPayment
}
