/*
 * Signals the start of the game. write sends only type id 9. read consumes nothing from the stream
 * and sets Tracker.gameStarted to true.
 */
package app.net.packet;

import app.game.Tracker;
import app.ui.scene.RoomScreen;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public final class StartPacket implements Packet {
	int typeId = 9;
	RoomScreen stage;

	public StartPacket() {
	}

	public StartPacket(RoomScreen stage) {
		this.stage = stage;
	}

	@Override
	public final void read(DataInputStream inputs) {

		// Receiving the packet again keeps the flag true; nothing here clears it.
		Tracker.gameStarted = true;

	}

	@Override
	public final void write(OutputStream outputs) {
		ByteArrayOutputStream bais = new ByteArrayOutputStream();
		DataOutputStream dos = new DataOutputStream(bais);
		try {

			dos.writeInt(typeId);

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
