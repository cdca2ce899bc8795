package mm.sms.purchasesdk.sms;

import android.os.Message;

import mm.sms.purchasesdk.util.Logger;
import mm.sms.purchasesdk.util.SdkConfig;

/**
 * Counts down timeout seconds, checking once per second. It reports a timeout unless
 * setFinished(true) arrives first.
 */
public final class SendTimer extends Thread{
	
	private int timeout;
	private Message message;
	private final String tag = "Timer";
	private static Boolean finished = false;
	
	public SendTimer(int sec,Message message){		
		// The finished flag is static, so constructing a timer resets it for every timer.
		finished = false;
		timeout = sec;	
		this.message = message;
	}
	
	public static void setFinished(Boolean state){
		finished = state;
	}
		
	@Override
	public final void run() {		
		super.run();
		while( (!finished) && timeout > 0){ 
			// Keeps SMSReceiver accepting results while waiting.
			SMSReceiver.finished = false; 
			try {
				sleep(1000);//延时1S
				timeout--;//减1秒
			} catch (InterruptedException e) {
				e.printStackTrace();
			}           
		}
		// Example: timeout 30 reports after about 30 s. A start value of 0 reports at once, and a
		// negative one never reports. A result that arrived meanwhile, even in the last second, is no timeout.
		if( !finished && timeout == 0){    			
			Logger.log(tag, "send message failed,is timeout ");
			SMSReceiver.finished =true;		
			message.arg1 = (SdkConfig.channel == 0)?1114:(SdkConfig.channel == 2)? 1214:-1;
			message.sendToTarget();
		}
	}


	
}
