package app.util;

import app.game.PlayScene;
import app.net.packet.Packet;
import game.player.PlayerActor;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

import java.util.Random;

/**
 * Shared helpers: the platform link, asset loading, random numbers and logging.
 */
public final class AppUtils {
    public static PlatformNotifier notifier;
    public static PlatformNotifier session;
    /** The device search for two-player play. */
    public static PlatformNotifier frameCounter;
    private static int calls;
    private static Random rnd = new Random();

    /**
     * The link to other players' devices.
     */
    public static final class NetClient {
        public static void resume() {
        }

        /* The rest joins a LAN round (mode 3); no link to other devices is made yet. */
        public static void start(PlayScene scene) {
        }

        public static void stop() {
        }

        public static void send(Packet packet) {
        }

        public static String getLocalMac() {
            return "";
        }

        public static PlayerActor takeAssignedActor() {
            return null;
        }
    }

    /**
     * Loads dir + name + ".atlas"; with flip set the regions are flipped on the y axis.
     */
    public static TextureAtlas loadAtlas(String dir, String name, boolean flip) {
        return new TextureAtlas(Gdx.files.internal(dir + name + ".atlas"), flip);
    }

    public static TextureRegion loadTextureRegion(String file) {
        return new TextureRegion(new Texture(Gdx.files.internal(file)));
    }

    /**
     * Both bounds are included.
     */
    public static int randomInRange(int lo, int hi) {
        return lo + rnd.nextInt(hi - lo + 1);
    }

    /**
     * The number made of the digits in text.
     */
    public static int parseDigits(String text) {
        return Integer.parseInt(text.replaceAll("[^0-9]", ""));
    }

    /** True on every n-th call; called once a frame. */
    public static boolean isNthFrame(int n) {
        return ++calls % n == 0;
    }

    public static void log(String tag, String msg) {
        Gdx.app.log(tag, msg);
    }

    public static void logDebug(String msg) {
        Gdx.app.debug("game", msg);
    }

    /** The values in ascending order (the array itself is sorted). */
    public static float[] sortAscending(float[] values) {
        java.util.Arrays.sort(values);
        return values;
    }

    /**
     * The direction from (fromX, fromY) to (toX, toY) in whole degrees 0..359, 0 pointing down and 90
     * along +x, as PlayerActor's knock-back reads it.
     */
    public static int angleBetween(float fromX, float fromY, float toX, float toY) {
        int angle = (int) Math.toDegrees(Math.atan2(toX - fromX, -(toY - fromY)));
        return angle < 0 ? angle + 360 : angle;
    }

    public static void vibrate(int ms) {
        Gdx.input.vibrate(ms);
    }
}
