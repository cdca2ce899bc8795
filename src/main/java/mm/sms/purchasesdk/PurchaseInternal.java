/*
 * Holds the static steps shared by the init and order flows. checkEnvironment validates the
 * device, the library and the mmiap.xml settings, and it stops repeating that work only after one
 * run fully passes. loadAppConfig checks the app id and key on the task thread. The two dispatch
 * methods run on the response thread and turn task results into dialogs, listener calls or the
 * next task message. Both dispatch methods first record and submit the StateController state. The
 * only state kept here is isCheckedEnv.
 */
package mm.sms.purchasesdk;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.HashMap;

import mm.sms.purchasesdk.verify.AuthChecker;
import mm.sms.purchasesdk.state.StateController;
import mm.sms.purchasesdk.config.XmlConfigReader;
import mm.sms.purchasesdk.util.DeviceInfo;
import mm.sms.purchasesdk.util.EnvChecker;
import mm.sms.purchasesdk.util.Logger;
import mm.sms.purchasesdk.util.PackageHolder;
import mm.sms.purchasesdk.util.SdkConfig;
import mm.sms.purchasesdk.fingerprint.IdentifyApp;
import mm.sms.purchasesdk.fingerprint.LibraryLoader;
import mm.sms.purchasesdk.ui.DialogManager;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

public class PurchaseInternal {
	private static final String TAG = PurchaseInternal.class.getSimpleName();
	/**
	 * 标识是否进行了初始化流程,如果环境检测通过,则不再进行检测,否则一直检测下去
	 */
	private static boolean isCheckedEnv = false;

	/**
	 * @Function: checkEnvironment
	 *            功能：环境监测
	 * @param context
	 *            上下文对象
	 * @return int 返回码
	 * 
	 */
	public static int checkEnvironment(Context context) {
		int ret = 0;

		// isCheckedEnv is set only at the end of this block, so every early return (1105 or 1200)
		// leaves it false and the next request repeats the whole check.
		if (!isCheckedEnv) {
			PackageHolder.setPackageName(context.getPackageName());
			SdkConfig.setDeviceInfo(DeviceInfo.collect());
			int rt = EnvChecker.check(context) ? 1 : 0;
			SdkConfig.setEnvValid(rt == 1 ? true : false);
			LibraryLoader.initLibrary();

			if (!SdkConfig.isReady()) {
				return 1105;
			}

			// 读取并判断mmiap.xml文件中信息
			String xmlContent = XmlConfigReader.read();
			// A missing config, or one with blank auth content, sets skipAuth and passes. The id
			// fields are parsed only when auth content is present.
			if (xmlContent != null) {
				String auth = AuthChecker.readAuth(xmlContent);

				if (auth == null || auth.trim().length() <= 0) {
					SdkConfig.setSkipAuth(true);
				} else {
					SdkConfig.setSkipAuth(false);
					try {
						XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
						XmlPullParser xmlParser = factory.newPullParser();
						byte[] xmlByte = xmlContent.getBytes();
						xmlParser.setInput(new ByteArrayInputStream(xmlByte), "utf-8");

						// ProgramId adds 1, channel adds 2 and Channelcode adds nothing, so one
						// ProgramId plus one channel reaches 3. For example, a file with only
						// ProgramId leaves count at 1 and returns 1200, and ProgramId with two
						// channel tags gives 5 and also fails.
						int count = 0;
						int evtType = xmlParser.getEventType();
						while (XmlPullParser.END_DOCUMENT != evtType) {
							switch (evtType) {
							case XmlPullParser.START_TAG:
								String tag = xmlParser.getName();
								if ("ProgramId".equals(tag)) {
									String aProgramId = xmlParser.nextText();
									Logger.debug(TAG, "aProgramId = " + aProgramId);
									SdkConfig.setProgramId(IdentifyApp.decryptPapaya(aProgramId));
									count++;

									Logger.debug(TAG, "aProgramId = " + IdentifyApp.decryptPapaya(aProgramId));
								} else if ("channel".equals(tag)) {
									String aChannel = xmlParser.nextText();
									Logger.debug(TAG, "achannel = " + aChannel);
									SdkConfig.setChannel(aChannel);
									count += 2;
								} else if ("Channelcode".equals(tag)) {
									String aChannelcode = xmlParser.nextText();
									Logger.debug(TAG, "aChannelcode = " + aChannelcode);
									SdkConfig.setChannelCode(IdentifyApp.decryptPapaya(aChannelcode));

									Logger.debug(TAG, "aProgramId = " + IdentifyApp.decryptPapaya(aChannelcode));
								}
								break;
							}

							evtType = xmlParser.next();
						}

						if (count != 3) {
							return 1200;
						}
					} catch (XmlPullParserException e) {
						Logger.debugException(TAG, "failed to read mmiap.xml excepiton. ", e);
						return 1200;
					} catch (IOException e) {
						Logger.debugException(TAG, "failed to read mmiap.xml. io excetion ", e);
						return 1200;
					}
				}
			} else {
				SdkConfig.setSkipAuth(true);
			}

			isCheckedEnv = true;
		}

		return ret;
	}

	/**
	 * @Function: dispatchOrderResult
	 * 功能：下单信息返回后调用的处理
	 * @return 无
	 * 
	 */
	public static void dispatchOrderResult(Handler handler, Handler callerhandler, PurchaseCallback purchaseHelper,
			int code) {
		StateController.record();
		StateController.submit();

		/**
		 * resolve the result of the request
		 */
		switch (code) {
		// 1001 and 1214 are both handled as finished orders: the result dialog is shown with the
		// pay code and trade id as extras, which showDialog keeps for the listener.
		case 1001:
		case 1214:
			HashMap exts = new HashMap();
			exts.put("Paycode", SdkConfig.getPayCode());
			exts.put("TradeID", SdkConfig.getTradeId());

			purchaseHelper.showDialog(code, exts);
			break;
		// 1202 is the code the task thread stores after a passing auth check. It opens the
		// purchase dialog with both handlers and the AuthManager shared through TaskThread.
		case 1202:
			DialogManager.getInstance().showPurchaseDialog(handler, callerhandler, purchaseHelper,
					TaskThread.getAuthManager());
			break;
		default:
			HashMap exts1 = null;
			// For failure codes, the extras are an empty map when TaskThread's orderPending flag
			// is set, and null otherwise.
			if (TaskThread.isOrderPending()) {
				exts1 = new HashMap();
			}

			Logger.error("PurchaseInternal", " order fail =" + code);
			purchaseHelper.showDialog(code, exts1);
			break;
		}
	}

	/**
	 * @Function: dispatchInitResult
	 * 功能：初始化信息返回后调用的处理
	 * @return 无
	 * 
	 */
	public static void dispatchInitResult(Handler taskHandler, PurchaseCallback purchaseHelper, int code) {
		StateController.record();
		StateController.submit();

		// requestType 0 ends an initialize call here. For 2, the same callback is posted back to
		// the task thread as message 2 with arg1 0, which TaskMessageHandler runs as the auth
		// step. Any other value is dropped.
		switch (SdkConfig.requestType) {
		case 0:
			// The task code is forwarded when SdkConfig is ready or not activated; otherwise the
			// listener receives 1000.
			if (SdkConfig.isReady() || !SdkConfig.isActivated()) {
				purchaseHelper.notifyInitFinish(code);
			} else {
				purchaseHelper.notifyInitFinish(1000);
			}
			break;
		case 2:
			Message msg = taskHandler.obtainMessage();
			msg.what = 2;
			msg.obj = purchaseHelper;
			msg.arg1 = 0;
			msg.sendToTarget();
			break;
		default:
			break;
		}
	}

	/**
	 * 初始化appid,appkey配置信息
	 * @param context 上下文对象
	 * @return 返回码
	 */
	public static int loadAppConfig(Context context) {
		// Starts at 1101 and becomes 1000 only when both the id and the key are non-blank. A blank
		// id or key is logged and 1101 is returned.
		int ret = 1101;

		String appId = SdkConfig.getAppId();
		String appKey = SdkConfig.getAppKey();
		if (appId == null || appId.trim().length() == 0) {
			Logger.error(TAG, "appid is null");
		} else if (appKey == null || appKey.trim().length() == 0) {
			Logger.error(TAG, "appkey is null");
		} else {
			SdkConfig.setAppInfo(appId, appKey);
			SdkConfig.setEnvValid(EnvChecker.check(context) ? true : false);
			ret = 1000;
		}

		return ret;
	}
}
