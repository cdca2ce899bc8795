/*
 * Handles the action button. With the retry label on the button it asks retryHandler to start
 * again. Otherwise it reports the dialog's result to resultHandler like the close button does, but
 * without calling dismissWaitDialog.
 */
package mm.sms.purchasesdk.ui;

import android.app.Activity;
import android.os.Message;
import android.view.View;

import mm.sms.purchasesdk.util.Logger;
import mm.sms.purchasesdk.util.SdkConfig;

final class RetryClickListener
  implements View.OnClickListener
{
  final ResultDialog dialog;

  RetryClickListener(ResultDialog dialog)
  {
    this.dialog = dialog;
  }

  @Override
  public final void onClick(View view)
  {
    if (this.dialog.actionButton.getText().equals("重 新 购 买"))
    {
      // If the host activity is finishing, the click does nothing in either branch: nothing is
      // dismissed or sent.
      if (((Activity)SdkConfig.getActivity()).isFinishing())
      {
        Logger.log("ResultDialog", "Activity is finished!");
        return;
      }
      this.dialog.dismiss();
      Message retryMessage = this.dialog.retryHandler.obtainMessage();
      retryMessage.what = 0;
      retryMessage.obj = this.dialog.callback;
      retryMessage.arg1 = 0;
      retryMessage.sendToTarget();
      return;
    }

    if (((Activity)SdkConfig.getActivity()).isFinishing())
    {
      Logger.log("ResultDialog", "Activity is finished!");
      return;
    }
    this.dialog.dismiss();
    // The result code and extras are stored on the callback before posting, so the handler
    // receiving what=5 sees them.
    this.dialog.callback.setResultCode(this.dialog.resultCode);
    this.dialog.callback.setExtras(this.dialog.returnObject);
    Message resultMessage = this.dialog.resultHandler.obtainMessage();
    resultMessage.what = 5;
    resultMessage.obj = this.dialog.callback;
    resultMessage.sendToTarget();
  }
}
