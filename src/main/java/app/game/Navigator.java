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
        GameData.volume = p.getFloat("music", GameData.volume);
        GameData.soundEnabled = p.getBoolean("sound", GameData.soundEnabled);
        Config.vibrate = p.getBoolean("vibrate", Config.vibrate);
        Config.padMode = p.getBoolean("padMode", Config.padMode);
        GameData.unlockedStages = p.getInteger("stages", GameData.unlockedStages);
        Config.bonusPending = p.getBoolean("bonus", Config.bonusPending);
    }

    public static void savePreferences() {
        Preferences p = getPreferences(settingsName);
        p.putBoolean("tutorialPrompt", Config.showTutorialPrompt);
        p.putBoolean("hints", Config.showHints);
        p.putBoolean("rifleStage", Config.rifleStageUnlocked);
        p.putLong("dailyTime", GameData.lastDailyTime);
        p.putFloat("music", GameData.volume);
        p.putBoolean("sound", GameData.soundEnabled);
        p.putBoolean("vibrate", Config.vibrate);
        p.putBoolean("padMode", Config.padMode);
        p.putInteger("stages", GameData.unlockedStages);
        p.putBoolean("bonus", Config.bonusPending);
        p.flush();
    }

    public static void saveProgress() {
        savePreferences();
    }

    public static void onChallengeStart() {
    }

    /** Keeps the campaign progress (a stage won opens the next). */
    public static void saveStageProgress() {
        savePreferences();
    }

    /** Keeps that the share bonus is taken. */
    public static void saveBonusTaken() {
        savePreferences();
    }

    /** Keeps an online round's score. */
    public static void saveOnlineScore() {
        savePreferences();
    }

    public static void clearBackStack() {
    }

    public static void saveTutorialPromptSeen() {
        savePreferences();
    }

    /** The daily prompt is looked at once per run. */
    public static boolean isDailyChecked() {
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
