package app.game.fx;

import app.game.GameData;
import app.game.UiAssets;
import app.util.AppUtils;

import com.badlogic.gdx.scenes.scene2d.ui.Image;

/**
 * A snowflake: it drifts down and starts again at the top; it lasts as long as its weather.
 */
public final class Particle extends Image {
    public Particle() {
        super(UiAssets.getInstance().hitMark);
        setSize(3, 3);
        setPosition(AppUtils.randomInRange(-GameData.screenWidth, 2 * GameData.screenWidth),
                AppUtils.randomInRange(-GameData.screenHeight, 2 * GameData.screenHeight));
    }

    public void update() {
        translate(AppUtils.randomInRange(-1, 1), -2);
        if (getY() < -GameData.screenHeight)
            setY(2 * GameData.screenHeight);
    }

    public boolean isAlive() {
        return getParent() != null;
    }
}
