package app.ui.lobby;

import app.util.SoundPlayer;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

/**
 * Help button: fades out to the help pages.
 */
final class HelpClickListener extends ClickListener {
	final LobbyScreen owner;

	HelpClickListener(LobbyScreen owner) {
		this.owner = owner;
	}

	@Override
	public final void clicked(InputEvent event, float x, float y) {
		SoundPlayer.play(owner.resources.clickSound);
		owner.transitionTo(new HelpScreen(owner.getGame()), Actions.fadeOut(0.2f));
	}
}
