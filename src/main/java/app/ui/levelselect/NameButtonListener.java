package app.ui.levelselect;

import app.util.AppUtils;
import app.util.SoundPlayer;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

/**
 * Tells the name length rule and asks the platform for a new name; the screen shows it once set.
 */
final class NameButtonListener extends ClickListener {
	final LevelSelectScreen screen;

	NameButtonListener(LevelSelectScreen screen) {
		this.screen = screen;
	}

	@Override
	public final void clicked(InputEvent event, float x, float y) {
		SoundPlayer.play(screen.assets.clickSound);
		screen.advanceHint();
		AppUtils.notifier.showMessage(screen.assets.nameLengthMessage);
		AppUtils.notifier.setUserName();
	}
}
