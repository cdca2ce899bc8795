/*
 * Swaps a result dialog button's background between a pressed and a normal nine-patch drawable as
 * touch events arrive, loading each from the dialog's context.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;
import com.unicom.wounipaysms.dialog.ResultDialog;

public final class ResultButtonTouchListener implements View.OnTouchListener
{
    final ResultDialog dialog;

    public ResultButtonTouchListener(ResultDialog resultDialog)
    {
        dialog = resultDialog;
    }

    public final boolean onTouch(View view, MotionEvent event)
    {
        // Every branch returns false, so the event is not consumed and the view's own click
        // handling still runs.
        switch (event.getAction())
        {
            default:
                return false;
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_DOWN:
                // Down and move both show the pressed image, and the drawable is reloaded on each
                // move event.
                view.setBackgroundDrawable(ResourceLoader.loadDrawable(ResultDialog.getDialogContext(dialog), "drawable/message_btn_bg_on.9.png"));
                return false;
            // ACTION_UP, ACTION_CANCEL and ACTION_OUTSIDE restore the normal background.
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_OUTSIDE:
                view.setBackgroundDrawable(ResourceLoader.loadDrawable(ResultDialog.getDialogContext(dialog), "drawable/message_btn_bg.9.png"));
                return false;
        }
    }
}
