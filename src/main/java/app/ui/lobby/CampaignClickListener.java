package app.ui.lobby;

import app.game.Config;
import app.game.GameData;
import app.game.Navigator;
import app.ui.levelselect.LevelSelectScreen;
import app.util.SoundPlayer;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

final class CampaignClickListener extends ClickListener {
	final LobbyScreen owner;

	CampaignClickListener(LobbyScreen owner) {
		this.owner = owner;
	}

	@Override
	public final void clicked(InputEvent event, float x, float y) {
		SoundPlayer.play(owner.resources.clickSound);
		GameData.gameMode = 0;
		GameData.returnTo = GameData.defaultReturn;

		if (Config.showTutorialPrompt) {
			owner.tutorialPrompt.setShown(true);
			Config.showTutorialPrompt = false;

			Navigator.saveTutorialPromptSeen();
			GameData.pendingSave = true;
		} else {
			owner.transitionTo(new LevelSelectScreen(owner.getGame()),
					Actions.fadeOut(0.2f));
		}
	}
}
