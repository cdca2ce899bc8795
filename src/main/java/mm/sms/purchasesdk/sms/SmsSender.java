/*
 * Sends one order SMS and starts the timeout that guards its result. A fresh random token is
 * stored in SMSReceiver.sendToken and put into the sent intent, so the receiver accepts only this
 * send's callback. Both broadcast intents are limited to the app's own package. SendTimer then
 * waits SdkConfig.getTimeout() seconds. If anything throws, the failure code is posted on the
 * given Message.
 */
package mm.sms.purchasesdk.sms;

import android.app.PendingIntent;
import android.content.Intent;
import android.os.Message;
import android.telephony.gsm.SmsManager;

import java.security.SecureRandom;

import mm.sms.purchasesdk.util.Logger;
import mm.sms.purchasesdk.util.SdkConfig;

public final class SmsSender 
{
	private String tag = "SMSManager";
	public final void sendMessage(String message, Message pendingMessage)
	{
		String number = SdkConfig.getSmsAddress();
		Logger.log(tag, "send message address:" + number);
		Logger.log(tag, "send message:" + message);
		
		SmsManager smsManager = SmsManager.getDefault();
		try
		{
			String packageName = SdkConfig.getContext().getApplicationContext().getPackageName();
			Intent sentIntent = new Intent(SMSReceiver.sendAction);
			sentIntent.setPackage(packageName);
			// A new token per call makes broadcasts from any earlier send fail the receiver's
			// token check.
			String token = Long.toHexString(new SecureRandom().nextLong());
			SMSReceiver.sendToken = token;
			sentIntent.putExtra(SMSReceiver.sendTokenExtra, token);
			Intent deliverIntent = new Intent(SMSReceiver.deliveredAction);
			deliverIntent.setPackage(packageName);
			
			// 两个广播，监听是否正确的发出和接收了短信
			PendingIntent sentPI = PendingIntent.getBroadcast(SdkConfig.getContext().getApplicationContext(), 0, sentIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
			PendingIntent deliverPI = PendingIntent.getBroadcast(SdkConfig.getContext().getApplicationContext(), 0, deliverIntent, PendingIntent.FLAG_IMMUTABLE);
			// 监视短信是否发送出去
			smsManager.sendTextMessage(number, null, message, sentPI, deliverPI);
			
			// 启动定时器
			SendTimer sendTimer = new SendTimer(SdkConfig.getTimeout(), pendingMessage);
			sendTimer.start();
			
		
		}
		catch(Exception e)
		{
			e.printStackTrace();
			// Not sent: the failure is reported as the send result would be.
			pendingMessage.arg1 = (SdkConfig.channel == 0)?1110:(SdkConfig.channel == 2)? 1213:-1;
			pendingMessage.sendToTarget();
		}
	}
}
