package game.player;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;

/**
 * The ring of a double jump; it lasts until its actions remove it (RemoveEffectAction).
 */
public class HaloEffect extends BaseEffect {
    public HaloEffect(TextureAtlas atlas, String dir, String sprite) {
        super(atlas, dir, sprite);
    }

    private HaloEffect(HaloEffect template) {
        super(template);
    }

    @Override
    public boolean isAlive() {
        return true;
    }

    @Override
    public Object clone() {
        return new HaloEffect(this);
    }
}
