/*
 * Handles a click on the cancel button by playing the UI click sound and hiding its shop panel,
 * which also makes the owner screen interactive again.
 */
package app.ui.levelselect;

import app.game.UiAssets;
import app.util.SoundPlayer;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

/**
 * Click listener for the cancel-button — closes the shop panel.
 */
final class CloseClickListener extends ClickListener {
    final ShopGunPanel panel;

    CloseClickListener(ShopGunPanel panel) {
        this.panel = panel;
    }

    @Override
    public final void clicked(InputEvent event, float x, float y) {
        SoundPlayer.play(UiAssets.getInstance().clickSound);
        panel.setActive(false);
    }
}
