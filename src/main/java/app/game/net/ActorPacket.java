package app.game.net;

import app.game.GameData;
import app.game.PlayScene;
import app.net.packet.Packet;
import app.util.AppUtils;
import game.level.RoleConfig;
import game.player.PlayerActor;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * LAN round message, opcode 10: a player's actor (device address, role, camp, name, item and
 * weapons). The other device adds it, driven by the sender's positions, on the side its camp
 * gives; the host answers with its own actor.
 */
public final class ActorPacket implements Packet {
    int typeId = 10;
    PlayScene stage;
    PlayerActor actor;

    public ActorPacket(PlayerActor actor) {
        this.actor = actor;
    }

    public ActorPacket(PlayScene stage) {
        this.stage = stage;
    }

    @Override
    public final void read(DataInputStream inputs) {
        try {
            String mac = inputs.readUTF();
            PlayerActor remote = new PlayerActor(RoleConfig.atlas, GameData.roleDir, inputs.readUTF());
            int team = inputs.readInt();
            remote.init(stage, true, team == GameData.team, team, false, inputs.readUTF(), -1, 0,
                    inputs.readInt(), inputs.readInt(), inputs.readInt());
            remote.setDisplayName(mac);
            if (remote.isAlly)
                GameData.playerGroup.addActor(remote);
            else
                GameData.enemyGroup.addActor(remote);
            if (GameData.netRole == 0)
                AppUtils.NetClient.send(new ActorPacket(stage.mainPlayer));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void write(OutputStream outputs) {
        try {
            DataOutputStream out = new DataOutputStream(outputs);
            out.writeInt(typeId);
            out.writeUTF(AppUtils.NetClient.getLocalMac());
            out.writeUTF(actor.regionName);
            out.writeInt(actor.team);
            out.writeUTF(actor.name);
            out.writeInt(actor.itemIndex);
            out.writeInt(actor.pistolIndex);
            out.writeInt(actor.rifleIndex);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
