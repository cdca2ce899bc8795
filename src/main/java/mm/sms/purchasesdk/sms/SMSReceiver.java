/*
 * Handles the sent-status broadcast for an order SMS and turns the radio result into a result code
 * on a waiting Message. A broadcast counts only while finished is false, has the send action, and
 * carries the token SmsSender stored for the latest send. Success or generic failure stops
 * SendTimer and posts pendingMessage. Any other result code posts nothing, so SendTimer's timeout
 * reports instead.
 */
package mm.sms.purchasesdk.sms;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Message;
import android.telephony.SmsManager;

import mm.sms.purchasesdk.util.Logger;
import mm.sms.purchasesdk.util.SdkConfig;
import mm.sms.purchasesdk.fingerprint.IdentifyApp;

public class SMSReceiver extends BroadcastReceiver{
	
	private final String logTag = "SMSReceiver";
	/**
	 * Must be set through setPendingMessage before a send completes. If it is null, the resulting
	 * NullPointerException is swallowed by the catch below.
	 */
	private static Message pendingMessage;
	static final String sendTokenExtra = "mm.sms.purchasesdk.sms.sendToken";
	/**
	 * Written by SmsSender for each send and read here on the main thread, hence volatile.
	 */
	static volatile String sendToken;
	public static String sendAction = "aspire.iap.SMS_SEND_ACTIOIN";
	public static String deliveredAction = "aspire.iap.SMS_DELIVERED_ACTION";		
	public static Boolean finished = false;
	
	public static void setPendingMessage(Message message){		
		pendingMessage = message;				
	}
	
	@Override
	public void onReceive(Context context, Intent intent) {
		Logger.log(logTag, "is receiver finished："+finished );
		if(!finished)
		{
			if (intent.getAction().equals(sendAction)) {
				String token = sendToken;
				// Drops broadcasts from an earlier send, or ones without the token, so a late
				// result cannot complete the current order.
				if (token == null || !token.equals(intent.getStringExtra(sendTokenExtra))) {
					return;
				}
				try{
					switch (getResultCode()) {
					case Activity.RESULT_OK:
						SendTimer.setFinished(true);                         //短信发送结果回调                        
						if(SdkConfig.shouldSaveSms()){
							IdentifyApp.saveSMS(SdkConfig.getSmsText(), SdkConfig.getSmsDestination(), SdkConfig.getSmsPrice(),
									SdkConfig.getOrderId(), SdkConfig.getSmsChannel());	
						}
						// Success code by channel: channel 0 gives 1000, channel 2 gives 1001, any
						// other gives -1.
						pendingMessage.arg1 = (SdkConfig.channel == 0)?1000:(SdkConfig.channel == 2)? 1001:-1;
						pendingMessage.sendToTarget();		                     
						break;
					case SmsManager.RESULT_ERROR_GENERIC_FAILURE:	
						SendTimer.setFinished(true);
						// Generic failure uses 1110 or 1213 by channel, the same codes SmsSender
						// posts when sending throws.
						pendingMessage.arg1 = (SdkConfig.channel == 0)?1110:(SdkConfig.channel == 2)? 1213:-1;
						pendingMessage.sendToTarget();	
						break;
					}
				}catch(Exception e){
					e.getStackTrace();
				}
			} 
		}
	}

}
