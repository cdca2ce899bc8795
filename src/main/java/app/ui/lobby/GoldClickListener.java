package app.ui.lobby;

import app.util.AppUtils;
import app.util.SoundPlayer;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.TextInputListener;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

/**
 * Gift: asks for a redeem code and sends it to the game centre; the reply comes to
 * LobbyScreen.UploadActivationCode.
 */
final class GoldClickListener extends ClickListener implements TextInputListener {
	final LobbyScreen owner;

	GoldClickListener(LobbyScreen owner) {
		this.owner = owner;
	}

	@Override
	public final void clicked(InputEvent event, float x, float y) {
		SoundPlayer.play(owner.resources.clickSound);
		Gdx.input.getTextInput(this, "", "");
	}

	@Override
	public final void input(String text) {
		if (text.trim().equals("")) {
			AppUtils.notifier.showMessage(owner.resources.activationMessages[0]);
		} else {
			AppUtils.notifier.showMessage(owner.resources.activationMessages[3]);
			AppUtils.notifier.uploadActivationCode(owner, text.trim());
		}
	}

	@Override
	public final void canceled() {
	}
}
