package game.player;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;

public class HaloEffect extends BaseEffect {
    public HaloEffect(TextureAtlas atlas, String dir, String sprite) {
        super(atlas, dir, sprite);
    }
}
