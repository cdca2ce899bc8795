package app.ui.lobby;

import app.ui.Popup;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;

final class DailyRewardPanel extends Popup {
	final LobbyScreen owner;

	DailyRewardPanel(LobbyScreen owner, Stage stage, Group group, String message) {
		super(stage, group, message, true, true);
		this.owner = owner;
	}
}
