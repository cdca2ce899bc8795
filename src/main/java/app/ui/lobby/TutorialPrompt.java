package app.ui.lobby;

import app.game.PlayScene;
import app.ui.Popup;
import app.ui.levelselect.LevelSelectScreen;
import game.level.LevelConfig;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

/**
 * The first-run prompt over the lobby: OK plays the tutorial level, Cancel goes on to the stage
 * select.
 */
final class TutorialPrompt extends Popup {
	final LobbyScreen owner;

	TutorialPrompt(LobbyScreen owner, Stage stage, Group group, String message) {
		super(stage, group, message, true, true);
		this.owner = owner;
	}

	@Override
	public final void hide() {
		setShown(false);
		LevelConfig.loadTutorial();
		owner.transitionTo(new TitleScreen(owner.getGame(), new PlayScene(owner.getGame())), Actions.fadeOut(0.2f));
	}

	@Override
	public final void dismiss() {
		setShown(false);
		owner.transitionTo(new LevelSelectScreen(owner.getGame()),
				Actions.fadeOut(0.2f));
	}
}
