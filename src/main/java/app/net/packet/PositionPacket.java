package app.net.packet;

import app.game.GameData;
import app.game.PlayScene;
import app.util.AppUtils;
import game.player.PlayerActor;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public final class PositionPacket implements Packet {
	int typeId = 15;
	PlayScene stage;
	String actorName;
	int x;
	int y;

	public PositionPacket(PlayScene stage) {
		this.stage = stage;

	}

	public PositionPacket(String actorName, int x, int y) {
		this.actorName = actorName;
		this.x = x;
		this.y = y;
	}

	@Override
	public final void read(DataInputStream inputs) {
		try {

			String actorName = inputs.readUTF();
			int x = inputs.readInt();
			int y = inputs.readInt();
			for (int i = 0; i < GameData.playerGroup.getChildren().size; i++) {
				PlayerActor modf = (PlayerActor) GameData.playerGroup
						.getChildren().get(i);
				if (modf.isEnabled() && actorName.equals(modf.displayName)) {
					modf.moveTo(x, y);
				}
			}
			for (int i = 0; i < GameData.enemyGroup.getChildren().size; i++) {
				PlayerActor modf = (PlayerActor) GameData.enemyGroup
						.getChildren().get(i);
				if (modf.isEnabled() && actorName.equals(modf.displayName)) {
					modf.moveTo(x, y);
				}
			}
			if (stage.mainPlayer != null
					&& actorName.equals(stage.mainPlayer.displayName)) {
				stage.mainPlayer.moveTo(x, y);
			}

			if (GameData.netRole == 0) {
				AppUtils.NetClient.send(new PositionPacket(actorName, x, y));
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
			dos.writeInt(x);
			dos.writeInt(y);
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
