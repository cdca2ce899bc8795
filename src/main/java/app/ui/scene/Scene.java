package app.ui.scene;

import app.game.BaseScreen;
import app.game.GameData;
import app.util.Assets;

import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

import main.game.platform.GameMain;

/**
 * The room where two linked players meet before a round.
 */
public final class Scene extends BaseScreen {
    public Scene(GameMain game) {
        super(new Stage(GameData.screenWidth, GameData.screenHeight, false), game, new Assets());
        enableBackKey();
    }

    @Override
    public final void dispose2() {
    }

    @Override
    public final void reset() {
        stage.getRoot().getColor().a = 0f;
        runThenEnableInput(Actions.fadeIn(0.2f));
    }
}
