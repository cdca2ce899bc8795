package app.game.ui.modeselect;

import app.game.BaseScreen;
import app.game.GameData;
import app.game.PlayScene;
import app.game.UiAssets;
import app.game.ui.ResultOverlay;
import app.ui.lobby.LobbyScreen;
import app.ui.lobby.TitleScreen;
import app.util.Assets;
import app.util.ScreenScale;
import app.util.SoundPlayer;
import game.level.LevelConfig;
import main.game.platform.GameMain;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

/**
 * The challenges: the six timed target trainings (mode 1, with their best times) and the test
 * round on targets (mode 5). A choice loads its level and opens the round; Back goes to the lobby.
 */
public final class ModeSelectScreen extends BaseScreen {
    private final UiAssets resources = UiAssets.getInstance();

    public ModeSelectScreen(GameMain game) {
        super(new Stage(GameData.screenWidth, GameData.screenHeight, false), game, new Assets());
        enableBackKey();
    }

    @Override
    public final void show() {
        Image background = new Image(resources.loadingRegion);
        background.getColor().set(0.4F, 0.4F, 0.4F, 0.5F);
        stage.addActor(background);
        // The titles come from the loader, which also records the level chosen: keep that.
        int chosen = GameData.levelIndex;
        for (int level = 1; level <= 6; level++) {
            LevelConfig.loadTrainingLevel(level);
            String text = level + ". " + LevelConfig.levelText[0];
            if (ResultOverlay.bestTime(level) > 0)
                text += "   " + resources.timeLabels[1] + ResultOverlay.bestTime(level) + "s";
            addChoice(new Label(text, new LabelStyle(resources.font, Color.WHITE)), 250, 420 - 50 * level, 1, level);
        }
        GameData.levelIndex = chosen;
        addChoice(new Image(resources.btnTest), 250, 40, 5, 0);
        addChoice(new Image(resources.btnBack), 10, 10, 0, 0);
    }

    private void addChoice(Actor actor, float x, float y, final int mode, final int level) {
        actor.setPosition(ScreenScale.scaleX(x), ScreenScale.scaleY(y));
        actor.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                SoundPlayer.play(resources.clickSound);
                if (mode == 0) {
                    transitionTo(new LobbyScreen(getGame()), Actions.fadeOut(0.2F));
                    return;
                }
                GameData.gameMode = mode;
                if (mode == 1)
                    LevelConfig.loadTrainingLevel(level);
                else
                    LevelConfig.initRandomStage();
                transitionTo(new TitleScreen(getGame(), new PlayScene(getGame())), Actions.fadeOut(0.2F));
            }
        });
        stage.addActor(actor);
    }

    @Override
    public final void dispose() {
    }

    @Override
    public final void reset() {
        stage.getRoot().getColor().a = 0.0F;
        runThenEnableInput(Actions.fadeIn(0.2F));
    }
}
