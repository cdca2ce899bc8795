package app.ui.lobby;

import app.util.AppUtils;
import app.util.SoundPlayer;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.eltedor.util.GameUnit;

import main.game.platform.MainActivity;

final class EffectClickListener extends ClickListener {
	final LobbyScreen owner;

	EffectClickListener(LobbyScreen owner) {
		this.owner = owner;
	}

	@Override
	public final void clicked(InputEvent event, float x, float y) {
		SoundPlayer.play(owner.resources.clickSound);
		// The lobby's Share button shares the game's name and download link through the game centre.
		final MainActivity activity = MainActivity.instance;
		activity.runOnUiThread(new Runnable() {
			public void run() {
				GameUnit.share(activity, AppUtils.notifier.getGameName() + " ");
			}
		});
	}
}
