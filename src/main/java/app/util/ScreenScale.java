package app.util;

import app.game.GameData;

/**
 * Maps positions laid out for an 800 x 480 screen onto the real screen size.
 */
public final class ScreenScale {
    public static float scaleX(float x) {
        return x * GameData.screenWidth / 800f;
    }

    public static float scaleY(float y) {
        return y * GameData.screenHeight / 480f;
    }
}
