package app.game.net;

import app.game.PlayScene;
import app.net.packet.Packet;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * LAN round message, opcode 11: the host's AI-mode item drop (type and place), spawned alike on
 * the other devices.
 */
public final class ItemPacket implements Packet {
    int typeId = 11;
    PlayScene stage;

    int itemType, x, y;

    public ItemPacket(int itemType, int x, int y) {
        this.itemType = itemType;
        this.x = x;
        this.y = y;
    }

    public ItemPacket(PlayScene stage) {
        this.stage = stage;
    }

    @Override
    public final void read(DataInputStream inputs) {
        try {
            PlayScene.spawnItemOfType(inputs.readInt(), inputs.readInt(), inputs.readInt());
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void write(OutputStream outputs) {
        try {
            DataOutputStream out = new DataOutputStream(outputs);
            out.writeInt(typeId);
            out.writeInt(itemType);
            out.writeInt(x);
            out.writeInt(y);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
