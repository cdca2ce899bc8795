package app.ui.levelselect;

import app.ui.HudPanel;
import app.ui.Popup;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;

/**
 * The "not enough gold" popup of the machine-gun and item shops; hiding and dismissing both close
 * it, but only hide builds a new gold store.
 */
final class ShopConfirmDialog extends Popup {

    final ShopOkListener okListener;

    ShopConfirmDialog(ShopOkListener okListener, Stage stage, Group root, String message) {
        super(stage, root, message, true, true);
        this.okListener = okListener;
    }

    @Override
    public final void hide() {
        // Replaces any previous gold store with a fresh one on every hide, so earlier panel
        // state does not carry over.
        okListener.panel.confirmDialog.setShown(false);
        okListener.panel.goldStore = new HudPanel(stage, root);
        okListener.panel.goldStore.setShown(true);
    }

    @Override
    public final void dismiss() {
        okListener.panel.confirmDialog.setShown(false);
    }
}
