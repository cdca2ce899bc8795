/*
 * Public entry point: a lazily created singleton that starts two looper threads and lets apps call
 * initialize and requestOrder. Each call validates its arguments, claims the single request slot
 * through SdkConfig.startRequest, stores the context, builds a PurchaseCallback and runs
 * PurchaseInternal.checkEnvironment. On success it posts message 0 to the task thread, and results
 * come back through SdkMessageHandler on the response thread. Any exception, including checked
 * ones created here, reaches the caller through sneakyThrow without being declared.
 */
package mm.sms.purchasesdk;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import mm.sms.purchasesdk.util.SdkConfig;
import mm.sms.purchasesdk.util.Logger;
import mm.sms.purchasesdk.sms.SMSReceiver;
import mm.sms.purchasesdk.ui.DialogManager;

/**
 * 
 * 功能：PurchaseSdk采用单例设计，该类包含了购买业务开放给开发者的所有接口以及所有参数。 
 * 
 */
public class PurchaseSdk  
{ 
    /**
     * Log打印使用的标签TAG
     */
    public static final String TAG = PurchaseSdk.class.getSimpleName();
   
    /**
     * 单例模式的实例
     */
	private static PurchaseSdk instance = null;
	/**
	 * 短信接收类,具体请参见SMSReceiver说明。
	 */
	private SMSReceiver smsReceiver = null;
	
	/**
	 * 处理短信以及状态轮转的TaskThread
	 */
	private TaskThread taskThread = new TaskThread("purchase-task");
	/**
	 * 处理UI回调以及消息转递的HandlerThread
	 */
	private HandlerThread responseThread;
	/**
	 * taskTread中返回消息发送到的Handler
	 */
	Handler responseHandler;
	/**
	 * response中请求消息发送到的Handler
	 */
	Handler taskHandler;

	/**
	 * PurchaseSdk构造函数，启动所依赖的两个线程
	 * @param 无
	 * @return 无
	 * @exception 无
	 * @see PurchaseSdk#PurchaseSdk()
	 */	
	private PurchaseSdk(){	
		 // The task thread must be started before its handler is made, because a HandlerThread
		 // only has a looper once it is running. createRequestHandler binds TaskMessageHandler to
		 // that looper.
		 taskThread.start();
		 taskThread.createRequestHandler();
		
		 // The response thread runs SdkMessageHandler, so the dispatch methods and the listener
		 // calls they trigger run there rather than on the caller's thread.
		 responseThread=new HandlerThread("Response-thread"); 
		 responseThread.start();
  
		 smsReceiver = new SMSReceiver();
		 responseHandler = new SdkMessageHandler(this,responseThread.getLooper());
		 // The task thread posts its results to this handler, so it must be set before any request
		 // message reaches the task thread.
		 taskThread.setResponseHandler(responseHandler);
		 taskHandler = taskThread.getRequestHandler();
	}
	
     
  
	/**
	 * 根据错误码返回错误码内容
	 * @param code 错误码
	 * @return String 错误码说明
	 * @exception 无
	 * @see PurchaseSdk#getErrorMessage(int)
	 */	
	public static String getErrorMessage(int code){
		 return ReturnCodes.getMessage(code);
	}
	
	/**
	 * @see mm.sms.purchasesdk.PurchaseSdk#getInstance
	 * 功能：得到PurchaseSdk的实例
     * 
     * @param 无
	 * @return PurchaseSdk 实例对象
	 * @exception 无
	 * @see PurchaseSdk#getInstance()
	 */
	public static PurchaseSdk getInstance(){  
	     // Created on the first call with no locking; later calls return the same instance and its
	     // two running threads.
	     if(instance==null)
         {
	    	 instance = new PurchaseSdk();
         }
	     
	     return instance;
	}
	 
	
	/**
	 * 设置使用者应用信息。必须先调用该方法才能调用requestOrder。
	 * 
     * @param appid SDK生成的ID号。
     * @param appkey SDK生成的KEY号。
     * 
	 * @return 无
	 * @see PurchaseSdk#setAppInfo(String,String)
	 */
	public static void setAppInfo(String appid, String appkey){  
		// Null or whitespace-only values are rejected with an undeclared exception. Accepted
		// values are trimmed before storage, and Logger.init runs on every accepted call.
		if(appid==null || appkey == null || appid.trim().length()==0 || appkey.trim().length()==0 ){
			throw sneakyThrow(new Exception(
						"invalid app parameter, pls check it"));
		}else{
		     Logger.init();
			 SdkConfig.setAppInfo(  appid.trim(), appkey.trim());
			 
		}
	}
  
	/**
	 * 开始计费,组装支付信息，并调用平台的计费方法
	 * 
	 * @param context 上下文对象必须是一个Activity
     * @param payCode SDK中的计费代码
     * @param listener 支付回调信息
     * 
	 * @return 无
	 * @see PurchaseSdk#requestOrder(Context,String,OnPurchaseListener)
	 */
    public final void requestOrder(Context context, String payCode, OnPurchaseListener listener) { 
        try {
            Logger.debug(TAG,"enter order ");

            /**
             * check the params
             */         
            
            if (context == null || !(context instanceof Activity))
                throw new Exception("Context Object is null or Context Object is not instance of Activity");

            if (listener == null)
                throw new Exception("OnPurchaseListener Object is null");

            if (payCode == null || payCode.trim().length() == 0)
                throw new Exception("Paycode is null");      
            

            
            SdkConfig.setUserData("");
            
            
            /**
             * 判断是否是初始化，或者下单，或者其它
             */
            if(!SdkConfig.startRequest(2))
                throw new Exception("Another request is processing");
  
            
            /**
             * save the order info
             */
            Logger.debug(TAG,"enter order 1");
            // Request state is stored only after the request slot is claimed; a second call while
            // one is running throws before changing it.
            SdkConfig.setContext(context); 
            SdkConfig.setPayCode(payCode);
            SdkConfig.prepareOrder();
            DialogManager.getInstance().showWaitDialog();
            // The first handler argument, stored in PurchaseCallback as callerHandler, is the task
            // handler. The second, stored there as taskHandler, is the response handler.
            PurchaseCallback purchaseHelper = new PurchaseCallback(listener,taskHandler,responseHandler);
                        
            
            if (smsReceiver == null){
                smsReceiver = new SMSReceiver();
            }

            /**
             * check the environment
             */
            SdkConfig.prepareRequest();
            // A nonzero result (1105 or 1200) is shown as a result dialog with null extras, and no
            // task message is posted.
            int ret = PurchaseInternal.checkEnvironment(context);            
            if(ret!=0){
                /**
                 * prepare the dialong message turn
                 */
                purchaseHelper.showDialog(ret, null);
 
            } else {
            	// A trade id is created only once the environment passes. Message 0 then runs the
            	// init step on the task thread, and dispatchInitResult continues to auth when
            	// SdkConfig.requestType is 2.
            	SdkConfig.setTradeId(SdkConfig.createTradeId());
                Message msg = taskHandler.obtainMessage();
                msg.what = 0;
                msg.obj = purchaseHelper;
                msg.sendToTarget();
            	
                Logger.debug(TAG,"leave order ");
            }
            

        } catch (Throwable e) { 
            // Everything caught here, including the argument checks above, is rethrown unchanged
            // without a throws clause.
            throw sneakyThrow(e);
        }

    }
    
     
	/**
	 * 开始初始化。 
	 * 
     * @param context Context 上下文对象必须是一个Activity
     * @param listener OnPurchaseListener 回调接口
	 * @return 无
	 * @see PurchaseSdk#initialize(Context,OnPurchaseListener)
	 */
    public final void initialize(Context context, OnPurchaseListener listener){
        try {

            if (context == null || !(context instanceof Activity))
                throw new Exception("Context Object is null or Context Object is not instance of Activity");

            if (listener == null)
                throw new Exception("OnPurchaseListener Object is null");
                
            // startRequest(0) claims the slot for an init request; if another request holds it,
            // this call throws.
            if(!SdkConfig.startRequest(0))
                throw new Exception("Another request is processing");
            
            SdkConfig.setContext(context);
            
            PurchaseCallback purchaseHelper = new PurchaseCallback(listener,taskHandler,responseHandler);
            
            
            if (smsReceiver == null){
                smsReceiver = new SMSReceiver();
            }
            SdkConfig.prepareRequest();
            
            /**
             * check the environment and start the init task
             */
            int ret = PurchaseInternal.checkEnvironment(context);
            if(ret!=0){
                // An environment failure goes straight to onInitFinish on the caller's thread,
                // with no dialog and no task message.
                purchaseHelper.notifyInitFinish(ret);
            }else{

                Message msg = this.taskHandler.obtainMessage();
                msg.what = 0;
                msg.obj = purchaseHelper;
                msg.sendToTarget();
             }             
            
        }catch(Throwable e){
            throw sneakyThrow(e);
        }
        
    }

    /**
     * 不经声明抛出受检异常
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to type variable T is erased at runtime, so the original throwable is thrown as
        // it is while the compiler treats it as unchecked. The method never returns normally; its
        // RuntimeException return type only lets callers write throw sneakyThrow(e).
        throw (T) thrown;
    }
    
}
