package app.ui.levelselect;

import app.ui.lobby.LobbyScreen;
import app.util.SoundPlayer;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

/**
 * Back to the lobby.
 */
final class BackButtonListener extends ClickListener {
	final LevelSelectScreen screen;

	BackButtonListener(LevelSelectScreen screen) {
		this.screen = screen;
	}

	@Override
	public final void clicked(InputEvent event, float x, float y) {
		SoundPlayer.play(screen.assets.clickSound);
		screen.transitionTo(new LobbyScreen(screen.getGame()), Actions.fadeOut(0.2f));
	}
}
