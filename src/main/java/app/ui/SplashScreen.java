/*
 * Shows a centred logo, then moves to the title screen, which is given a lobby screen. show loads
 * the logo atlas and records the start time. update is polled repeatedly and either skips ahead on
 * a desktop tap or, once 1600 ms have passed, loads assets on Android according to
 * Config.startupMode and starts a 0.2 second fade-out transition. The navigated flag keeps any
 * later update from starting another transition.
 */
package app.ui;

import app.game.BaseScreen;
import app.game.Config;
import app.game.GameData;
import app.game.UiAssets;
import app.ui.lobby.LobbyScreen;
import app.ui.lobby.TitleScreen;
import app.util.AppUtils;
import app.util.Assets;
import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import main.game.platform.GameMain;

public final class SplashScreen extends BaseScreen {
    private TextureAtlas atlas;
    private TextureRegion logoRegion;
    private long startTime;
    /**
     * Set once a transition has been started, so update() never starts a second one.
     */
    boolean navigated;

    public SplashScreen(GameMain game) {
        super(new Stage(GameData.screenWidth, GameData.screenHeight, false), game, new Assets());
        enableBackKey();
    }

    @Override
    public final void show() {
        // The atlas is loaded fresh each time the screen is shown, and dispose() releases its
        // texture.
        atlas = AppUtils.loadAtlas(GameData.atlasDir, "logo2", true);
        logoRegion = atlas.findRegion("cp");
        final Image logo = new Image(logoRegion);
        logo.setX(GameData.screenWidth / 2 - logoRegion.getRegionWidth() / 2);
        logo.setY(GameData.screenHeight / 2 - logoRegion.getRegionHeight() / 2);
        stage.addActor(logo);

        startTime = System.currentTimeMillis();
    }

    @Override
    public final void update() {
        // update() is polled repeatedly here, so this guard stops it from queueing repeated
        // transitions.
        if (navigated) {
            return;
        }
        // On desktop a tap skips the wait and transitions with a zero-length fade-out.
        if (Gdx.app.getType() == Application.ApplicationType.Desktop && Gdx.input.justTouched()) {
            transitionTo(new TitleScreen(getGame(), new LobbyScreen(getGame())), Actions.fadeOut(0f));
            navigated = true;
            return;
        }
        // A startupMode other than 1 or 2 starts no transition here, but navigated is still set,
        // so later updates return at once.
        if (System.currentTimeMillis() - startTime >= 1600L) {
            switch (Config.startupMode) {
                case 1:
                    if (Gdx.app.getType() == Application.ApplicationType.Android) {
                        UiAssets.getInstance().loadAllAssets();
                    }
                    transitionTo(new TitleScreen(getGame(), new LobbyScreen(getGame())), Actions.fadeOut(0.2f));
                    break;
                case 2:
                    if (Gdx.app.getType() == Application.ApplicationType.Android) {
                        UiAssets.getInstance().loadMenuAssetsAndText();
                    }
                    transitionTo(new TitleScreen(getGame(), new LobbyScreen(getGame())), Actions.fadeOut(0.2f));
                    break;
            }
            navigated = true;
        }
    }

    @Override
    public final void pause() {
    }

    @Override
    public final void resume() {
    }

    @Override
    public final void dispose() {
        // logoRegion comes from the atlas loaded in show, so this frees that atlas texture; show
        // must have run before dispose.
        logoRegion.getTexture().dispose();
    }

    @Override
    public final void reset() {
        // Makes the root transparent again, then hands a 1.2 second fade-in to runThenEnableInput.
        stage.getRoot().getColor().a = 0f;
        runThenEnableInput(Actions.fadeIn(1.2f));
    }
}
