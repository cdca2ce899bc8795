package app.game;

import app.sprite.TileBatchRenderer;
import app.util.SoundPlayer;
import game.player.Grenade;
import game.player.BaseEffect;
import game.player.BulletEntry;
import game.player.CasingEffect;
import game.player.Gun;
import game.player.ItemEntry;
import game.player.RoleEntry;
import game.player.SmokeEffect;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.scenes.scene2d.Group;

import java.util.HashMap;
import java.util.Locale;
import java.util.Vector;

/**
 * Game-wide state: screen size, asset folders, the catalogue built by the lobby, the player's
 * choices and progress.
 */
public final class GameData {
    public static int screenWidth, screenHeight;

    public static String assetRoot = "stage/";
    public static String atlasDir, gunDir, itemDir, roleDir, bulletDir, effectDir, uiDir, fontDir;

    public static HashMap<String, Sound> sounds = new HashMap<String, Sound>();
    public static boolean soundEnabled = true;
    /** Music volume: 0 when the music is off. */
    public static float volume = 1f;

    public static TileBatchRenderer renderer;

    /** The lobby builds the catalogue the first time it is shown. */
    public static boolean needsInit = true;
    public static Vector<Gun> pistols = new Vector<Gun>();
    public static Vector<Gun> rifles = new Vector<Gun>();
    public static Vector<ItemEntry> itemList = new Vector<ItemEntry>();
    public static Vector<RoleEntry> roleList = new Vector<RoleEntry>();
    public static HashMap<String, Grenade> grenades = new HashMap<String, Grenade>();
    public static HashMap<String, BaseEffect> effectTemplates = new HashMap<String, BaseEffect>();
    /** Crate weapons by rifle index and AI item drops by item index: {lo, hi} of a 1-100 roll. */
    public static Vector<int[]> dropRanges = new Vector<int[]>();
    public static Vector<int[]> spawnRanges = new Vector<int[]>();

    /** The round's layers, made by PlayScene.show, back to front; team0Group/team1Group are its sides by team. */
    public static Group bgGroup, midGroup, farGroup, itemGroup, enemyGroup, playerGroup, decoyGroup, droppedGunGroup,
            enemyBulletGroup, playerBulletGroup, hazardGroup, effectGroup, frontGroup, textGroup, particleGroup;
    public static Group team0Group, team1Group, localGroup;
    public static BulletEntry[] bulletPool;
    public static SmokeEffect[] smokePool;
    public static BaseEffect[] animPool, effectPool;
    public static CasingEffect[] casingPool;

    /** 0 campaign, 1 training, 3 LAN, 4 online, 5 moving targets. */
    public static int gameMode, returnTo, defaultReturn, mode;
    public static int equippedPistol, equippedRifle, equippedItem, equippedRole;
    /** team: the player's role type (0 counter-terrorist, 1 terrorist); netRole 0 is the host. */
    public static int team, playerRoleId, netRole, bonusMode, unitSize;
    /** Online rounds (mode 4): wins and losses, uploaded to the game centre's game topGameId, top list topListId. */
    public static int onlineWins, onlineLosses, topGameId = 1, topListId = 1;
    public static int enemyCount, defaultWeapon;
    /** The stages up to unlockedStages are open; levelIndex is the one chosen (1-based). */
    public static int unlockedStages = 1, levelIndex = 1, slotCount = 16;
    public static String playerName, namePrefix;
    public static long lastDailyTime;
    public static boolean pendingSave, pendingShare, pendingReset, rankLocked;

    public static String[] myRecord;
    public static String[][] rankList;

    public static void init() {
        screenWidth = Gdx.graphics.getWidth();
        screenHeight = Gdx.graphics.getHeight();
        unitSize = screenHeight / 2;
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
