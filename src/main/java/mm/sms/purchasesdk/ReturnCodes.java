/*
 * Maps SDK result codes to user-facing text and keeps the last code set by the task thread.
 * getMessage builds its table on first use and appends the numeric code to the text for codes
 * above 1001, so 1000 and 1001 return bare text while failure texts carry their code. lastCode is
 * a plain static that setLastCode writes and getLastCode reads. TaskMessageHandler uses it to pass
 * auth results to the response thread.
 */
package mm.sms.purchasesdk;

import java.util.HashMap;

/**
 * 
 * @Function:
 * 功能：封装了SDK返回码以及对应的提示信息。
 *
 */
public final class ReturnCodes {

	/**
	 * 最后一条返回码
	 */
	private static int lastCode = 0;
	// 下单失败提示
	private static String orderFailMsg = "尊敬的用户，订单生成失败，暂时无法购买。返回码：";
	// 初始化失败提示
	private static String initFailMsg = "尊敬的用户，初始化失败，暂时无法购买。返回码：";
	// 激活失败提示
	private static String activateFailMsg = "尊敬的用户，激活信息发送失败，暂时无法购买。返回码：";
	// 测试应用
	private static String testAppMsg = "尊敬的用户，此应用为测试应用，无法购买商品。返回码：";
	// 订单取消
	private static String orderCancelMsg = "尊敬的用户，您的订单已经取消。返回码：";
	// 系统初始化失败
	private static String systemInitFailMsg = "尊敬的用户，系统初始化失败，暂时无法购买。返回码：";
	// 非中国移动号码
	private static String nonChinaMobileMsg = "尊敬的用户，该业务不支持非中国移动用户，请更换成中移动的SIM卡或将中移动SIM卡设为主卡。返回码：";
	// 设备为非GSM机器
	private static String nonGsmMsg = "尊敬的用户，您所使用的是非GSM手机，暂时无法购买。返回码:";
	// 应用为不可信下载
	private static String untrustedSourceMsg = "尊敬的用户，应用不是来自可信的下载源，请重新下载。返回码:";
	//订单超时
	private static String orderTimeoutMsg = "尊敬的用户，订购成功（短信发送超时）。返回码：";
    /**
     * 返回码以及对应提示语句的HashMap
     */
	private static HashMap codeMap = null;
	
    /**
     * @Function: getLastCode
     * 功能：获取最后的返回码
     * @return int
     * 
     */
	public static int getLastCode(){return lastCode;}

    /**
     * @Function: getMessage
     * 功能：获取返回码对应的提示语句
     * @return String 提示语句
     * 
     */
	public static String getMessage(int code){
		// The table is built lazily on the first lookup with no locking, then reused for every
		// later call.
		if(codeMap==null){
			codeMap = new HashMap();
			 
			//Init Strings
			codeMap.put(1000, new CodeMessage("初始化成功","初始化成功"));
			
			//Product  buy strings
			codeMap.put(1001, new CodeMessage("尊敬的用户，话费支付成功后将以短信的方式通知您","尊敬的用户，话费支付成功后将以短信的方式通知您"));
			// Codes 1106 to 1113 are put here and again in the init block below. HashMap keeps the
			// later value, so these codes end up with the init-failure text, and 1110 with the
			// activation-failure text.
			codeMap.put(1106, new CodeMessage(orderFailMsg,orderFailMsg));
			codeMap.put(1113, new CodeMessage(orderFailMsg,orderFailMsg));
			codeMap.put(1107, new CodeMessage(orderFailMsg,orderFailMsg));
			codeMap.put(1112, new CodeMessage(orderFailMsg,orderFailMsg));
			codeMap.put(1108, new CodeMessage(orderFailMsg,orderFailMsg));
			codeMap.put(1109, new CodeMessage(orderFailMsg,orderFailMsg));
			codeMap.put(1110, new CodeMessage(orderFailMsg,orderFailMsg));
			codeMap.put(1100, new CodeMessage(nonChinaMobileMsg,nonChinaMobileMsg));
			codeMap.put(1101, new CodeMessage(systemInitFailMsg,systemInitFailMsg));
			codeMap.put(1102, new CodeMessage(nonGsmMsg,nonGsmMsg));
			// -1 is not above 1001, so its text comes back without a code suffix.
			codeMap.put(-1, new CodeMessage(orderFailMsg,orderFailMsg));
            
			codeMap.put(1200, new CodeMessage(orderFailMsg,orderFailMsg));
			codeMap.put(1201, new CodeMessage(orderCancelMsg,orderCancelMsg));
			codeMap.put(1203, new CodeMessage(orderFailMsg,orderFailMsg));
			codeMap.put(1204, new CodeMessage(untrustedSourceMsg, untrustedSourceMsg));
			codeMap.put(1205, new CodeMessage(untrustedSourceMsg, untrustedSourceMsg));
			codeMap.put(1206, new CodeMessage(untrustedSourceMsg, untrustedSourceMsg));
			codeMap.put(1207, new CodeMessage(orderFailMsg,orderFailMsg));
			codeMap.put(1208, new CodeMessage(orderFailMsg,orderFailMsg));
			codeMap.put(1209, new CodeMessage(untrustedSourceMsg, untrustedSourceMsg));
			codeMap.put(1210, new CodeMessage(untrustedSourceMsg, untrustedSourceMsg));
			codeMap.put(1211, new CodeMessage(untrustedSourceMsg, untrustedSourceMsg));
			codeMap.put(1212, new CodeMessage(untrustedSourceMsg, untrustedSourceMsg));
			codeMap.put(1213, new CodeMessage(orderFailMsg,orderFailMsg));
			// 1214 is one of the two codes that dispatchOrderResult handles like a completed
			// order.
			codeMap.put(1214, new CodeMessage(orderTimeoutMsg,orderTimeoutMsg));
            
			codeMap.put(1103, new CodeMessage(testAppMsg,testAppMsg));
			
			//Init Strings
			codeMap.put(1105, new CodeMessage(initFailMsg,initFailMsg));
			codeMap.put(1104, new CodeMessage(initFailMsg,initFailMsg));
			codeMap.put(1106, new CodeMessage(initFailMsg,initFailMsg));
			codeMap.put(1107, new CodeMessage(initFailMsg,initFailMsg));
			codeMap.put(1108, new CodeMessage(initFailMsg,initFailMsg));
			codeMap.put(1109, new CodeMessage(initFailMsg,initFailMsg));
			codeMap.put(1110, new CodeMessage(activateFailMsg,activateFailMsg));
			codeMap.put(1111, new CodeMessage(initFailMsg,initFailMsg));
			codeMap.put(1112, new CodeMessage(initFailMsg,initFailMsg));
			codeMap.put(1113, new CodeMessage(initFailMsg,initFailMsg));
			codeMap.put(1114, new CodeMessage(orderTimeoutMsg,orderTimeoutMsg));
		}
  
		// Keys are boxed Integers, so the int argument matches them. Example: 1200 gives the
		// order-failure text followed by 1200, 1000 gives its text alone, and a code missing from
		// the table, such as 9999, gives the fixed undefined-error text.
		if(codeMap.get(code)!=null)
			return   code > 1001 ? ((CodeMessage)codeMap.get(code)).message+code : ((CodeMessage)codeMap.get(code)).message;
		else
			return "未定义错误";
	}
	
    /**
     * @Function: setLastCode
     * 功能：设定最后的返回值
     * 
     */
	public static void setLastCode(int code){ lastCode=code; }
}
