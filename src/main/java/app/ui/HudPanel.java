package app.ui;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;

/**
 * The gold store, laid over a screen's group: while shown, that group takes no touches.
 */
public final class HudPanel {
    /** The coin packs, products 128 to 131: price in yuan, coins. */
    public static String[][] coinPacks = { { "2", "2000" }, { "4", "4500" }, { "6", "7000" }, { "10", "12000" } };

    public Stage stage;
    public Group root;
    private Group parentGroup;

    public HudPanel(Stage stage, Group parentGroup) {
        this.stage = stage;
        this.parentGroup = parentGroup;
        root = new Group();
        root.setVisible(false);
        stage.addActor(root);
    }

    public final void setShown(boolean shown) {
        root.setVisible(shown);
        root.setTouchable(shown ? Touchable.enabled : Touchable.disabled);
        parentGroup.setTouchable(shown ? Touchable.disabled : Touchable.enabled);
    }

    /** Called every frame. */
    public final void update() {
    }
}
