/*
 * Persists the coin count, per-index unlock flags and equipped selections in named Preferences
 * files. It copies them to and from static arrays in GunConfig, ItemConfig and RoleConfig, and to
 * and from fields of GameData. Each save clears its file, writes every entry and then flushes, so
 * the stored keys match the current array. Each load overwrites only the entries the file
 * contains, and anything missing keeps its in-memory value. Unlock keys are a prefix plus an
 * index, e.g. rifle index 2 is stored as "rifle2" in the ".riflepaid" file.
 */
package app.game;

import app.util.AppUtils;
import com.badlogic.gdx.Preferences;
import game.level.GunConfig;
import game.level.ItemConfig;
import game.level.RoleConfig;

public final class SaveStore {
    /**
     * Starts at the negative of Ammo.startCount until loadCoins or saveCoins replaces it.
     */
    public static int coinCount = -Ammo.startCount;
    public static String riflePaidKey = ".riflepaid";
    private static String riflePrefix = "rifle";
    public static String pistolPaidKey = ".pistolpaid";
    private static String pistolPrefix = "pistol";
    public static String itemPaidKey = ".itemPaid";
    private static String itemPrefix = "item";
    public static String rolePaidKey = ".rolePaid";
    private static String rolePrefix = "role";
    public static String roleEquipKey = ".roleEquip";
    private static String equipPistolKey = "equipPistol";
    private static String equipRifleKey = "equipRifle";
    private static String equipItemKey = "equipItem";
    private static String equipRoleKey = "equipRole";

    public static void unlockRifleStage() {
        // The first rifle flag is set before saveRifleUnlocks, so the newly unlocked rifle is
        // written in the same save as the stage progress.
        Config.rifleStageUnlocked = true;
        Navigator.saveProgress();
        GunConfig.rifleUnlocked[0] = true;
        SaveStore.saveRifleUnlocks();
        AppUtils.notifier.showMessage("\u5173\u5361\u89e3\u9501\u6210\u529f;\u83b7\u5f97\u6b66\u5668INGRAM MAC-10");
    }

    public static void saveCoins(int coins) {
        coinCount = coins;
        AppUtils.log("Preferences>>>>>>>>>>>>>>>>", "save item");
        Preferences p = Navigator.getPreferences(Navigator.coinPrefsName);
        // Clearing leaves coinNum as the only key in the coin file.
        p.clear();
        p.putInteger("coinNum", coinCount);
        p.flush();
    }

    public static void loadCoins() {
        AppUtils.log("Preferences>>>>>>>>>>>>>>>>", "read item");
        // With no default given, libGDX getInteger returns 0 for a missing key, so on first load
        // the count becomes 0 and not the initial negative value.
        coinCount = Navigator.getPreferences(Navigator.coinPrefsName).getInteger("coinNum");
    }

    public static void saveRifleUnlocks() {
        Preferences p = Navigator.getPreferences(riflePaidKey);
        // Clearing first drops keys for indices beyond the current array length; the loop then
        // rewrites every index, including false ones.
        p.clear();
        for (int i = 0; i < GunConfig.rifleUnlocked.length; ++i) {
            p.putBoolean(new StringBuilder(String.valueOf(riflePrefix)).append(i).toString(), GunConfig.rifleUnlocked[i]);
        }
        p.flush();
    }

    public static void loadRifleUnlocks() {
        Preferences p = Navigator.getPreferences(riflePaidKey);
        for (int i = 0; i < GunConfig.rifleUnlocked.length; ++i) {
            // Skipping missing keys keeps the array's default for any index never saved, e.g. an
            // array that grew after the last save.
            if (!p.contains(new StringBuilder(String.valueOf(riflePrefix)).append(i).toString())) continue;
            GunConfig.rifleUnlocked[i] = p.getBoolean(new StringBuilder(String.valueOf(riflePrefix)).append(i).toString());
        }
    }

    public static void savePistolUnlocks() {
        Preferences p = Navigator.getPreferences(pistolPaidKey);
        // Same clear, write-all and flush pattern as saveRifleUnlocks, keyed "pistol0", "pistol1",
        // and so on.
        p.clear();
        for (int i = 0; i < GunConfig.pistolUnlocked.length; ++i) {
            p.putBoolean(new StringBuilder(String.valueOf(pistolPrefix)).append(i).toString(), GunConfig.pistolUnlocked[i]);
        }
        p.flush();
    }

    public static void loadPistolUnlocks() {
        Preferences p = Navigator.getPreferences(pistolPaidKey);
        for (int i = 0; i < GunConfig.pistolUnlocked.length; ++i) {
            // A missing key leaves that pistol flag unchanged.
            if (!p.contains(new StringBuilder(String.valueOf(pistolPrefix)).append(i).toString())) continue;
            GunConfig.pistolUnlocked[i] = p.getBoolean(new StringBuilder(String.valueOf(pistolPrefix)).append(i).toString());
        }
    }

    public static void saveItemUnlocks() {
        Preferences p = Navigator.getPreferences(itemPaidKey);
        // Writes one boolean per item index under "item" plus the index.
        p.clear();
        for (int i = 0; i < ItemConfig.itemUnlocked.length; ++i) {
            p.putBoolean(new StringBuilder(String.valueOf(itemPrefix)).append(i).toString(), ItemConfig.itemUnlocked[i]);
        }
        p.flush();
    }

    public static void loadItemUnlocks() {
        Preferences p = Navigator.getPreferences(itemPaidKey);
        for (int i = 0; i < ItemConfig.itemUnlocked.length; ++i) {
            // Only stored item indices overwrite ItemConfig.itemUnlocked.
            if (!p.contains(new StringBuilder(String.valueOf(itemPrefix)).append(i).toString())) continue;
            ItemConfig.itemUnlocked[i] = p.getBoolean(new StringBuilder(String.valueOf(itemPrefix)).append(i).toString());
        }
    }

    public static void saveRoleUnlocks() {
        Preferences p = Navigator.getPreferences(rolePaidKey);
        // Writes one boolean per role index under "role" plus the index.
        p.clear();
        for (int i = 0; i < RoleConfig.roleUnlocked.length; ++i) {
            p.putBoolean(new StringBuilder(String.valueOf(rolePrefix)).append(i).toString(), RoleConfig.roleUnlocked[i]);
        }
        p.flush();
    }

    public static void loadRoleUnlocks() {
        Preferences p = Navigator.getPreferences(rolePaidKey);
        for (int i = 0; i < RoleConfig.roleUnlocked.length; ++i) {
            // Only stored role indices overwrite RoleConfig.roleUnlocked.
            if (!p.contains(new StringBuilder(String.valueOf(rolePrefix)).append(i).toString())) continue;
            RoleConfig.roleUnlocked[i] = p.getBoolean(new StringBuilder(String.valueOf(rolePrefix)).append(i).toString());
        }
    }

    public static void saveEquipped() {
        Preferences p = Navigator.getPreferences(roleEquipKey);
        // All four equipped slots are written together after clearing, so the file always holds a
        // complete set.
        p.clear();
        p.putInteger(equipPistolKey, GameData.equippedPistol);
        p.putInteger(equipRifleKey, GameData.equippedRifle);
        p.putInteger(equipItemKey, GameData.equippedItem);
        p.putInteger(equipRoleKey, GameData.equippedRole);
        p.flush();
    }

    public static void loadEquipped() {
        Preferences p = Navigator.getPreferences(roleEquipKey);
        // Each slot is checked on its own, so a missing key keeps that GameData field's current
        // value.
        if (p.contains(equipPistolKey)) {
            GameData.equippedPistol = p.getInteger(equipPistolKey);
        }
        if (p.contains(equipRifleKey)) {
            GameData.equippedRifle = p.getInteger(equipRifleKey);
        }
        if (p.contains(equipItemKey)) {
            GameData.equippedItem = p.getInteger(equipItemKey);
        }
        if (p.contains(equipRoleKey)) {
            GameData.equippedRole = p.getInteger(equipRoleKey);
        }
    }
}
