/*
 * Synchronises the room's list of player slots. write sends type id 0, the slot count, and then
 * ten fields per slot. read walks the same records and skips any whose macAddress already has a
 * slot in stage.group. It builds a new PlayerSlot for each unknown record. After each added slot,
 * it re-sends the full list through AppUtils.NetClient when GameData.netRole is 0; otherwise it
 * adopts the entry's sessionId if shouldApply is set.
 */
package app.net.packet;

import app.game.GameData;
import app.ui.scene.PlayerSlot;
import app.ui.scene.RoomScreen;
import app.util.AppUtils;
import game.player.Gun;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public final class RoleListPacket implements Packet {
	int typeId = 0;
	RoomScreen stage;

	public RoleListPacket(RoomScreen stage) {
		this.stage = stage;
	}

	@Override
	public final void read(DataInputStream inputs) {
		try {

			int len = inputs.readInt(); // 获取Actor的数量
			for (int i = 0; i < len; i++) {
				boolean shouldApply = inputs.readBoolean();
				int sessionId = inputs.readInt();
				String macAddress = inputs.readUTF();
				String name = inputs.readUTF();
				int roleID = inputs.readInt();
				boolean isReady = inputs.readBoolean();
				int camp = inputs.readInt();
				int playerPistolID = inputs.readInt();
				int playerRifleID = inputs.readInt();
				int playerItemID = inputs.readInt();
				System.out.println("name=" + name + "|macAdress="
						+ macAddress + "|roleID=" + roleID + "|isReady="
						+ isReady + "|camp=" + camp + "|playerPistolID="
						+ playerPistolID + "|playerRifleID=" + playerRifleID
						+ "|playerItemID=" + playerItemID);
				// hasIt becomes true once a slot with the same macAddress is found. A known entry
				// is read in full but otherwise ignored, so a repeated macAddress within one
				// packet adds only one slot.
				boolean hasIt=false;
				for (int j = 0; j < stage.group.getChildren().size; j++) {
					PlayerSlot listed = (PlayerSlot)stage.group
							.getChildren().get(j);
					System.out.println(listed.macAddress+","+listed.name+"|"+macAddress+","+name);
					if(listed.macAddress.equals(macAddress)&&!hasIt){
						System.out.println(listed.macAddress+","+listed.name+"存在");
						hasIt=true;
					}
				}
					if(!hasIt){
					// Entries with an unusable gun are dropped with no reply. With 3 rifles and 2
					// pistols: rifle 1 uses rifle 1, and rifle -1 with pistol 1 uses pistol 1.
					// Rifle 3, or rifle -1 with pistol 2, is skipped.
					if (playerRifleID >= GameData.rifles.size()
							|| (playerRifleID < 0 && (playerPistolID < 0
									|| playerPistolID >= GameData.pistols.size()))) {
						continue;
					}
					Gun gun;
					if (playerRifleID >= 0) {
						gun = new Gun(GameData.rifles
								.elementAt(playerRifleID));
					} else {
						gun = new Gun(GameData.pistols
								.elementAt(playerPistolID));
					}
					PlayerSlot slot = new PlayerSlot(roleID);
    				slot.init(stage, macAddress, name,gun
    						, camp, isReady,
    						 playerItemID, playerPistolID, playerRifleID);
    				 stage.group.addActor(slot);
    				 System.out.println("添加"+name+"到新进入角色");
					if (GameData.netRole == 0) { 
						AppUtils.NetClient.send(new RoleListPacket(stage));
					} else if (shouldApply) {
						stage.setSession(sessionId);
					}
					}

			}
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
			// The field order below must mirror read exactly, since records carry no tags.
			dos.writeInt(stage.group.getChildren().size); // 获取Actor的数量
			for (int i = 0; i < stage.group.getChildren().size; i++) {
				PlayerSlot s = (PlayerSlot)stage.group
						.getChildren().get(i);
				dos.writeBoolean(s.shouldApply);
				dos.writeInt(s.sessionId);
		    	dos.writeUTF(s.macAddress);
				dos.writeUTF(s.name);
				dos.writeInt(s.roleId);
				dos.writeBoolean(s.ready);
				dos.writeInt(s.camp);
				dos.writeInt(s.pistolId);
				dos.writeInt(s.rifleId);
				dos.writeInt(s.itemId);
			}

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
