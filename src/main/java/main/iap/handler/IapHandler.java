/*
 * Handles messages on the thread of the looper it was created on. Code 10000 logs msg.obj, which
 * must be a String or null, then calls onIapInitialized; any other code is ignored.
 */
package main.iap.handler;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import main.game.platform.MainActivity;

public final class IapHandler extends Handler
{
    private MainActivity activity;
    
    /**
     * act must be a MainActivity, or the cast throws ClassCastException.
     */
    public IapHandler(Activity act)
    {
        this.activity = (MainActivity)act;
    }
    
    @Override
    public final void handleMessage(Message msg)
    {
        super.handleMessage(msg);
        switch(msg.what)
        {
            // billing SDK finished initializing
            case 10000:
                Log.d("IAPListener","初始化：" + (String) msg.obj);
                activity.onIapInitialized();
            	break;
        }
    }
}
