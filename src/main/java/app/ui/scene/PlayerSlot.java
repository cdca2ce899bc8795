package app.ui.scene;

import app.game.GameData;
import app.game.UiAssets;
import game.player.Gun;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;

/**
 * One player in the room: name, role, weapons and item, camp and whether it is ready.
 */
public final class PlayerSlot extends Group {
	public String macAddress, name;
	public int roleId, camp, pistolId, rifleId, itemId, sessionId;
	public boolean ready, shouldApply;

	public PlayerSlot(int roleId) {
		this.roleId = roleId;
	}

	public final void init(RoomScreen room, String macAddress, String name, Gun gun, int camp, boolean ready,
			int itemId, int pistolId, int rifleId) {
		this.macAddress = macAddress;
		this.name = name;
		this.camp = camp;
		this.ready = ready;
		this.itemId = itemId;
		this.pistolId = pistolId;
		this.rifleId = rifleId;
		UiAssets res = UiAssets.getInstance();
		addActor(new Image(res.nameBgRegion));
		addActor(new Label(name + "  " + (camp == 0 ? "CT" : "T") + "  " + gun.name
				+ (camp == 0 ? "  HOST" : ready ? "  READY" : ""), new LabelStyle(res.font, Color.WHITE)));
		setPosition(GameData.screenWidth / 4, GameData.screenHeight * 3 / 4 - room.group.getChildren().size * 60);
	}
}
