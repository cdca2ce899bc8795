package app.game;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;

/**
 * A hint bubble with a text, pointing at (x, y); the flips turn the bubble towards its target.
 */
public final class HintBubble extends Group {
    public HintBubble(String text, float scaleX, float scaleY, boolean flipX, boolean flipY, int style, float x,
            float y, Color textColor) {
        Image bubble = new Image(UiAssets.getInstance().bubble);
        bubble.setScale(flipX ? -scaleX : scaleX, flipY ? -scaleY : scaleY);
        addActor(bubble);
        Label label = new Label(text, new LabelStyle(UiAssets.getInstance().font, textColor));
        label.setPosition((flipX ? -bubble.getWidth() : 0) + 10, (flipY ? -bubble.getHeight() : 0) + 10);
        addActor(label);
        setPosition(x, y);
        // a hint: touches go through to what it points at
        setTouchable(Touchable.disabled);
    }
}
