package app.ui.lobby;

import app.util.AppUtils;
import app.util.SoundPlayer;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.TextInputListener;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.eltedor.util.GameUnit;

import main.game.platform.MainActivity;

final class GoldClickListener extends ClickListener {
	final LobbyScreen owner;

	GoldClickListener(LobbyScreen owner) {
		this.owner = owner;
	}

	@Override
	public final void clicked(InputEvent event, float x, float y) {
		SoundPlayer.play(owner.resources.clickSound);
		// The lobby's gift button asks for an activation code and has the game centre check it;
		// the answer comes back to the lobby's UploadActivationCode.
		Gdx.input.getTextInput(new TextInputListener() {
			public void input(String text) {
				final String code = text.trim();
				if (code.equals("")) {
					AppUtils.notifier.showMessage(owner.resources.activationMessages[0]);
					return;
				}
				AppUtils.notifier.showMessage(owner.resources.activationMessages[3]);
				final MainActivity activity = MainActivity.instance;
				activity.runOnUiThread(new Runnable() {
					public void run() {
						GameUnit.uploadActivationCode(activity, owner, MainActivity.GAME_ID, code);
					}
				});
			}

			public void canceled() {
			}
		}, "", "");
	}
}
