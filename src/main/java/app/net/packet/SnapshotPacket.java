/*
 * Serialises the play scene's actors so a receiver can rebuild them. write sends type id 14 and
 * the size of GameData.playerGroup. It follows with one record per group member and then one
 * extra, uncounted record for stage.mainPlayer; writeActor defines the fourteen-field record. read
 * builds a new PlayerActor for each counted record and then for the trailing one. The record whose
 * displayName equals AppUtils.NetClient.getLocalMac() goes into GameData.localGroup, and every
 * other record goes into GameData.playerGroup.
 */
package app.net.packet;

import app.game.GameData;
import app.game.PlayScene;
import app.util.AppUtils;
import game.level.RoleConfig;
import game.player.PlayerActor;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public final class SnapshotPacket implements Packet {
    int typeId = 14;
    PlayScene stage;

    public SnapshotPacket(PlayScene stage) {
        this.stage = stage;
    }

    /**
     * Writes one actor record: three strings, flags, team and loadout ints, and position as two
     * floats. read must consume them in this exact order. An IOException is printed here, so the
     * caller goes on writing the remaining records.
     */
    private static void writeActor(DataOutputStream outputs, PlayerActor actor) {
        try {
            outputs.writeUTF(actor.displayName);
            outputs.writeUTF(actor.regionName);
            outputs.writeBoolean(actor.active);
            outputs.writeBoolean(actor.isAlly);
            outputs.writeInt(actor.team);
            outputs.writeBoolean(actor.isHuman);
            outputs.writeUTF(actor.name);
            outputs.writeInt(actor.botLevel);
            outputs.writeInt(actor.variant);
            outputs.writeInt(actor.itemIndex);
            outputs.writeInt(actor.pistolIndex);
            outputs.writeInt(actor.rifleIndex);
            outputs.writeFloat(actor.getX());
            outputs.writeFloat(actor.getY());
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void read(DataInputStream inputs) {
        try {

            // len counts only the group members; the main player's record follows the loop and is
            // read separately.
            int len = inputs.readInt(); // 获取Actor的数量

            for (int i = 0; i < len; i++) {
                String displayName = inputs.readUTF(); //1
                String regionName = inputs.readUTF();//2
                boolean active = inputs.readBoolean();//3
                // isAlly and isHuman are read only to stay aligned with the record. The third init
                // argument is instead derived from team == GameData.team.
                boolean isAlly = inputs.readBoolean();//4
                int team = inputs.readInt();//5
                boolean isHuman = inputs.readBoolean();//6
                String name = inputs.readUTF();//7
                int botLevel = inputs.readInt();//8
                int variant = inputs.readInt();//9
                int itemIndex = inputs.readInt();//10
                int pistolIndex = inputs.readInt();//11
                int rifleIndex = inputs.readInt();//12
                float x = inputs.readFloat(); //13
                float y = inputs.readFloat();
                PlayerActor actor = new PlayerActor(RoleConfig.atlas,
                        GameData.roleDir, regionName);
                // Only a record naming this machine gets true as the fifth init argument and goes
                // to localGroup. For example, with two counted records where the second matches
                // getLocalMac(), the first goes to playerGroup and the second to localGroup.
                if (displayName.equals(AppUtils.NetClient.getLocalMac())) {
                    actor.init(stage, active, team == GameData.team, team, true, name, botLevel, variant, itemIndex, pistolIndex, rifleIndex);
                    actor.setDisplayName(displayName);
                    actor.moveTo(x, y);
                    GameData.localGroup.addActor(actor);
                } else {
                    actor.init(stage, active, team == GameData.team, team, false, name, botLevel, variant, itemIndex, pistolIndex, rifleIndex);
                    actor.setDisplayName(displayName);
                    actor.moveTo(x, y);
                    GameData.playerGroup.addActor(actor);
                }

            }
            // The trailing record is always built with false and added to playerGroup, whatever
            // its displayName.
            String displayName = inputs.readUTF();
            String regionName = inputs.readUTF();
            boolean active = inputs.readBoolean();
            boolean isAlly = inputs.readBoolean();
            int team = inputs.readInt();
            boolean isHuman = inputs.readBoolean();
            String name = inputs.readUTF();
            int botLevel = inputs.readInt();
            int variant = inputs.readInt();
            int itemIndex = inputs.readInt();
            int pistolIndex = inputs.readInt();
            int rifleIndex = inputs.readInt();
            float x = inputs.readFloat();
            float y = inputs.readFloat();
            PlayerActor actor = new PlayerActor(RoleConfig.atlas,
                    GameData.roleDir, regionName);
            actor.init(stage, active, team == GameData.team, team, false, name, botLevel, variant, itemIndex, pistolIndex, rifleIndex);
            actor.setDisplayName(displayName);
            actor.moveTo(x, y);
            GameData.playerGroup.addActor(actor);
        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    @Override
    public final void write(OutputStream outputs) {
        ByteArrayOutputStream bais = new ByteArrayOutputStream();
        DataOutputStream dos = new DataOutputStream(bais);
        try {
            dos.writeInt(typeId);

            // The count excludes mainPlayer. For example, three group members produce a count of 3
            // followed by four records.
            dos.writeInt(GameData.playerGroup.getChildren().size); //  获取Actor数量

            for (int i = 0; i < GameData.playerGroup.getChildren().size; i++) {
                final PlayerActor actor = (PlayerActor) GameData.playerGroup.getChildren().get(i);
                writeActor(dos, actor);
            }
            writeActor(dos, stage.mainPlayer);
        } catch (IOException e) {
            e.printStackTrace();
        }
        byte[] a = bais.toByteArray();
        try {
            outputs.write(a);
            outputs.flush();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
