package app.ui.lobby;

import app.ui.Popup;
import app.util.AppUtils;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;

/**
 * The once-a-day rating prompt: OK opens the game's page in the app store, Cancel closes it.
 */
final class RatingPrompt extends Popup {
	final LobbyScreen owner;

	RatingPrompt(LobbyScreen owner, Stage stage, Group group, String message) {
		super(stage, group, message, true, true);
		this.owner = owner;
	}

	@Override
	public final void hide() {
		setShown(false);
		AppUtils.notifier.rate();
	}
}
