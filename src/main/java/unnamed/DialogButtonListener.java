package unnamed;

import android.view.View;
import com.unicom.wounipaysms.dialog.PriceConfirmDialog;

public final class DialogButtonListener implements View.OnClickListener
{
    final PriceConfirmDialog dialog;
    private final int which;

    /**
     * which: 0 the confirm button, 1 the cancel button.
     */
    public DialogButtonListener(PriceConfirmDialog priceConfirmDialog, int which)
    {
        dialog = priceConfirmDialog;
        this.which = which;
    }

    public final void onClick(View view)
    {
        if (which == 0)
        {
            PriceConfirmDialog.getListener(dialog).onConfirm();
        } else
        {
            PriceConfirmDialog.getListener(dialog).onCancel();
        }
        dialog.dismiss();
    }
}
