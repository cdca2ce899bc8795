package app.ui.levelselect;

import app.game.UiAssets;
import app.util.SoundPlayer;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

/**
 * Back click plays the click sound and closes the role panel; it does not navigate by
 * itself.
 */
final class BackClickListener extends ClickListener {
    final RolePanel owner;
    BackClickListener(RolePanel owner) { this.owner = owner; }
    @Override
    public final void clicked(InputEvent event, float x, float y) {
        SoundPlayer.play(UiAssets.getInstance().clickSound);
        owner.setShown(false);
    }
}
