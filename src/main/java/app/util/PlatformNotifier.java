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

    /** Opens the payment platform's pay center for a product (amount in yuan). */
    public void pay(String productId, String name, int amount);

    /** Asks the player for a new name (the game centre's name dialog). */
    public void setUserName();
}
