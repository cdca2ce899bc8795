package app.game.ui.input;

import app.game.GameData;
import app.game.PlayScene;
import app.game.UiAssets;
import app.util.ScreenScale;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

/**
 * The menu an online round (mode 4) opens when its link falters: RESUME goes back to play.
 */
public final class PauseMenu {
    public final Stage stage = new Stage(GameData.screenWidth, GameData.screenHeight, false);

    public PauseMenu(final PlayScene scene) {
        Label resume = new Label("RESUME", new Label.LabelStyle(UiAssets.getInstance().font, Color.WHITE));
        resume.setPosition(ScreenScale.scaleX(360), ScreenScale.scaleY(220));
        resume.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                scene.setState(scene.STATE_PLAYING);
                scene.hud.takeInput();
            }
        });
        stage.addActor(resume);
    }
}
