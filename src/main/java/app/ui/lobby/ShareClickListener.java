package app.ui.lobby;

import app.util.AppUtils;
import app.util.SoundPlayer;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

/**
 * Share: hands the game's name to the phone's share sheet.
 */
final class ShareClickListener extends ClickListener {
	final LobbyScreen owner;

	ShareClickListener(LobbyScreen owner) {
		this.owner = owner;
	}

	@Override
	public final void clicked(InputEvent event, float x, float y) {
		SoundPlayer.play(owner.resources.clickSound);
		AppUtils.notifier.share(AppUtils.notifier.getGameName());
	}
}
