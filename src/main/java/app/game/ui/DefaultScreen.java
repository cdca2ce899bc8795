package app.game.ui;

import app.game.BaseScreen;
import app.game.GameData;
import app.util.Assets;

import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

import main.game.platform.GameMain;

/**
 * The first screen when Config.startMode names neither the lobby nor the splash: an empty stage
 * that takes the back key.
 */
public final class DefaultScreen extends BaseScreen {
    public DefaultScreen(GameMain game) {
        super(new Stage(GameData.screenWidth, GameData.screenHeight, false), game, new Assets());
        enableBackKey();
    }

    @Override
    public final void dispose() {
    }

    @Override
    public final void reset() {
        runThenEnableInput(Actions.fadeIn(0f));
    }
}
