package app.game;

/**
 * Set when the link to the other player is up, cleared when the lobby takes it.
 */
public final class Tracker {
    public static boolean pending;

    public static void init() {
        pending = false;
    }
}
