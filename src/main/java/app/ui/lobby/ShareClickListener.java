package app.ui.lobby;

import app.util.SoundPlayer;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.eltedor.util.GameUnit;

import main.game.platform.MainActivity;

final class ShareClickListener extends ClickListener {
	final LobbyScreen owner;

	ShareClickListener(LobbyScreen owner) {
		this.owner = owner;
	}

	@Override
	public final void clicked(InputEvent event, float x, float y) {
		SoundPlayer.play(owner.resources.clickSound);
		// The lobby's More button opens the game centre's game list on the main thread.
		final MainActivity activity = MainActivity.instance;
		activity.runOnUiThread(new Runnable() {
			public void run() {
				GameUnit.openMoreGame(activity, MainActivity.GAME_ID);
			}
		});
	}
}
