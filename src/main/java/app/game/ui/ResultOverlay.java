package app.game.ui;

import app.game.GameData;
import app.game.PlayScene;

import com.badlogic.gdx.scenes.scene2d.Stage;

/**
 * The end of a training run (mode 1); its content belongs to the training mode.
 */
public final class ResultOverlay {
    public final Stage stage = new Stage(GameData.screenWidth, GameData.screenHeight, false);

    public ResultOverlay(PlayScene scene) {
    }
}
