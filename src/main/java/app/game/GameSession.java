package app.game;

import main.game.platform.GameMain;

/**
 * The round chosen on the stage select screen.
 */
public final class GameSession {
    final GameMain game;

    public GameSession(GameMain game) {
        this.game = game;
    }
}
