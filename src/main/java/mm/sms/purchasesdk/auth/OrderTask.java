package mm.sms.purchasesdk.auth;

import android.os.Message;

import mm.sms.purchasesdk.TaskThread;
import mm.sms.purchasesdk.fingerprint.IdentifyApp;
import mm.sms.purchasesdk.sms.SMSReceiver;
import mm.sms.purchasesdk.sms.SmsSender;
import mm.sms.purchasesdk.util.SdkConfig;

/**
 * Sends the order SMS for the authorised product. SMSReceiver or SendTimer then reports the
 * result through resultMsg: 1001 sent, 1213 failed, 1214 timed out.
 */
public final class OrderTask {
	private static final String VERSION = "100";

	public static void start(Message resultMsg) {
		AuthManager auth = TaskThread.getAuthManager();
		String hash = IdentifyApp.md5((SdkConfig.getAppId() + SdkConfig.getPayCode() + SdkConfig.getTradeId()
				+ SdkConfig.getAppKey()).getBytes());
		String text = IdentifyApp.SMSOrderContent(VERSION, SdkConfig.getAppId(), SdkConfig.getSubChannelId(),
				SdkConfig.getUserData(), SdkConfig.getTradeId(), auth.getPrice(), SdkConfig.getPayCode(),
				auth.getProductName(), hash, SdkConfig.getSubsId());
		SdkConfig.setOrderSms(text, auth.getPrice());
		SMSReceiver.setPendingMessage(resultMsg);
		new SmsSender().sendMessage(text, resultMsg);
	}
}
