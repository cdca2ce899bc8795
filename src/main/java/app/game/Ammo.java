package app.game;

/**
 * Coins are kept as an offset from startCount: a fresh save (0) holds startCount coins.
 */
public final class Ammo {
    public static int startCount = 1000;

    /** An online score as shown. */
    public static int roundedScore(int score) {
        return score;
    }

    public static int decode(int stored) {
        return stored + startCount;
    }
}
