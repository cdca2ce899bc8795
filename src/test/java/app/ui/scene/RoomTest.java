package app.ui.scene;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import app.game.Config;
import app.game.GameData;
import app.game.PlayScene;
import app.game.net.ActorPacket;
import app.game.net.ItemPacket;
import app.game.net.ScorePacket;
import app.net.packet.DropPacket;
import app.net.packet.Packet;
import app.net.packet.PositionPacket;
import app.net.packet.RemoveActorPacket;
import app.net.packet.RoleListPacket;
import device.Device;
import game.player.PlayerActor;
import java.io.ByteArrayOutputStream;
import main.game.platform.MainActivity;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RoomTest {
	private static final String GUEST = "00:11:22:33:00:02";

	@After
	public void splashFirst() {
		Config.startMode = 1;
	}

	private static byte[] bytes(Packet packet) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		packet.write(out);
		return out.toByteArray();
	}

	/** The guest's room as the guest's phone builds it, its slot under the guest's address. */
	private static RoomScreen guestRoom(RoomScreen host, boolean ready) {
		GameData.mode = 1;
		RoomScreen guest = new RoomScreen(host.getGame());
		PlayerSlot slot = (PlayerSlot) guest.group.getChildren().get(0);
		slot.macAddress = GUEST;
		slot.ready = ready;
		GameData.mode = 0;
		GameData.netRole = 0;
		return guest;
	}

	/** Lobby's Bluetooth, Host: the room; the guest's packets join, ready and start it; round packets travel; then the room again. */
	@Test
	public void guestJoinsOnceReadiesAndTheRoundStartsWithPacketsReadBackAsWritten() throws Exception {
		Config.startMode = 0;
		Device device = Device.launch(MainActivity.class);
		device.frames(20);
		device.tap(561, 312); // Cancel on the daily rating prompt
		device.tap(88, 262); // Bluetooth
		device.tap(316, 216); // Host
		device.frames(20);
		RoomScreen room = (RoomScreen) device.screen();
		assertEquals(1, room.group.getChildren().size);

		byte[] join = bytes(new RoleListPacket(guestRoom(room, false)));
		room.handlePacket(join, join.length);
		room.handlePacket(join, join.length); // one slot per device
		assertEquals(2, room.group.getChildren().size);
		PlayerSlot guest = (PlayerSlot) room.group.getChildren().get(1);
		assertEquals(GUEST, guest.macAddress);
		assertEquals(1, guest.camp);
		assertFalse(room.start()); // not ready

		byte[] leave = bytes(new RemoveActorPacket(room, GUEST));
		room.handlePacket(leave, leave.length);
		assertEquals(1, room.group.getChildren().size);
		assertFalse(room.start()); // alone
		byte[] ready = bytes(new RoleListPacket(guestRoom(room, true)));
		room.handlePacket(ready, ready.length);
		assertTrue(((PlayerSlot) room.group.getChildren().get(1)).ready);

		device.tap(726, 446); // Start
		device.frames(60);
		PlayScene scene = (PlayScene) device.screen();
		assertEquals(3, GameData.gameMode);

		assertNull(scene.roundResult); // no result while the other phone's player has not come

		scene.mainPlayer.team = 1; // comes back, in the other camp, as the other player's actor
		byte[] actor = bytes(new ActorPacket(scene.mainPlayer));
		scene.mainPlayer.team = 0;
		scene.handlePacket(actor, actor.length);
		PlayerActor other = (PlayerActor) GameData.enemyGroup.getChildren().get(0);
		device.frames(10);
		assertNull(scene.roundResult); // the round goes on
		other.lives = 0;
		device.frames(2);
		assertNotNull(scene.roundResult); // won once the other player's lives are gone
		assertFalse(other.isHuman);
		other.setDisplayName(GUEST);
		byte[] position = bytes(new PositionPacket(GUEST, 123, 321, 1, true)); // moved, facing right, shot
		scene.handlePacket(position, position.length);
		assertEquals(123, other.getX(), 0);
		assertEquals(321, other.getY(), 0);
		assertEquals(1, other.direction);
		assertTrue(other.firing);
		scene.mainPlayer.kills = 2;
		other.deaths = 1;
		other.lives = 4;
		GameData.playerGroup.addActor(other.copy); // an assist copy, made here only: it has no address
		byte[] score = bytes(new ScorePacket(scene)); // the host's count, taken over as sent
		scene.mainPlayer.kills = other.deaths = other.lives = 0;
		scene.handlePacket(score, score.length);
		assertEquals(2, scene.mainPlayer.kills);
		assertEquals(1, other.deaths);
		assertEquals(4, other.lives);
		int items = GameData.itemGroup.getChildren().size;
		byte[] crate = bytes(new DropPacket(200));
		scene.handlePacket(crate, crate.length);
		byte[] item = bytes(new ItemPacket(GameData.itemList.get(1).typeId, 300, 100));
		scene.handlePacket(item, item.length);
		assertEquals(items + 2, GameData.itemGroup.getChildren().size);
		assertEquals(300, GameData.itemGroup.getChildren().get(items + 1).getX(), 0);

		// the guest's slot, sent from its room while this device still shows the round's result, waits for the room
		java.lang.reflect.Method deliver = app.util.AppUtils.NetClient.class.getDeclaredMethod("deliver", byte[].class);
		deliver.setAccessible(true);
		deliver.invoke(null, (Object) join);
		scene.goToNextScene(); // the result's OK: back to the room for another round
		assertEquals(2, ((RoomScreen) device.screen()).group.getChildren().size);
	}
}
