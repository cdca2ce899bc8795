package game.player;

import app.game.GameData;
import app.sprite.AnimatedActor;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;

/**
 * An effect of the catalogue; building one makes it the template kept in
 * GameData.effectTemplates under its name.
 */
public class BaseEffect extends AnimatedActor {
    public BaseEffect(TextureAtlas atlas, String dir, String sprite) {
        super(atlas, dir, sprite);
        GameData.effectTemplates.put(sprite, this);
    }
}
