package app.ui.levelselect;

import app.ui.HudPanel;
import app.util.SoundPlayer;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

/**
 * Click listener for the "upgrade" button — opens the upgrade panel.
 */
final class UpgradeClickListener extends ClickListener {
    final ShopGunPanel panel;

    UpgradeClickListener(ShopGunPanel panel) {
        this.panel = panel;
    }

    @Override
    public final void clicked(InputEvent event, float x, float y) {
        SoundPlayer.play(panel.game.clickSound);
        // A new upgrade window is created on every click; the field holds only the latest one for
        // refresh().
        panel.upgradeWindow = new HudPanel(panel.stage, panel.root);
        panel.upgradeWindow.setShown(true);
    }
}
