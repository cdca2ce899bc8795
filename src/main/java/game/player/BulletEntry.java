package game.player;

import app.sprite.AnimatedActor;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;

/**
 * A bullet of the catalogue.
 */
public class BulletEntry extends AnimatedActor {
    public BulletEntry(TextureAtlas atlas, String dir, String sprite) {
        super(atlas, dir, sprite);
    }
}
