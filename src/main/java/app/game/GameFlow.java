package app.game;

/**
 * Two-player set-up state; 2 sends the lobby on to the room.
 */
public final class GameFlow {
    public static int state;
}
