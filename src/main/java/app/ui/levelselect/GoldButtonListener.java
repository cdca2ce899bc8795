package app.ui.levelselect;

import app.ui.HudPanel;
import app.util.SoundPlayer;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

/**
 * Click listener for the gold button — opens the gold store.
 */
final class GoldButtonListener extends ClickListener {
    final ShopGunPanel panel;

    GoldButtonListener(ShopGunPanel panel) {
        this.panel = panel;
    }

    @Override
    public final void clicked(InputEvent event, float x, float y) {
        SoundPlayer.play(panel.assets.clickSound);
        // A new gold store is created on every click; the field holds only the latest one for
        // refresh().
        panel.goldStore = new HudPanel(panel.stage, panel.root);
        panel.goldStore.setShown(true);
    }
}
