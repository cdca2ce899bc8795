package app.ui.lobby;

import app.util.AppUtils;
import app.util.SoundPlayer;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

/**
 * More games: the game centre's list.
 */
final class MoreGamesClickListener extends ClickListener {
	final LobbyScreen owner;

	MoreGamesClickListener(LobbyScreen owner) {
		this.owner = owner;
	}

	@Override
	public final void clicked(InputEvent event, float x, float y) {
		SoundPlayer.play(owner.resources.clickSound);
		AppUtils.notifier.openMoreGames();
	}
}
