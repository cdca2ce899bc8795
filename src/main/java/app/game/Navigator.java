package app.game;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;

/**
 * Saved settings and progress flags.
 */
public final class Navigator {
    public static String coinPrefsName = ".coin";
    private static String settingsName = ".settings";
    private static boolean dailyChecked;

    public static Preferences getPreferences(String name) {
        return Gdx.app.getPreferences(name);
    }

    static void loadPreferences() {
        Preferences p = getPreferences(settingsName);
        Config.showTutorialPrompt = p.getBoolean("tutorialPrompt", Config.showTutorialPrompt);
        Config.showHints = p.getBoolean("hints", Config.showHints);
        Config.rifleStageUnlocked = p.getBoolean("rifleStage", Config.rifleStageUnlocked);
        GameData.lastDailyTime = p.getLong("dailyTime", GameData.lastDailyTime);
        GameData.unlockedStages = p.getInteger("stages", GameData.unlockedStages);
    }

    public static void savePreferences() {
        Preferences p = getPreferences(settingsName);
        p.putBoolean("tutorialPrompt", Config.showTutorialPrompt);
        p.putBoolean("hints", Config.showHints);
        p.putBoolean("rifleStage", Config.rifleStageUnlocked);
        p.putLong("dailyTime", GameData.lastDailyTime);
        p.putInteger("stages", GameData.unlockedStages);
        p.flush();
    }

    public static void saveProgress() {
        savePreferences();
    }

    public static void onChallengeStart() {
    }

    public static void clearBackStack() {
    }

    public static void resetLobbyFlag() {
        savePreferences();
    }

    /** The daily prompt is looked at once per run. */
    public static boolean isDailyClaimed() {
        return dailyChecked;
    }

    public static void markDailyChecked() {
        dailyChecked = true;
    }

    public static void consumeDaily() {
        GameData.lastDailyTime = System.currentTimeMillis();
        savePreferences();
    }
}
