package app.ui.lobby;

import app.game.Config;
import app.game.GameData;
import app.game.ui.modeselect.ModeSelectScreen;
import app.util.AppUtils;
import app.util.SoundPlayer;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

/**
 * Challenges: open once the campaign is past rank Config.unlockRank; then the mode select.
 */
final class ChallengesClickListener extends ClickListener {
	final LobbyScreen owner;

	ChallengesClickListener(LobbyScreen owner) {
		this.owner = owner;
	}

	@Override
	public final void clicked(InputEvent event, float x, float y) {
		SoundPlayer.play(owner.resources.clickSound);
		if (GameData.unlockedStages <= Config.unlockRank) {
			AppUtils.notifier.showMessage(owner.resources.campaignLockMessage);
		} else {
			owner.transitionTo(new ModeSelectScreen(owner.getGame()), Actions.fadeOut(0.2f));
		}
	}
}
