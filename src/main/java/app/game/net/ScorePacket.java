package app.game.net;

import app.game.GameData;
import app.game.PlayScene;
import app.net.packet.Packet;
import app.util.AppUtils;
import game.player.PlayerActor;

import com.badlogic.gdx.scenes.scene2d.Group;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * LAN round message, opcode 13: the host's count of each player's kills, deaths and lives (by
 * device address), which the other devices take over.
 */
public final class ScorePacket implements Packet {
    int typeId = 13;
    PlayScene stage;

    public ScorePacket(PlayScene stage) {
        this.stage = stage;
    }

    private static String macOf(PlayerActor actor) {
        return actor.isHuman ? AppUtils.NetClient.getLocalMac() : actor.displayName;
    }

    @Override
    public final void read(DataInputStream inputs) {
        try {
            Group[] groups = {GameData.playerGroup, GameData.enemyGroup};
            for (int i = inputs.readInt(); i > 0; i--) {
                String mac = inputs.readUTF();
                int kills = inputs.readInt(), deaths = inputs.readInt(), lives = inputs.readInt();
                for (Group group : groups)
                    for (int j = 0; j < group.getChildren().size; j++) {
                        PlayerActor actor = (PlayerActor) group.getChildren().get(j);
                        if (mac.equals(macOf(actor))) {
                            actor.kills = kills;
                            actor.deaths = deaths;
                            actor.lives = lives;
                        }
                    }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void write(OutputStream outputs) {
        try {
            DataOutputStream out = new DataOutputStream(outputs);
            out.writeInt(typeId);
            List<PlayerActor> sent = new ArrayList<PlayerActor>();
            Group[] groups = {GameData.playerGroup, GameData.enemyGroup};
            for (Group group : groups)
                for (int j = 0; j < group.getChildren().size; j++) {
                    PlayerActor actor = (PlayerActor) group.getChildren().get(j);
                    // a copy made on this device (the assist item) has no address and stays here
                    if (macOf(actor) != null)
                        sent.add(actor);
                }
            out.writeInt(sent.size());
            for (PlayerActor actor : sent) {
                out.writeUTF(macOf(actor));
                out.writeInt(actor.kills);
                out.writeInt(actor.deaths);
                out.writeInt(actor.lives);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
