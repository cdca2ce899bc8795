package app.ui.scene;

import app.game.BaseScreen;
import app.game.GameData;
import app.game.PlayScene;
import app.game.Tracker;
import app.game.UiAssets;
import app.net.packet.Packet;
import app.net.packet.RemoveActorPacket;
import app.net.packet.RoleListPacket;
import app.net.packet.StartPacket;
import app.ui.lobby.LobbyScreen;
import app.ui.lobby.TitleScreen;
import app.util.AppUtils;
import app.util.Assets;
import game.level.LevelConfig;
import game.player.Gun;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;

import main.game.platform.GameMain;

/**
 * The room where two linked players meet before a round. The host (GameData.mode 0) plays camp 0,
 * the guest camp 1. The guest joins by sending its slot, the host adds it and sends the whole list
 * back; the guest's Ready sends its slot again, ready; the host's Start works once every other
 * player is ready, and starts the round on both devices.
 */
public final class RoomScreen extends BaseScreen {
	public Group group = new Group();
	public int session;

	public RoomScreen(GameMain game) {
		super(new Stage(GameData.screenWidth, GameData.screenHeight, false), game, new Assets());
		enableBackKey();
		GameData.netRole = GameData.mode;
		Tracker.gameStarted = false;
		UiAssets res = UiAssets.getInstance();
		stage.addActor(group);
		group.addActor(ownSlot(GameData.netRole == 0));
		Image button = new Image(GameData.netRole == 0 ? res.btnStart : res.btnReady);
		button.setPosition(GameData.screenWidth - button.getWidth() - 10, 10);
		button.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				if (GameData.netRole == 0)
					start();
				else
					ready();
			}
		});
		stage.addActor(button);
		Image back = new Image(res.btnBack);
		back.setPosition(10, 10);
		back.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				leave();
			}
		});
		stage.addActor(back);
		AppUtils.NetClient.join(this);
	}

	private PlayerSlot ownSlot(boolean ready) {
		PlayerSlot own = new PlayerSlot(GameData.playerRoleId);
		own.shouldApply = GameData.netRole != 0;
		Gun gun = GameData.equippedRifle >= 0 ? GameData.rifles.elementAt(GameData.equippedRifle)
				: GameData.pistols.elementAt(GameData.equippedPistol);
		own.init(this, AppUtils.NetClient.getLocalMac(), AppUtils.notifier.getUserName(), gun, GameData.netRole, ready,
				GameData.equippedItem, GameData.equippedPistol, GameData.equippedRifle);
		return own;
	}

	/** The guest's slot, sent when the link is up and again, ready, from Ready. */
	public final void sendOwnSlot() {
		AppUtils.NetClient.send(new RoleListPacket(this));
	}

	final void ready() {
		String mac = AppUtils.NetClient.getLocalMac();
		AppUtils.NetClient.send(new RemoveActorPacket(this, mac));
		group.clear();
		group.addActor(ownSlot(true));
		sendOwnSlot();
	}

	/** Starts only with another player in the room and every player ready. */
	final boolean start() {
		if (group.getChildren().size < 2)
			return false;
		for (int i = 0; i < group.getChildren().size; i++) {
			if (!((PlayerSlot) group.getChildren().get(i)).ready)
				return false;
		}
		AppUtils.NetClient.send(new StartPacket(this));
		Tracker.gameStarted = true;
		return true;
	}

	final void leave() {
		AppUtils.NetClient.send(new RemoveActorPacket(this, AppUtils.NetClient.getLocalMac()));
		AppUtils.NetClient.stop();
		GameData.gameMode = 0;
		transitionTo(new LobbyScreen(getGame()), Actions.fadeOut(0.2f));
	}

	/** The guest's session id, given by the host. */
	public final void setSession(int session) {
		this.session = session;
	}

	/** Room messages: the opcode picks the packet, as in PlayScene.handlePacket. */
	public final void handlePacket(byte[] payload, int size) {
		DataInputStream reader = new DataInputStream(new ByteArrayInputStream(payload, 0, size));
		Packet packet = null;
		try {
			switch (reader.readInt()) {
			case 0:
				packet = new RoleListPacket(this);
				break;
			case 8:
				packet = new RemoveActorPacket(this);
				break;
			case 9:
				packet = new StartPacket(this);
				break;
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		if (packet != null)
			packet.read(reader);
	}

	/** Once started, both devices play stage 1 in mode 3, each in its own camp. */
	@Override
	public final void update() {
		if (Tracker.gameStarted) {
			Tracker.gameStarted = false;
			GameData.gameMode = 3;
			GameData.team = GameData.netRole;
			GameData.playerName = AppUtils.notifier.getUserName();
			LevelConfig.loadBattleStage(1);
			transitionTo(new TitleScreen(getGame(), new PlayScene(getGame())), Actions.fadeOut(0.2f));
		}
	}

	@Override
	public final void dispose() {
	}

	@Override
	public final void reset() {
		stage.getRoot().getColor().a = 0f;
		runThenEnableInput(Actions.fadeIn(0.2f));
	}
}
