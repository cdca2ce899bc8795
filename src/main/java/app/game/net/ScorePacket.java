package app.game.net;

import app.game.PlayScene;
import app.net.packet.Packet;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * LAN round message, opcode 13. Only its opcode travels so far: the LAN round (mode 3) is not
 * joined up yet.
 */
public final class ScorePacket implements Packet {
    int typeId = 13;
    PlayScene stage;

    public ScorePacket(PlayScene stage) {
        this.stage = stage;
    }

    @Override
    public final void read(DataInputStream inputs) {
    }

    @Override
    public final void write(OutputStream outputs) {
        try {
            new DataOutputStream(outputs).writeInt(typeId);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
