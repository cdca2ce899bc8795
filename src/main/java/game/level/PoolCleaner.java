package game.level;

import app.game.GameData;

/**
 * Empties the catalogue before the lobby builds it again.
 */
public final class PoolCleaner {
    public static void clean() {
        GameData.pistols.clear();
        GameData.rifles.clear();
        GameData.itemList.clear();
        GameData.roleList.clear();
        GameData.grenades.clear();
        GameData.effectTemplates.clear();
        GameData.dropRanges.clear();
        GameData.spawnRanges.clear();
        GunConfig.probabilitySum = 0;
    }
}
