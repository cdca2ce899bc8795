package mm.sms.purchasesdk.fingerprint;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Base64;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stand-in for the native library libsmsiap behind IdentifyApp (it can't be had), as a Robolectric
 * shadow of its natives. It identifies no app: init fails and getLastError reports it, unless a
 * test's own call to identify() came first. It holds no activation record (checkSMS -3), decodes
 * nothing (decryptPapaya gives back its input), and builds SMS texts by joining their fields.
 */
@Implements(IdentifyApp.class)
public class ShadowIdentifyApp {
	private static boolean identified;
	private static int lastError = -1;

	/** For tests only. */
	public static void identify() {
		identified = true;
	}

	/** For tests only: back to refusing. */
	public static void reset() {
		identified = false;
		lastError = -1;
	}

	@Implementation
	protected static boolean init(Object context, String cpuAbi2) {
		lastError = identified ? 0 : 1;
		return identified;
	}

	@Implementation
	protected static int getLastError() {
		return lastError;
	}

	@Implementation
	protected static String decryptPapaya(String src) {
		return src;
	}

	@Implementation
	protected static String md5(byte[] b) throws NoSuchAlgorithmException {
		StringBuilder hex = new StringBuilder();
		for (byte x : MessageDigest.getInstance("MD5").digest(b))
			hex.append(String.format("%02x", x));
		return hex.toString();
	}

	@Implementation
	protected static String base64encode(byte[] str) {
		return Base64.getEncoder().encodeToString(str);
	}

	@Implementation
	protected static String SMSContent(String imsi, String desNumber, String clientNumber, String partnerID,
			String ISVID, String transID, String orderID, String productid, String hash, String cpid) {
		return String.join("#", "A", imsi, desNumber, clientNumber, partnerID, ISVID, transID, orderID, productid,
				hash, cpid);
	}

	@Implementation
	protected static String SMSOrderContent(String version, String appid, String chanelid, String customid,
			String orderid, String price, String productid, String des, String hash, String cpid) {
		return String.join("#", "O", version, appid, chanelid, customid, orderid, price, productid, des, hash, cpid);
	}

	@Implementation
	protected static int checkSMS(String smsText, String smsAddr, String smsPrice, String orderId,
			String smsChannel) {
		return -3;
	}
}
