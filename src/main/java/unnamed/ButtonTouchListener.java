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
    public ButtonTouchListener(PriceConfirmDialog priceConfirmDialog, int which)
    {
        dialog = priceConfirmDialog;
        this.which = which;
    }

    /**
     * Always returns false so the view's own click handling still runs after the background swap.
     */
    public final boolean onTouch(View view, MotionEvent event)
    {
        switch (event.getAction())
        {
            default:
                return false;
            // ACTION_DOWN and ACTION_MOVE show the pressed background.
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_DOWN:
                view.setBackgroundDrawable(ResourceLoader.loadDrawable(PriceConfirmDialog.getDialogContext(dialog), which == 0 ? "drawable/message_btn_bg_on.9.png" : "drawable/message_btn_gray_bg_on.9.png"));
                return false;
            // ACTION_UP and ACTION_OUTSIDE restore the normal background.
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_OUTSIDE:
                view.setBackgroundDrawable(ResourceLoader.loadDrawable(PriceConfirmDialog.getDialogContext(dialog), which == 0 ? "drawable/message_btn_bg.9.png" : "drawable/message_btn_gray_bg.9.png"));
                return false;
        }
    }
}
