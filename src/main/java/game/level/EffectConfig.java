package game.level;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;

public final class EffectConfig {
    public static TextureAtlas atlas;
}
