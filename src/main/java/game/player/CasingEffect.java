package game.player;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;

public class CasingEffect extends BaseEffect {
    public CasingEffect(TextureAtlas atlas, String dir, String sprite) {
        super(atlas, dir, sprite);
    }

    private CasingEffect(CasingEffect template) {
        super(template);
    }

    /** The muzzle flash and casing of a shot. */
    public static CasingEffect create(float x, float y, int dir) {
        return (CasingEffect) BaseEffect.create("casing", x, y, dir);
    }

    @Override
    public Object clone() {
        return new CasingEffect(this);
    }
}
