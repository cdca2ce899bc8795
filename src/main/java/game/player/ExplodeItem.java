package game.player;

import app.game.GameData;
import app.sprite.AnimatedActor;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;

/**
 * The grenade; building one makes it the template kept in GameData.missiles under its name.
 */
public class ExplodeItem extends AnimatedActor {
    public ExplodeItem(TextureAtlas atlas, String dir, String sprite) {
        super(atlas, dir, sprite);
        GameData.missiles.put(sprite, this);
    }
}
