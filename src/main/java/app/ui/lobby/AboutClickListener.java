package app.ui.lobby;

import app.ui.Popup;
import app.util.SoundPlayer;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

/**
 * About: the about text in a popup.
 */
final class AboutClickListener extends ClickListener {
	final LobbyScreen owner;
	private Popup about;

	AboutClickListener(LobbyScreen owner) {
		this.owner = owner;
	}

	@Override
	public final void clicked(InputEvent event, float x, float y) {
		SoundPlayer.play(owner.resources.clickSound);
		if (about == null) {
			about = new Popup(owner.stage, owner.contentGroup,
					owner.resources.aboutText, true, false);
		}
		about.setShown(true);
	}
}
