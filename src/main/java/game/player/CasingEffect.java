package game.player;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;

public class CasingEffect extends BaseEffect {
    public CasingEffect(TextureAtlas atlas, String dir, String sprite) {
        super(atlas, dir, sprite);
    }
}
