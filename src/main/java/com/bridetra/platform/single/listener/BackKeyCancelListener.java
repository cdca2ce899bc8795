package com.bridetra.platform.single.listener;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.DialogInterface.OnCancelListener;
import android.view.KeyEvent;

/**
 * 对话框取消时模拟返回键的listener
 */
public class BackKeyCancelListener implements OnCancelListener {
    Activity activity;
    
    public BackKeyCancelListener(Activity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onCancel(DialogInterface dialog) {
        //模拟BACK被click
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, null);
    }
    
}
