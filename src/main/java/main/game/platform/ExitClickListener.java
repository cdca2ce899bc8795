/*
 * Dialog button listener that ends the whole process with System.exit(0). MessageHandler attaches
 * it to the exit choice of its exit prompt.
 */
package main.game.platform;

import android.content.DialogInterface;

final class ExitClickListener implements DialogInterface.OnClickListener {
    final MessageHandler handler;

    ExitClickListener(MessageHandler handler) {
        this.handler = handler;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
    	System.exit(0);
    }
}
