package app.ui.gameplay;

import app.game.BaseScreen;
import app.game.GameData;
import app.game.GameSession;
import app.util.Assets;

import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

import main.game.platform.GameMain;

/**
 * The screen a chosen round is played on.
 */
public final class GameplayScreen extends BaseScreen {
	final GameSession session;

	public GameplayScreen(GameMain game, GameSession session) {
		super(new Stage(GameData.screenWidth, GameData.screenHeight, false), game, new Assets());
		enableBackKey();
		this.session = session;
	}

	@Override
	public final void dispose2() {
	}

	@Override
	public final void reset() {
		runThenEnableInput(Actions.fadeIn(0.2f));
	}
}
