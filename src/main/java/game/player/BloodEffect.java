package game.player;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;

public class BloodEffect extends BaseEffect {
    public BloodEffect(TextureAtlas atlas, String dir, String sprite) {
        super(atlas, dir, sprite);
    }
}
