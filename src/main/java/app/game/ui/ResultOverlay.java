package app.game.ui;

import app.game.GameData;
import app.game.Navigator;
import app.game.PlayScene;
import app.game.UiAssets;
import app.util.ScreenScale;
import app.util.SoundPlayer;
import game.level.LevelConfig;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

/**
 * The end of a timed training (mode 1): the time taken (PlayScene.trainingTime, in seconds), a star
 * for each of the level's timeThresholds it is within, the level's best time, kept across starts,
 * and OK to go on.
 */
public final class ResultOverlay {
    public final Stage stage = new Stage(GameData.screenWidth, GameData.screenHeight, false);
    public int stars;

    public ResultOverlay(final PlayScene scene) {
        UiAssets res = UiAssets.getInstance();
        int time = (int) scene.trainingTime;
        for (int i = 0; i < LevelConfig.timeThresholds.length; i++)
            if (time <= LevelConfig.timeThresholds[i])
                ++stars;
        int best = bestTime(GameData.levelIndex);
        if (best == 0 || time < best) {
            best = time;
            Preferences p = Navigator.getPreferences(".training");
            p.putInteger("best" + GameData.levelIndex, time);
            p.flush();
        }
        Gdx.input.setInputProcessor(stage);

        Image shade = new Image(res.loadingRegion);
        shade.getColor().set(0.0F, 0.0F, 0.0F, 0.3F);
        stage.addActor(shade);
        Image box = new Image(res.dialogBox);
        box.setPosition(stage.getWidth() / 2.0F - box.getWidth() / 2.0F, stage.getHeight() / 2.0F - box.getHeight() / 2.0F);
        box.getColor().a = 0.75F;
        stage.addActor(box);
        Image starFrame = new Image(res.starBg);
        starFrame.setPosition(stage.getWidth() / 2.0F - starFrame.getWidth() / 2.0F, stage.getHeight() / 2.0F - ScreenScale.scaleY(160.0F));
        stage.addActor(starFrame);
        for (int i = 0; i < stars; i++) {
            Image star = new Image(res.star);
            star.setPosition(ScreenScale.scaleX(314.0F) + i * ScreenScale.scaleX(69.0F), ScreenScale.scaleY(90.0F));
            stage.addActor(star);
        }
        addLabel(LevelConfig.levelText[0], 300);
        addLabel(res.timeLabels[0] + time + "s", 250);
        addLabel(res.timeLabels[1] + best + "s", 210);

        Image okButton = new Image(res.btnOk);
        okButton.setPosition(stage.getWidth() / 2.0F - okButton.getWidth() / 2.0F, stage.getHeight() / 2.0F - ScreenScale.scaleY(220.0F));
        okButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                SoundPlayer.play(UiAssets.getInstance().clickSound);
                scene.goToNextScene();
            }
        });
        stage.addActor(okButton);
    }

    private void addLabel(String text, float y) {
        Label label = new Label(text, new Label.LabelStyle(UiAssets.getInstance().font, Color.WHITE));
        label.setPosition(stage.getWidth() / 2.0F - label.getWidth() / 2.0F, ScreenScale.scaleY(y));
        stage.addActor(label);
    }

    /** The level's best time in seconds, 0 before it is first finished. */
    public static int bestTime(int level) {
        return Navigator.getPreferences(".training").getInteger("best" + level, 0);
    }
}
