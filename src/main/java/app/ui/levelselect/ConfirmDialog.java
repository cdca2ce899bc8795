package app.ui.levelselect;

import app.ui.HudPanel;
import app.ui.Popup;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;

/**
 * Gold purchase confirmation dialog — "not enough gold" prompt.
 */
final class ConfirmDialog extends Popup {
    final PurchaseClickListener listener;

    ConfirmDialog(PurchaseClickListener listener, Stage stage, Group group, String message) {
        // The two true flags are passed through to Popup unchanged.
        super(stage, group, message, true, true);
        this.listener = listener;
    }

    /**
     * Player confirmed (wants to buy gold) — open the gold store.
     */
    @Override
    public final void hide() {
        // Closes the dialog through the panel's field, which points at this instance while it is
        // shown.
        listener.panel.confirmDialog.setShown(false);
        // Confirming opens a new gold store inside the panel's root, in the same way as the
        // gold button.
        listener.panel.goldStore = new HudPanel(stage, root);
        listener.panel.goldStore.setShown(true);
    }

    /**
     * Player canceled — dismiss the dialog.
     */
    @Override
    public final void dismiss() {
        listener.panel.confirmDialog.setShown(false);
    }
}
