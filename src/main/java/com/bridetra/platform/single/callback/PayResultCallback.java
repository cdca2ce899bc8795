package com.bridetra.platform.single.callback;

/** 支付中心界面接收订单进度的回调 */
public interface PayResultCallback {

    public void onPayProgress(int status);

    public void onPayFinished();

    public void onOrderUploaded();

    public String getSuccessMessage();

    public String getFailureMessage();

    public String getExtraMessage();
}
