package unnamed;

import android.view.MotionEvent;
import android.view.View;
import com.unicom.wounipaysms.dialog.ResultDialog;

public final class ButtonTouchListener2 implements View.OnTouchListener
{
    final ResultDialog dialog;

    private ButtonTouchListener2(ResultDialog resultdialog)
    {
        dialog = resultdialog;
    }

    /**
     * The byte argument is ignored.
     */
    public ButtonTouchListener2(ResultDialog resultdialog, byte byte0)
    {
        this(resultdialog);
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
                view.setBackgroundDrawable(ResourceLoader.loadDrawable(ResultDialog.getDialogContext(dialog), "drawable/message_btn_bg_on.9.png"));
                return false;
            // ACTION_UP, ACTION_CANCEL and ACTION_OUTSIDE restore the normal background.
            case 1: // '\001'
            case 3: // '\003'
            case 4: // '\004'
                view.setBackgroundDrawable(ResourceLoader.loadDrawable(ResultDialog.getDialogContext(dialog), "drawable/message_btn_bg.9.png"));
                return false;
        }
    }
}
