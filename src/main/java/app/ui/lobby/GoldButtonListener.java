package app.ui.lobby;

import app.util.SoundPlayer;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

/**
 * Gold button: opens the gold store.
 */
final class GoldButtonListener extends ClickListener {
	final LobbyScreen owner;

	GoldButtonListener(LobbyScreen owner) {
		this.owner = owner;
	}

	@Override
	public final void clicked(InputEvent event, float x, float y) {
		SoundPlayer.play(owner.resources.clickSound);
		owner.goldStore.setShown(true);
	}
}
