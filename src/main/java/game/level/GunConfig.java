package game.level;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;

/**
 * The guns' atlas, the drop chances added up, and which pistols and rifles the player owns.
 */
public final class GunConfig {
    public static TextureAtlas atlas;
    public static int probabilitySum;
    public static boolean[] pistolUnlocked, rifleUnlocked;
}
