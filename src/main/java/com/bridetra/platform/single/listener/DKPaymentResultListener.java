package com.bridetra.platform.single.listener;

import com.bridetra.platform.single.item.DKOrderInfoData;

public abstract class DKPaymentResultListener
{
    public abstract void onPaymentCanceled(String msg);
    
    public abstract void onPaymentSuccess(DKOrderInfoData orderInfo);
    
    public abstract void onPaymentFailed(DKOrderInfoData orderInfo, int errMsgType,
            String msg);
    
    /**
     * 支付过程发生异常
     */
    public abstract void onPaymentException(DKOrderInfoData orderInfo,
            int errMsgType, String msg);
}
