package app.game;

import app.sprite.TileBatchRenderer;
import app.util.SoundPlayer;
import game.player.ExplodeItem;
import game.player.BaseEffect;
import game.player.Gun;
import game.player.ItemEntry;
import game.player.RoleEntry;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Sound;

import java.util.HashMap;
import java.util.Locale;
import java.util.Vector;

/**
 * Game-wide state: screen size, asset folders, the catalogue built by the lobby, the player's
 * choices and progress.
 */
public final class GameData {
    public static int screenWidth, screenHeight;

    public static String atlasDir, gunDir, itemDir, roleDir, bulletDir, effectDir, uiDir, fontDir;

    public static HashMap<String, Sound> sounds = new HashMap<String, Sound>();
    public static boolean soundEnabled = true;

    public static TileBatchRenderer renderer;

    /** The lobby builds the catalogue the first time it is shown. */
    public static boolean needsInit = true;
    public static Vector<Gun> pistols = new Vector<Gun>();
    public static Vector<Gun> rifles = new Vector<Gun>();
    public static Vector<ItemEntry> itemList = new Vector<ItemEntry>();
    public static Vector<RoleEntry> roleList = new Vector<RoleEntry>();
    public static HashMap<String, ExplodeItem> missiles = new HashMap<String, ExplodeItem>();
    public static HashMap<String, BaseEffect> effectTemplates = new HashMap<String, BaseEffect>();

    public static int gameState, returnTo, defaultReturn, mode;
    public static int equippedPistol, equippedRifle, equippedItem, equippedRole;
    public static int playerRoleType, playerRoleId;
    public static int enemyCount, defaultWeapon;
    /** The stages up to unlockedStages are open; levelIndex is the one chosen (1-based). */
    public static int unlockedStages = 1, levelIndex = 1, slotCount = 16;
    public static String playerName, namePrefix;
    public static long lastDailyTime;
    public static boolean pendingSave, pendingShare, pendingReset;

    public static String[] myRecord;
    public static String[][] rankList;

    public static void init() {
        screenWidth = Gdx.graphics.getWidth();
        screenHeight = Gdx.graphics.getHeight();
        atlasDir = "ui/";
        gunDir = "gun/";
        itemDir = "item/";
        roleDir = "role/";
        bulletDir = "bullet/";
        effectDir = "effect/";
        uiDir = "scene/";
        fontDir = "font/";
        Config.language = Locale.getDefault().getLanguage();
        for (String name : new String[] { "getGun", "timer", "change", "explode", "hit", "pl-snow", "pl-dirt",
                "ct-fireinhole", "dead1", "dead2", "dead3", "ctwin", "terwin" }) {
            sounds.put(name + ".mp3", SoundPlayer.loadSound(name + ".mp3"));
        }
        renderer = new TileBatchRenderer();
        Navigator.loadPreferences();
        SaveStore.loadCoins();
    }
}
