package app.ui;

import app.game.UiAssets;
import app.util.ScreenScale;
import game.player.PlayerActor;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Stage;

/**
 * The marks over a role's head: one per life it has left.
 */
public final class HealthBar {
    private final Stage stage;
    private float x, y;
    private int lives;

    public HealthBar(Stage stage) {
        this.stage = stage;
    }

    public void update(PlayerActor actor) {
        x = actor.getX();
        y = actor.getY() + ScreenScale.scaleY(95.0F);
        lives = actor.lives;
    }

    public void render(SpriteBatch batch, float parentAlpha) {
        TextureRegion mark = UiAssets.getInstance().hitMark;
        float w = ScreenScale.scaleX(8.0F);
        for (int i = 0; i < lives; i++)
            batch.draw(mark, x - lives * w / 2 + i * w, y, w - 2, w - 2);
    }
}
