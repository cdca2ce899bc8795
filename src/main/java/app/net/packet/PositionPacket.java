/*
 * Relays one actor's position, facing and shot flag. write emits type id 15, the UTF name, x, y,
 * direction and the shot boolean, in that order. read consumes the same fields after the type id
 * and applies them to each enabled actor in GameData.playerGroup and GameData.enemyGroup whose
 * displayName matches. It also moves the scene's main player if that name matches. When
 * GameData.netRole is 0, read sends a fresh copy onward through AppUtils.NetClient.
 */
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
	int direction;
	boolean shot;

	public PositionPacket(PlayScene stage) {
		this.stage = stage;

	}

	public PositionPacket(String actorName, int x, int y, int direction, boolean shot) {
		this.actorName = actorName;
		this.x = x;
		this.y = y;
		this.direction = direction;
		this.shot = shot;
	}

	/** The sender's actor as seen here faces and shoots as the sender did. */
	private void follow(PlayerActor actor) {
		actor.moveTo(x, y);
		actor.direction = direction;
		if (shot)
			actor.shoot();
	}

	@Override
	public final void read(DataInputStream inputs) {
		try {

			actorName = inputs.readUTF();
			x = inputs.readInt();
			y = inputs.readInt();
			direction = inputs.readInt();
			shot = inputs.readBoolean();
			// Every child of both groups is cast to PlayerActor, so each must be one. All matching
			// actors are updated, not just the first.
			for (int i = 0; i < GameData.playerGroup.getChildren().size; i++) {
				PlayerActor actor = (PlayerActor) GameData.playerGroup
						.getChildren().get(i);
				if (actor.isEnabled() && actorName.equals(actor.displayName)) {
					follow(actor);
				}
			}
			for (int i = 0; i < GameData.enemyGroup.getChildren().size; i++) {
				PlayerActor actor = (PlayerActor) GameData.enemyGroup
						.getChildren().get(i);
				if (actor.isEnabled() && actorName.equals(actor.displayName)) {
					follow(actor);
				}
			}
			// The main player is only moved here; direction and shot are not applied to it.
			if (stage.mainPlayer != null
					&& actorName.equals(stage.mainPlayer.displayName)) {
				stage.mainPlayer.moveTo(x, y);
			}

			if (GameData.netRole == 0) {
				AppUtils.NetClient.send(new PositionPacket(actorName, x, y, direction, shot));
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
			dos.writeInt(direction);
			dos.writeBoolean(shot);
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
