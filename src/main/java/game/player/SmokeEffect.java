package game.player;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;

public class SmokeEffect extends BaseEffect {
    public SmokeEffect(TextureAtlas atlas, String dir, String sprite) {
        super(atlas, dir, sprite);
    }
}
