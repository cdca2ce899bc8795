package app.util;

/**
 * What the game asks of the platform it runs on (the launcher activity on Android).
 */
public interface PlatformNotifier {
    public void onBackPressed();

    public void onPause();

    public void onResume();

    public void showMessage(String message);

    public void flush();

    public String getGameName();

    public String getVersionName();

    public int getOperatorCode();

    public void trackEvent(String event);

    public boolean isReady();

    public void report(String name);

    public String getPendingName();

    public double getScreenDpi();

    /** Whether the link of an online round (mode 4) is up. */
    public boolean isEnabled();

    public boolean hasPlayers();

    /** At the end of a round. */
    public void playRoundSound();

    /** The result screen's share button. */
    public void onBonusClick();

    /** An online round's running score (mode 4). */
    public void showScores(int x, int y, String wins, String losses);
}
