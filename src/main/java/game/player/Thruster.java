package game.player;

import app.sprite.AnimatedActor;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;

/**
 * The jetpack a role wears with the jetpack item.
 */
public class Thruster extends AnimatedActor {
    public Thruster(TextureAtlas atlas, String dir, String sprite) {
        super(atlas, dir, sprite);
    }
}
