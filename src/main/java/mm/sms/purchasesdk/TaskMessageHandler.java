/*
 * Runs on the task thread and performs the steps of a request. Message 0 is the init step: it
 * loads the app config, checks the SMS channel state and either reports 1000 at once or sends an
 * SMS that carries the response message. Message 2 with arg1 0 runs the auth check, and any other
 * arg1 starts OrderTask. Both branches report as message 2 on the response thread, with
 * ReturnCodes' last code. Message 7 reports 1000 as an init result.
 */
package mm.sms.purchasesdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import mm.sms.purchasesdk.auth.AuthManager;
import mm.sms.purchasesdk.auth.OrderTask;
import mm.sms.purchasesdk.verify.AuthChecker;
import mm.sms.purchasesdk.state.StateController;
import mm.sms.purchasesdk.util.Logger;
import mm.sms.purchasesdk.util.SdkConfig;
import mm.sms.purchasesdk.fingerprint.IdentifyApp;
import mm.sms.purchasesdk.sms.SMSReceiver;
import mm.sms.purchasesdk.sms.SmsSender;

/**
 * 
 * 功能：TaskMessageHandler继承Handler父类，处理Task线程中消息事件。 
 * 
 */
final class TaskMessageHandler extends Handler{
	final TaskThread taskThread;

	TaskMessageHandler(TaskThread taskThread,Looper looper){
		super(looper);
		
		this.taskThread = taskThread;
	}
	
	@Override
	public final void handleMessage(Message msg){
		PurchaseCallback purchaseHelper = (PurchaseCallback) msg.obj;
		Logger.debug("TaskThread","ReqHandler Handler id:"+Thread.currentThread().getId());
		Logger.debug("TaskThread","ReqHandler Handler name:"+Thread.currentThread().getName());
		// Cleared before the switch on every message, so the flag is true only after the order
		// branch has run.
		TaskThread.orderPending = false;
		
		switch(msg.what){
			case 0:
				Logger.debug("TaskThread","init() called" );
				
				int ret;
				/**
				 * to check the sms channels are active
				 */
				StateController.state = 1;
				StateController.onStateChanged();

				Context ctx = SdkConfig.getContext();
				SdkConfig.setResultCode(-1);

				int curStep = PurchaseInternal.loadAppConfig(ctx);
				// A failed config check (1101) goes back as an init result through sendResult, and
				// the SMS work is skipped.
				if (curStep != 1000) {
					taskThread.sendResult(purchaseHelper, curStep);
					break;
				}			  
				
				SmsSender smsSender = new SmsSender();  
				
				ret =IdentifyApp.checkSMS(  SdkConfig.getSmsCheckKey(), SdkConfig.getSubsId(),  SdkConfig.getSubChannelId(), SdkConfig.getAppId(),  SdkConfig.getSmsCheckData());
				 
				// Only -11, -10, -9, -8 and -3 lead to 1104 and the SMS send; every other value,
				// including ones not listed, becomes 1000.
				switch(ret){
					case -11:
					case -10:
					case -9:
					case -8:						
					case -3:
						ret = 1104;
						break;
					
					default:
						ret = 1000;
						break;
				}
				
				Logger.debug("TaskThread","checkActive() retcode = " + ret);
			 
				Message m = taskThread.responseHandler.obtainMessage();
				m.what = 0;
				m.obj = purchaseHelper;
				
				// For 1104 the response message is not posted here; instead it is registered with
				// SMSReceiver and passed to SmsSender along with the content.
				if(ret == 1104){
					Logger.debug("TaskThread","init() called 3");	 
					SMSReceiver.setPendingMessage(m);

					String aSubsId = IdentifyApp.base64encode(SdkConfig.getSubsId().getBytes());
					// Encodings longer than 20 characters lose their last character, so a
					// 24-character value becomes 23; values of 20 or fewer stay whole.
					if(aSubsId.length() > 20){
						aSubsId = aSubsId.substring(0, aSubsId.length() - 1);
					}
					
					String subChId = IdentifyApp.base64encode(SdkConfig.getSubChannelId().getBytes());
					if(subChId.length() > 20){
						subChId = subChId.substring(0, subChId.length() - 1);
					}						
					////calc the sms cotent
	                System.out.println("time =" + SdkConfig.getTime());
					String smsContent = IdentifyApp.SMSContent(SdkConfig.getTime(), SdkConfig.getSmsKey(),SdkConfig.getSmsCode(), aSubsId, subChId, SdkConfig.getAppKey(),SdkConfig.smsSeed,SdkConfig.smsSalt,  SdkConfig.getSubsId(), SdkConfig.getSubChannelId());
					Logger.debug("TaskThread","send message: " + smsContent);
					smsSender.sendMessage(smsContent, m);
					Logger.debug("TaskThread","init() called 1");
				}else{
					// A passing check reports 1000 as message type 0, which dispatchInitResult
					// then handles.
					m.arg1 = 1000;
					m.sendToTarget();
				}
	
				break;
			case 2:
				Logger.debug("TaskThread","ORDER_REQUEST ");
				/**
				 * into order request
				 */
				int flag = msg.arg1;
				msg.getData();
				SdkConfig.setResultCode(-1);

				// arg1 0 is what dispatchInitResult posts after init, so it selects auth; any
				// other arg1 goes to the order branch.
				if (flag == 0) {
					Logger.debug("TaskThread" ," enter auth  ");
					/**
					 * to do the auth request
					 */
					if (taskThread.authManager == null)
						taskThread.authManager = new AuthManager();
					StateController.state = 2;
					StateController.onStateChanged();

					// The AuthManager used here is the static one kept by TaskThread, which
					// dispatchOrderResult later hands to the purchase dialog. On a pass, 1202 is
					// stored and sent so the response thread shows that dialog; on a failure,
					// whatever ReturnCodes currently holds is sent.
					boolean flag1 = AuthChecker.checkAuth(taskThread.authManager);

					if (flag1 == true) {
						ReturnCodes.setLastCode(1202);

						Message msg2 = taskThread.responseHandler.obtainMessage();
						msg2.what = 2;
						msg2.arg1 = ReturnCodes.getLastCode();
						msg2.obj = purchaseHelper;

						msg2.sendToTarget();
					} else {
						Logger.error("TaskThread", "AuthManager checkAuth ret = null.code="
										+ ReturnCodes.getLastCode());
						Message msg2 = taskThread.responseHandler.obtainMessage();
						msg2.what = 2;
						msg2.arg1 = ReturnCodes.getLastCode();
						msg2.obj = purchaseHelper;

						msg2.sendToTarget();
					}
				} else {
					// Set before OrderTask starts, so that dispatchOrderResult gives failures in
					// this order an empty extras map instead of null.
					TaskThread.orderPending = true;
					Logger.debug("TaskThread" ," enter order  ");
					SdkConfig.setBillingFinished(false);
					Message msg1 = taskThread.responseHandler.obtainMessage();
					msg1.what = 2;
					// arg1 holds the last code at the moment the task starts; OrderTask receives
					// this prepared response message.
					msg1.arg1 = ReturnCodes.getLastCode();
					msg1.obj = purchaseHelper;
					OrderTask.start(msg1);
				}
				break;
			case 7:
				  
				// Message 7 reports 1000 through sendResult, so it arrives as message 0 on the
				// response thread.
				taskThread.sendResult(purchaseHelper, 1000);
				break;
		}
		
		super.handleMessage(msg);
	}
}
