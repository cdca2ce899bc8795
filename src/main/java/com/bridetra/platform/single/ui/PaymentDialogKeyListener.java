package com.bridetra.platform.single.ui;

import android.content.DialogInterface;
import android.view.KeyEvent;

/** 支付进行中时, 进度对话框不响应返回键 */
class PaymentDialogKeyListener implements DialogInterface.OnKeyListener {
    final DKPayCenterActivity activity;

    PaymentDialogKeyListener(DKPayCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        return keyCode == KeyEvent.KEYCODE_BACK;
    }
}
