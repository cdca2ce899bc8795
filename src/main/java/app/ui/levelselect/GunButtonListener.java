package app.ui.levelselect;

import app.util.SoundPlayer;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

/**
 * Opens the machine-gun shop.
 */
final class GunButtonListener extends ClickListener {
	final LevelSelectScreen screen;

	GunButtonListener(LevelSelectScreen screen) {
		this.screen = screen;
	}

	@Override
	public final void clicked(InputEvent event, float x, float y) {
		SoundPlayer.play(screen.assets.clickSound);
		screen.advanceStar();
		screen.overlay = new ShopPanel(screen);
		screen.overlay.setActive(true);
	}
}
