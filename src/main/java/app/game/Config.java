package app.game;

/**
 * Switches for the build and the player's saved settings.
 */
public final class Config {
    /** First screen: 0 lobby, 1 splash, anything else the default screen. */
    public static int startMode = 1;
    /** What the splash loads: 1 all menu art and texts, 2 the texts and menu buttons only. */
    public static int startupMode = 1;
    /** "en" selects English; anything else Chinese. */
    public static String language = "en";
    public static String channelTag = "";
    public static boolean compactMenu = true;
    public static boolean showMoreButton = true;
    public static boolean extendedNames = true;
    public static int unlockRank = 5;

    public static boolean showTutorialPrompt = true;
    public static boolean showHints = true;
    public static boolean rifleStageUnlocked;
    /** Options: vibrate on hits; the pad (large screen) layout, used from the next start. */
    public static boolean vibrate = true;
    public static boolean padMode;
    /** The share bonus on the round result is still to be had. */
    public static boolean bonusPending = true;
    /** Floating texts for picked items. */
    public static boolean showText = true;
    public static boolean effectsEnabled = true;
}
