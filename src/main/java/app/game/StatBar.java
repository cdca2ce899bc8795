package app.game;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

/**
 * A bar added to a group at (x, y) whose length shows a level (1 = the region's width).
 */
public final class StatBar {
    private Image bar;

    public StatBar(Group parent, TextureRegion region, float x, float y) {
        bar = new Image(region);
        bar.setPosition(x, y);
        parent.addActor(bar);
    }

    public final void setLevel(float level) {
        bar.setScaleX(level);
    }
}
