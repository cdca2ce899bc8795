/*
 * Wraps one request's listener and the two handlers it was built with, and turns SDK result codes
 * into dialogs and listener callbacks. showDialog stores the extras and hands this object to the
 * dialog manager. notifyBillingFinish later passes the stored resultCode and extras to
 * onBillingFinish, after dismissing dialogs and marking the shared SdkConfig and SendTimer state
 * finished. notifyInitFinish does the closing work for the init path. resultCode starts at 0 and
 * changes only through setResultCode.
 */
package mm.sms.purchasesdk;

import android.os.Handler;

import java.util.HashMap;

import mm.sms.purchasesdk.util.SdkConfig;
import mm.sms.purchasesdk.util.Logger;
import mm.sms.purchasesdk.sms.SendTimer;
import mm.sms.purchasesdk.ui.DialogManager;
import mm.sms.purchasesdk.ui.ImageCache;

/**
 * 
 * 功能：PurchaseCallback封装了购买业务流程中的回调信息以及UI的显示。 
 * 
 */
public final class PurchaseCallback {
	/**
	 * 流程的返回码
	 */
	private int resultCode = 0;
	/**
	 * 请求次数
	 */
	private static int requestCount = 0;
	/**
	 * 注册监听返回信息回调接口
	 */
	private OnPurchaseListener listener;
	/**
	 * 注册线程返回的主线程Handler
	 */

	private Handler callerHandler;
	/**
	 * 注册线程信息传递的HandlerThread
	 */

	private Handler taskHandler;
	/**
	 * 注册回调接口的Map
	 */
	private HashMap extras = null;
    
	/**
	 * PurchaseCallback构造方法
	 * 
     * @param listener OnPurchaseListener 回调接口的对象
     * @param handler 主线程的Handler对象
     * @param taskhandler1 线程传递参数用的HandlerThread
     * 
	 * @return 无
	 * @exception 无
	 * @see PurchaseCallback#PurchaseCallback(OnPurchaseListener,Handler,Handler)
	 */
	public PurchaseCallback(OnPurchaseListener listener, 
			Handler handler,Handler taskhandler1) {
		this.listener = listener;
		callerHandler=handler; 
		taskHandler=taskhandler1;
		 
		 
	}
    /**
     * @Function:notifyBillingFinish
     * 功能：通知支付完成
     * @param 无
     * @return void    
     * 
     */
	public final void notifyBillingFinish() {
		// The teardown runs before the listener call, so by the time onBillingFinish runs, dialogs
		// are dismissed, the image cache is cleared and SdkConfig.endRequest has been called.
		// resultCode is whatever setResultCode last stored, or 0 if it was never called.
		Logger.error("onBillingfinish", "code=" + resultCode+"."+ReturnCodes.getMessage(resultCode));
        DialogManager.getInstance().dismissAll();
		SdkConfig.setBillingFinished(true);		
		SdkConfig.endRequest();
        ImageCache.clearCache();
        SdkConfig.setResultCode(resultCode);	 
        SendTimer.setFinished(true);
		listener.onBillingFinish(resultCode,extras);
	}
 


    /**
     * @Function:setResultCode
     * 功能：设置返回的Code值
     * 
     * @param code int 返回码
     * @return void
     * 
     */    
	public final void setResultCode(int code) {
		this.resultCode = code;
	}
 
    /**
     * @Function:showDialog
     * 功能：显示等待对话框
     * @return 无
     * 
     */
	public final void showDialog(int message, HashMap map){
		Logger.error("onDialogShow", "code=" + message);
		// The extras are kept so that a later notifyBillingFinish delivers them to the listener; a
		// null map is stored as it is.
		extras=map;
		DialogManager.getInstance().showResultDialog(message, this,callerHandler,taskHandler,map);
		SdkConfig.setResultCode(message);
	}
    
    /**
     * @Function:setExtras
     * 功能：设置回调的附加信息
     * @return 无
     * 
     */
	public final void setExtras(HashMap e){
		extras = e;
	}
     
    /**
     * @Function:notifyInitFinish
     * 功能：通知初始化完成
     * @return 无
     * 
     */
	public final void notifyInitFinish(int code){
		// Unlike notifyBillingFinish, this path leaves dialogs and the image cache alone and does
		// not touch the billing-finished flag.
		Logger.error("onInitFinish", "code=" + code+"."+ReturnCodes.getMessage(code));
		SdkConfig.endRequest();
		SendTimer.setFinished(true);
		SdkConfig.setResultCode(resultCode);
		listener.onInitFinish(code);
	}
}
