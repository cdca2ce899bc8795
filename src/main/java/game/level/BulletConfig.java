package game.level;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;

public final class BulletConfig {
    public static TextureAtlas atlas;
}
