package game.level;

import game.player.Shield;
import game.player.Thruster;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;

/**
 * The roles' atlas, which roles the player owns, and the shield and jetpack every role wears.
 */
public final class RoleConfig {
    public static TextureAtlas atlas;
    public static boolean[] roleUnlocked;
    public static Shield shieldTemplate;
    public static Thruster thrusterTemplate;
}
