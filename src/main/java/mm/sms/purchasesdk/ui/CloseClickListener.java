package mm.sms.purchasesdk.ui;

import android.app.Activity;
import android.os.Message;
import android.view.View;

import mm.sms.purchasesdk.util.Logger;
import mm.sms.purchasesdk.util.SdkConfig;

/**
 * Handles the title bar close button. It reports the same result as the confirm button and also
 * closes the wait dialog.
 */
final class CloseClickListener
  implements View.OnClickListener
{
  final ResultDialog dialog;

  CloseClickListener(ResultDialog dialog)
  {
    this.dialog = dialog;
  }

  @Override
  public final void onClick(View view)
  {
    if (((Activity)SdkConfig.getActivity()).isFinishing())
    {
      Logger.log("ResultDialog", "Activity is finished!");
      return;
    }
    this.dialog.dismiss();
    // Both dialogs go away before the result is posted.
    DialogManager.getInstance().dismissWaitDialog();
    this.dialog.callback.setResultCode(this.dialog.resultCode);
    this.dialog.callback.setExtras(this.dialog.returnObject);
    Message message = this.dialog.resultHandler.obtainMessage();
    message.what = 5;
    message.obj = this.dialog.callback;
    message.sendToTarget();
  }
}
