/*
 * Shows a short, wrapped, centred white message. The message starts half its preferred width to
 * the right of x, slides to (x, y + 15) over 0.6 seconds and fades out over 0.9 seconds. Through
 * FloatingTextRemover, it then removes its own group from its parent.
 */
package app.ui;

import app.game.UiAssets;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.Align;

public final class FloatingText extends Group {
    private Label label;

    private float startX;
    private float baseY;

    public FloatingText(String message, float x, float y) {
        startX = x;
        baseY = y;
        label = new Label(message, new Label.LabelStyle(UiAssets.getInstance().font, Color.WHITE));
        label.setWrap(true);
        label.setPosition(label.getPrefWidth() / 2 + x, y);
        label.setAlignment(Align.center);
        label.layout();
        label.addAction(Actions.sequence(Actions.moveTo(startX, baseY + 15, 0.6f), Actions.fadeOut(0.9f), Actions.run(new FloatingTextRemover(this))));
        addActor(label);
    }

    public final void removeSelf() {
        remove();
    }
}
