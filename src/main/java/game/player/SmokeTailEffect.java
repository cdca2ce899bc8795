package game.player;

import app.sprite.AnimatedActor;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;

/**
 * Smoke with a tail: kept under the tail's name, drawn from both sprites.
 */
public class SmokeTailEffect extends BaseEffect {
    public AnimatedActor smoke;

    public SmokeTailEffect(TextureAtlas atlas, String dir, String smokeSprite, String tailSprite) {
        super(atlas, dir, tailSprite);
        smoke = new AnimatedActor(atlas, dir, smokeSprite);
    }
}
