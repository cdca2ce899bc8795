package game.player;

import app.sprite.AnimatedActor;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;

/**
 * The shield a role wears while the shield item lasts.
 */
public class Shield extends AnimatedActor {
    public Shield(TextureAtlas atlas, String dir, String sprite) {
        super(atlas, dir, sprite);
    }
}
