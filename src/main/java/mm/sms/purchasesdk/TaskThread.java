package mm.sms.purchasesdk;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import mm.sms.purchasesdk.auth.AuthManager;

/**
*
* 功能：TaskThread封装了购买流程中的短信处理以及后续处理。 
* 线程的HandlerThread，主要处理鉴权，下单，短信发送以及相关流程状态机的迁移等操作。
*/
public final class TaskThread extends HandlerThread{
	/**
	 * orderPending表明是否处于下单流程中的标志
	 * 当为true时表明鉴权已经完成，流程移动到下单关键点
	 * 否则为之前的鉴权或初始化部分中
	 */
	static boolean orderPending = false;
	/**
	 * 鉴权流程AuthManager接口
	 */
	static AuthManager authManager = null;
	/**
	 * 处理返回值的Handler
	 */
	Handler responseHandler;
	/**
	 * Bound to this thread's Looper, so every request runs in order on this one thread.
	 */
	Handler requestHandler;
	
    /**
     * TaskThread的构造方法，线程名字为name
     * @see TaskThread#TaskThread(String)
     * 
     * @param name HandlerThread中保存的线程对象的函数
     * @return 无
     * @exception 无
     */
	public TaskThread(String name) {
		super(name);
	 
	}

    /**
     * 发送返回结果到responseHandler所在的线程中。
     * 
     * @param msg 发送的消息
     * @param flag 需要提示的信息
     * @return 无
     * @exception 无
     */
	final void sendResult(PurchaseCallback msg, int flag){
		// what 0 makes the response thread treat this as an init result, whatever flag holds.
		Message message = responseHandler.obtainMessage();
		message.what = 0;
		message.arg1 = flag;
		message.obj = msg;
		message.sendToTarget();
	}
	/**
	 * @return the authManager
	 */
	public static AuthManager getAuthManager() {
		return authManager;
	}

	/**
	 * @return the orderPending
	 */
	public static boolean isOrderPending() {
		return orderPending;
	}

	/**
     * 新建线程类的Handler对象requestHandler
     * 
     * @param 无
     * @return 无
     * @exception 无
     * @see TaskThread#createRequestHandler()
     */
	public final void createRequestHandler(){
		requestHandler = new TaskMessageHandler(this,getLooper());
	}

	/**
     * 设定线程类的Handler处理responseHandler
     * 
     * @param msgHandler 传入的Handler实例
     * @return 无
     * @exception 无
     * @see TaskThread#setResponseHandler(Handler msgHandler)
     */
	public final void setResponseHandler(Handler msgHandler){
		responseHandler = msgHandler;
	}
	
	/**
     * 获取线程类的Handler对象
     * 
     * @return 无
     * @exception 无
     * @see TaskThread#getRequestHandler()
     */
	public final Handler getRequestHandler(){
		// This is created on demand if createRequestHandler was not called first. That needs the
		// thread to be started already.
		if(requestHandler == null)
			this.createRequestHandler();
		
		return requestHandler;
	}
}
