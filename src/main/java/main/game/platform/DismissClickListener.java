/*
 * Dialog button listener whose click only closes the dialog and leaves the game running.
 * MessageHandler uses it for the stay choice of its exit prompt.
 */
package main.game.platform;

import android.content.DialogInterface;

final class DismissClickListener implements DialogInterface.OnClickListener {
    final MessageHandler handler;

    DismissClickListener(MessageHandler handler) {
        this.handler = handler;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
    	dialog.dismiss();
    }
}
