/*
 * Removes a lobby slot on the receiving side. write sends type id 8 and the UTF actorName. read
 * takes that string and removes from the RoomScreen group each PlayerSlot whose macAddress equals
 * it.
 */
package app.net.packet;

import app.ui.scene.PlayerSlot;
import app.ui.scene.RoomScreen;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public final class RemoveActorPacket implements Packet {
	int typeId = 8;
	RoomScreen stage;
	String actorName;

	public RemoveActorPacket(RoomScreen stage) {
		this.stage = stage;

	}

	public RemoveActorPacket(RoomScreen stage, String actorName) {
		this.stage = stage;
		this.actorName = actorName;
	}

	@Override
	public final void read(DataInputStream inputs) {
		try {
			String name = inputs.readUTF();
			// The string is matched against macAddress, not the slot's name, and every group child
			// is cast to PlayerSlot. If nothing matches, the group is left unchanged.
			for (int i = 0; i < stage.group.getChildren().size; i++) {
				PlayerSlot slot = (PlayerSlot)stage.group
						.getChildren().get(i);
				if (slot.macAddress.equals(name)) {
					stage.group.removeActor(slot);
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
			dos.writeUTF(actorName);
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
