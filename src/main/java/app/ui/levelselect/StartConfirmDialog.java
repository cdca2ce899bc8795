package app.ui.levelselect;

import app.ui.Popup;
import app.util.AppUtils;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;

/**
 * Asks to activate the full game before a round can start: OK asks the platform for the payment
 * of product 127, Cancel closes.
 */
final class StartConfirmDialog extends Popup {
	final LevelSelectScreen owner;

	StartConfirmDialog(LevelSelectScreen owner, Stage stage, Group group, String message) {
		super(stage, group, message, true, true);
		this.owner = owner;
	}

	@Override
	public final void hide() {
		setShown(false);
		AppUtils.notifier.pay("127", "激活游戏", 6);
	}
}
