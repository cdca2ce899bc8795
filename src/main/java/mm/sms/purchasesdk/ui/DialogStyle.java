/*
 * Mutable holder for a dialog's title, message, button label and colour values.
 */
package mm.sms.purchasesdk.ui;

import android.graphics.Color;

public final class DialogStyle
{
  public int borderColor = Color.BLACK;
  public String buttonLabel;
  public String message;
  public int textColor = -8289919;
  public String title;
}
