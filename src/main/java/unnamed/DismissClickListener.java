/*
 * Closes a result dialog on click, first notifying the dialog's listener through onAction when one
 * is set.
 */
package unnamed;

import android.view.View;
import com.unicom.wounipaysms.dialog.ResultDialog;

public final class DismissClickListener implements View.OnClickListener
{
    final ResultDialog dialog;
    private int step;

    public DismissClickListener(ResultDialog resultDialog)
    {
        dialog = resultDialog;
        step = 0;
    }

    public final void onClick(View view)
    {
        // step starts at 0 and nothing here changes it, so case 0 runs on every click.
        switch (step)
        {
            case 0:
                if(ResultDialog.getListener(dialog) != null) {
                    ResultDialog.getListener(dialog).onAction();
                }
                dialog.dismiss();
                break;
            default:
                break;
        }
    }
}
