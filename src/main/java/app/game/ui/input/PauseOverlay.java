package app.game.ui.input;

import app.game.GameData;
import app.game.PlayScene;
import app.game.UiAssets;
import app.util.ScreenScale;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

/**
 * The pause overlay drawn over a paused round (states 1 and 2), hidden otherwise: show() puts it up
 * and takes the input; RESUME goes back to play, QUIT leaves the round as its end would.
 */
public final class PauseOverlay {
    public final Stage stage = new Stage(GameData.screenWidth, GameData.screenHeight, false);
    private final PlayScene scene;

    public PauseOverlay(PlayScene scene) {
        this.scene = scene;
        Image shade = new Image(UiAssets.getInstance().loadingRegion);
        shade.setSize(GameData.screenWidth, GameData.screenHeight);
        shade.getColor().set(0F, 0F, 0F, 0.5F);
        stage.addActor(shade);
        addLabel("PAUSED", 360, 300, null);
        addLabel("RESUME", 250, 200, new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                PauseOverlay.this.scene.setState(PauseOverlay.this.scene.STATE_PLAYING);
                PauseOverlay.this.scene.hud.takeInput();
                stage.getRoot().setVisible(false);
            }
        });
        addLabel("QUIT", 500, 200, new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                PauseOverlay.this.scene.goToNextScene();
            }
        });
        stage.getRoot().setVisible(false);
    }

    private void addLabel(String text, float x, float y, ClickListener listener) {
        Label label = new Label(text, new Label.LabelStyle(UiAssets.getInstance().font, Color.WHITE));
        label.setPosition(ScreenScale.scaleX(x), ScreenScale.scaleY(y));
        if (listener != null)
            label.addListener(listener);
        stage.addActor(label);
    }

    public void show() {
        stage.getRoot().setVisible(true);
        Gdx.input.setInputProcessor(stage);
    }

    public void update() {
        stage.act(Gdx.graphics.getDeltaTime());
        stage.draw();
    }
}
