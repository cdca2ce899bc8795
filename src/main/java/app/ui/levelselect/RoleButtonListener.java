package app.ui.levelselect;

import app.util.SoundPlayer;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

/**
 * Opens the role panel.
 */
final class RoleButtonListener extends ClickListener {
	final LevelSelectScreen screen;

	RoleButtonListener(LevelSelectScreen screen) {
		this.screen = screen;
	}

	@Override
	public final void clicked(InputEvent event, float x, float y) {
		SoundPlayer.play(screen.assets.clickSound);
		screen.advanceHint();
		screen.rolePanel = new RolePanel(screen);
		screen.rolePanel.setShown(true);
	}
}
