package app.ui.levelselect;

import app.ui.Popup;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;

/**
 * Asks to activate the full game before a round can start.
 */
final class StartConfirmDialog extends Popup {
	final LevelSelectScreen owner;

	StartConfirmDialog(LevelSelectScreen owner, Stage stage, Group group, String message) {
		super(stage, group, message, true, true);
		this.owner = owner;
	}
}
