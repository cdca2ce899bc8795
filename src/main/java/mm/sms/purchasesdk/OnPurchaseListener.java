package mm.sms.purchasesdk;

import java.util.HashMap;

/**
 * 
 * 功能：SDK处理的回调类，用来接收SDK处理结果以及计费详情。
 * 注意：在调用requestOrder()/initialize()方法时，作为参数传入，可以获取SDK 
 * 初始化或购买操作的处理结果。 
 *
 */
public interface OnPurchaseListener {
	/**
	 * 
	 * @Function: onInitFinish
	 * 功能：SDK初始化处理完成时回调的方法
	 * 
	 * @param code
	 *            处理的函数结果 
	 
	 */
	public void onInitFinish(int code);  
	
	/**
	 * 
	 * @Function: onBillingFinish
	 * 功能：SDK处理完成时回调的方法，包含计费的详细信息
	 * 
	 * @param code
	 *            处理的函数结果 
	 *            
	 * @param extras
	 *            回调的详细信息
	 
	 */
	public void onBillingFinish(int code, HashMap extras);
	}
