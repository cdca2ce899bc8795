package game.level;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;

/**
 * The items' atlas and which items the player owns.
 */
public final class ItemConfig {
    public static TextureAtlas atlas;
    public static boolean[] itemUnlocked;
}
