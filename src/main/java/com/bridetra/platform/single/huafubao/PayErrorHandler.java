package com.bridetra.platform.single.huafubao;

import android.os.Handler;
import android.os.Message;

import com.bridetra.platform.single.ui.DKPayCenterActivity;

/** 接收话付宝支付结果: what 为 1 时支付成功, 否则失败 */
public class PayErrorHandler extends Handler {
    final DKPayCenterActivity activity;

    public PayErrorHandler(DKPayCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 1) {
            activity.payOrder.markSuccess();
        } else {
            activity.payOrder.markFailed();
        }
    }
}
