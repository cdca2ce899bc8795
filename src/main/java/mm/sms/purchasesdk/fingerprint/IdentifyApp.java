/*
 * Declares the Java entry points into the native library "smsiap", which is loaded once when the
 * class is first used. The methods cover setup and error reporting, hashing and encoding, building
 * SMS order text, and checking or saving sent messages. If loading fails, the error is only logged
 * and the class still loads, so any later native call throws UnsatisfiedLinkError.
 */
package mm.sms.purchasesdk.fingerprint;

import mm.sms.purchasesdk.util.Logger;

public class IdentifyApp {
	/**
	 * LibraryLoader calls this with the ABI whose packaged libraries it found, or null. It then
	 * reads getLastError right after.
	 */
	public static native boolean init(Object context, String cpuAbi2);

	public static native int getLastError();

	public static native String decryptPapaya(String src);

	public static native String md5(byte[] b);

	public static native String base64encode(byte[] str);

	public static native String SMSContent(
			String imsi,
			String desNumber,
			String clientNumber,
			String partnerID,
			String ISVID,
			String transID,
			String orderID,
			String productid,
			String hash,
			String cpid );
	public static native String SMSOrderContent(String version, String appid, String chanelid,
                                   String customid, String orderid, String price, String productid, String des,
                                    String hash,String cpid);
	public static native int checkSMS( String  smsText,
                                String smsAddr,
                                String smsPrice,
                                String orderId,
                                String smsChannel
                                 );

	public static native String saveSMS( String smsText, String smsAddr, String smsPrice, String orderId, String smsChannel);
	public static native String generateTransactionID( String imsi, String clientNumber, String partnerID, String ISVID, String
		productID, String channelID, String hash );

	static {
		 try
		 {
          // The load is wrapped in a Throwable catch because a missing or wrong-ABI library raises
          // an Error, not an Exception.
          System.loadLibrary("smsiap");
		 }
		 catch (Throwable e){
			 Logger.log("IdentifyApp", "loadLibrary faile" +  e.getMessage());
		 }
	}
}
