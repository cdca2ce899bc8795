package app.ui.lobby;

import app.game.GameData;
import app.util.SoundPlayer;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

/**
 * Bluetooth versus: opens the host/join panel.
 */
final class BluetoothClickListener extends ClickListener {
	final LobbyScreen owner;

	BluetoothClickListener(LobbyScreen owner) {
		this.owner = owner;
	}

	@Override
	public final void clicked(InputEvent event, float x, float y) {
		SoundPlayer.play(owner.resources.clickSound);
		GameData.gameMode = 3;
		if (owner.bluetoothPanel == null) {
			owner.bluetoothPanel = new BluetoothPanel(owner, owner.stage, owner.contentGroup);
			BluetoothPanel.instance = owner.bluetoothPanel;
		}
		owner.bluetoothPanel.setActive(true);
	}
}
