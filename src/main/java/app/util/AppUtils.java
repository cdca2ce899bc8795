package app.util;

import app.game.GameData;
import app.game.PlayScene;
import app.game.Tracker;
import app.net.packet.Packet;
import app.ui.scene.RoomScreen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothServerSocket;
import android.bluetooth.BluetoothSocket;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.UUID;

/**
 * Shared helpers: the platform link, asset loading, random numbers and logging.
 */
public final class AppUtils {
    public static PlatformNotifier notifier;
    public static PlatformNotifier session;
    /** The device search for two-player play. */
    public static DeviceSearch deviceSearch;
    private static int calls;
    private static Random rnd = new Random();

    /**
     * The Bluetooth link to the other player's device: the host listens from the room, the guest
     * connects to the device picked in the search. Each packet travels as its length and bytes and
     * is handed, on the game's thread, to the room or, once a round has started, to PlayScene.
     */
    public static final class NetClient {
        static final UUID SERVICE = UUID.fromString("6f1d5c1e-6a3b-4c55-9d1e-2b7a9c3e4f10");
        static BluetoothServerSocket server;
        static BluetoothSocket socket;
        static DataOutputStream out;
        static RoomScreen room;
        static PlayScene scene;
        static final List<byte[]> held = new ArrayList<byte[]>();

        public static void resume() {
        }

        /**
         * In the room: the host waits for the guest; once linked (the guest, or both after a round) each sends its
         * slot, and the room takes what the other sent while this device was still in its round.
         */
        public static void join(final RoomScreen s) {
            room = s;
            scene = null;
            deliverHeld();
            if (socket != null) {
                s.sendOwnSlot();
                return;
            }
            new Thread(new Runnable() {
                public void run() {
                    try {
                        server = BluetoothAdapter.getDefaultAdapter().listenUsingRfcommWithServiceRecord("game", SERVICE);
                        BluetoothSocket accepted = server.accept();
                        server.close();
                        open(accepted);
                    } catch (IOException e) {
                        log("link", e.toString());
                    }
                }
            }).start();
        }

        /** From the device search; the lobby goes on to the room once the link is up. */
        static void connect(final BluetoothDevice device) {
            new Thread(new Runnable() {
                public void run() {
                    try {
                        BluetoothSocket s = device.createRfcommSocketToServiceRecord(SERVICE);
                        s.connect();
                        open(s);
                    } catch (IOException e) {
                        log("link", e.toString());
                    }
                }
            }).start();
        }

        static void open(BluetoothSocket s) throws IOException {
            socket = s;
            out = new DataOutputStream(s.getOutputStream());
            Tracker.pending = true;
            DataInputStream in = new DataInputStream(s.getInputStream());
            while (true) {
                final byte[] payload = new byte[in.readInt()];
                in.readFully(payload);
                Gdx.app.postRunnable(new Runnable() {
                    public void run() {
                        deliver(payload);
                    }
                });
            }
        }

        /**
         * Round messages (opcodes from 10) that come before this device's round has started wait for it; room
         * messages that come during a round wait for the next room.
         */
        static void deliver(byte[] payload) {
            if (payload[3] >= 10 ? scene == null : room == null)
                held.add(payload);
            else if (payload[3] >= 10)
                scene.handlePacket(payload, payload.length);
            else
                room.handlePacket(payload, payload.length);
        }

        static void deliverHeld() {
            List<byte[]> waiting = new ArrayList<byte[]>(held);
            held.clear();
            for (byte[] payload : waiting)
                deliver(payload);
        }

        /** The round starts: what came for it meanwhile is taken on the next frame, once its own player is there. */
        public static void start(PlayScene s) {
            scene = s;
            room = null;
            Gdx.app.postRunnable(new Runnable() {
                public void run() {
                    deliverHeld();
                }
            });
        }

        public static void stop() {
            try {
                if (server != null)
                    server.close();
                if (socket != null)
                    socket.close();
            } catch (IOException e) {
                log("link", e.toString());
            }
            server = null;
            socket = null;
            out = null;
            room = null;
            scene = null;
            held.clear();
        }

        public static synchronized void send(Packet packet) {
            if (out == null)
                return;
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            packet.write(bytes);
            try {
                out.writeInt(bytes.size());
                bytes.writeTo(out);
                out.flush();
            } catch (IOException e) {
                log("link", e.toString());
            }
        }

        public static String getLocalMac() {
            return BluetoothAdapter.getDefaultAdapter().getAddress();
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
