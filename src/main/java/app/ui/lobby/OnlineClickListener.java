package app.ui.lobby;

import app.game.Ammo;
import app.game.GameData;
import app.game.PlayScene;
import app.game.SaveStore;
import app.ui.Popup;
import app.util.SoundPlayer;
import game.level.LevelConfig;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

/**
 * Online battle: a loss costs LevelConfig.baseHealth coins. Short of them, the gold store is
 * offered; else the intro tells the stake and OK starts the match.
 */
final class OnlineClickListener extends ClickListener {
	final LobbyScreen owner;
	private Popup shortOfGold;
	private Popup intro;

	OnlineClickListener(LobbyScreen owner) {
		this.owner = owner;
	}

	@Override
	public final void clicked(InputEvent event, float x, float y) {
		SoundPlayer.play(owner.resources.clickSound);
		LevelConfig.loadRandomBattle();
		if (Ammo.decode(SaveStore.coinCount) < LevelConfig.baseHealth) {
			if (shortOfGold == null) {
				shortOfGold = new Popup(owner.stage, owner.contentGroup,
						owner.resources.roundGoldMessage, true, true) {
					@Override
					public void hide() {
						setShown(false);
						owner.goldStore.setShown(true);
					}
				};
			}
			shortOfGold.setShown(true);
			return;
		}
		String[] lines = owner.resources.onlineIntroLines;
		if (intro == null) {
			intro = new Popup(owner.stage, owner.contentGroup, "", true, true) {
				@Override
				public void hide() {
					setShown(false);
					GameData.gameMode = 4;
					owner.transitionTo(new TitleScreen(owner.getGame(), new PlayScene(owner.getGame())), Actions.fadeOut(0.2f));
				}
			};
		}
		intro.setMessage(lines[0] + LevelConfig.baseHealth + lines[1]
				+ LevelConfig.healthValues[0] + lines[2]);
		intro.setShown(true);
	}
}
