package mm.sms.purchasesdk.verify;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

import mm.sms.purchasesdk.ReturnCodes;
import mm.sms.purchasesdk.auth.AuthManager;
import mm.sms.purchasesdk.util.Logger;
import mm.sms.purchasesdk.util.SdkConfig;

/**
 * Authorisation of an order by the billing server. A refusal leaves its code in ReturnCodes.
 */
public final class AuthChecker {
	/**
	 * The program id mmiap.xml registers the app under; null or blank when it has none.
	 */
	public static String readAuth(String xml) {
		int start = xml.indexOf("<ProgramId>");
		int end = xml.indexOf("</ProgramId>");
		if (start < 0 || end < start)
			return null;
		return xml.substring(start + "<ProgramId>".length(), end);
	}

	/**
	 * Asks the billing server about this app and pay code. Its answer, e.g.
	 * <AuthResp><ReturnCode>0</ReturnCode><ProductName>..</ProductName><Price>600</Price>
	 * <Notice>..</Notice><NoticeUrl>..</NoticeUrl><MultiSubs>0</MultiSubs></AuthResp>, fills
	 * authManager; a ReturnCode other than 0 is the refusal's code. 1100 without a China Mobile
	 * SIM, 1203 when the server cannot be reached.
	 */
	public static boolean checkAuth(AuthManager authManager) {
		if (!SdkConfig.isEnvValid()) {
			ReturnCodes.setLastCode(1100);
			return false;
		}
		try {
			String url = SdkConfig.authUrl + "?appid=" + URLEncoder.encode(SdkConfig.getAppId(), "utf-8")
					+ "&paycode=" + URLEncoder.encode(SdkConfig.getPayCode(), "utf-8")
					+ "&tradeid=" + URLEncoder.encode(SdkConfig.getTradeId(), "utf-8")
					+ "&programid=" + URLEncoder.encode(SdkConfig.getSubsId(), "utf-8")
					+ "&channel=" + URLEncoder.encode(SdkConfig.getSubChannelId(), "utf-8")
					+ "&device=" + URLEncoder.encode(SdkConfig.getDeviceInfo(), "utf-8");
			HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setConnectTimeout(10000);
			conn.setReadTimeout(10000);
			InputStream in = conn.getInputStream();
			XmlPullParser parser = XmlPullParserFactory.newInstance().newPullParser();
			parser.setInput(in, "utf-8");
			HashMap<String, String> values = new HashMap<String, String>();
			while (parser.next() != XmlPullParser.END_DOCUMENT) {
				if (parser.getEventType() == XmlPullParser.START_TAG && parser.getDepth() == 2)
					values.put(parser.getName(), parser.nextText());
			}
			in.close();
			int code = Integer.parseInt(values.get("ReturnCode"));
			if (code != 0) {
				ReturnCodes.setLastCode(code);
				return false;
			}
			authManager.setAuthResult(values.get("ProductName"), values.get("Price"), values.get("Notice"),
					values.get("NoticeUrl"), "1".equals(values.get("MultiSubs")));
			return true;
		} catch (Exception e) {
			Logger.debugException("AuthChecker", "auth request failed", e);
			ReturnCodes.setLastCode(1203);
			return false;
		}
	}
}
