package app.game.ui.modeselect;

import app.game.BaseScreen;
import app.game.GameData;
import app.util.Assets;
import main.game.platform.GameMain;

import com.badlogic.gdx.scenes.scene2d.Stage;

/**
 * Where a round of another mode goes on to; its content belongs to that mode.
 */
public final class ModeSelectScreen extends BaseScreen {
    public ModeSelectScreen(GameMain game) {
        super(new Stage(GameData.screenWidth, GameData.screenHeight, false), game, new Assets());
    }

    @Override
    public final void dispose2() {
    }

    @Override
    public final void reset() {
    }
}
