package app.util;

import com.eltedor.util.GameUnitInterface;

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

    public String getUserName();

    /** Opens the payment platform's pay center for a product (amount in yuan). */
    public void pay(String productId, String name, int amount);

    /** Opens the game's page in the app store. */
    public void rate();

    /** Opens the game centre's list of more games. */
    public void openMoreGames();

    public void share(String content);

    /** Sends a redeem code to the game centre; its reply goes to listener.UploadActivationCode. */
    public void uploadActivationCode(GameUnitInterface listener, String code);

    public double getScreenDpi();

    /** Whether the link of an online round (mode 4) is up. */
    public boolean isEnabled();

    public boolean hasPlayers();

    /** At the end of a round. */
    public void playRoundSound();

    /** The result screen's share button. */
    public void onBonusClick();

    /** Uploads an online round's wins and losses (mode 4) to the game centre's game gameId, top list topListId. */
    public void uploadScores(int gameId, int topListId, String wins, String losses);

    /** Asks the game centre for that board today, this week or all time (flag 1/2/3); MSG_TOP_SCALE fills GameData.myRecord and rankList. */
    public void requestTopScale(String flag);

    /** Asks the player for a new name (the game centre's name dialog). */
    public void setUserName();
}
