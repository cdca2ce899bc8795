package app.game;

/**
 * Set when the link to the other player is up, cleared when the lobby takes it.
 */
public final class Tracker {
    public static boolean pending;
    /** Set when the host starts the round from the room. */
    public static boolean gameStarted;

    public static void init() {
        pending = false;
    }
}
