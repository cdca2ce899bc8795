/*
 * Click handler for the weapon-store button built by LobbyScreen, which moves to the level select
 * screen.
 */
package app.ui.lobby;

import app.game.GameData;
import app.ui.levelselect.LevelSelectScreen;
import app.util.SoundPlayer;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

/**
 * Weapon store: the stage select screen, where the pistol, machine-gun and item shops are.
 */
final class WeaponStoreClickListener extends ClickListener {
	/**
	 * Gives the handler access to the lobby's sound resources and its transitionTo method.
	 */
	final LobbyScreen owner;

	WeaponStoreClickListener(LobbyScreen owner) {
		this.owner = owner;
	}

	/**
	 * Plays the click sound, resets the mode and return target, then starts a 0.2 s fade-out into
	 * a new LevelSelectScreen.
	 */
	@Override
	public final void clicked(InputEvent event, float x, float y) {
		SoundPlayer.play(owner.resources.clickSound);
		// Mode 0 is set before leaving; LobbyScreen.render only switches to the room screen in
		// mode 3.
		GameData.gameMode = 0;
		GameData.returnTo = GameData.defaultReturn;
		owner.transitionTo(new LevelSelectScreen(owner.getGame()),
				Actions.fadeOut(0.2f));
	}
}
