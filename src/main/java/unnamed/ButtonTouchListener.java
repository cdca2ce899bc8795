package unnamed;

import android.view.MotionEvent;
import android.view.View;
import com.unicom.wounipaysms.dialog.PriceConfirmDialog;

public final class ButtonTouchListener implements View.OnTouchListener
{
    final PriceConfirmDialog dialog;
    private final int which;

    /**
     * which: 0 the confirm button (blue), 1 the cancel button (grey).
     */
    public ButtonTouchListener(PriceConfirmDialog priceconfirmdialog, int i)
    {
        dialog = priceconfirmdialog;
        which = i;
    }

    /**
     * Always returns false so the view's own click handling still runs after the background swap.
     */
    public final boolean onTouch(View view, MotionEvent motionevent)
    {
        switch (motionevent.getAction())
        {
            default:
                return false;
            // ACTION_DOWN and ACTION_MOVE show the pressed background.
            case 2: // '\002'
            case 0: // '\0'
                view.setBackgroundDrawable(ResourceLoader.loadDrawable(PriceConfirmDialog.getDialogContext(dialog), which == 0 ? "drawable/message_btn_bg_on.9.png" : "drawable/message_btn_gray_bg_on.9.png"));
                return false;
            // ACTION_UP and ACTION_OUTSIDE restore the normal background.
            case 1: // '\001'
            case 4: // '\004'
                view.setBackgroundDrawable(ResourceLoader.loadDrawable(PriceConfirmDialog.getDialogContext(dialog), which == 0 ? "drawable/message_btn_bg.9.png" : "drawable/message_btn_gray_bg.9.png"));
                return false;
        }
    }
}
