package app.ui.levelselect;

import app.ui.HudPanel;
import app.ui.Popup;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;

/**
 * Popup for the gun shop; hiding and dismissing both clear the panel's confirm dialog flag, but
 * only hide builds a new HUD panel.
 */
final class ConfirmDialog2 extends Popup {

    final ShopGunController controller;

    ConfirmDialog2(ShopGunController shopGunController, Stage stage, Group root, String message) {
        super(stage, root, message, true, true);
        controller = shopGunController;
    }

    @Override
    public final void hide() {
        // Replaces any previous ammoCounter with a fresh HudPanel on every hide, so earlier panel
        // state does not carry over.
        controller.panel.confirmDialog.setShown(false);
        controller.panel.ammoCounter = new HudPanel(stage, root);
        controller.panel.ammoCounter.setShown(true);
    }

    @Override
    public final void dismiss() {
        controller.panel.confirmDialog.setShown(false);
    }
}
