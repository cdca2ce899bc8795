package app.ui.levelselect;

import app.util.SoundPlayer;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

/**
 * Opens the item shop.
 */
final class RightItemButtonListener extends ClickListener {
	final LevelSelectScreen screen;

	RightItemButtonListener(LevelSelectScreen screen) {
		this.screen = screen;
	}

	@Override
	public final void clicked(InputEvent event, float x, float y) {
		SoundPlayer.play(screen.assets.clickSound);
		screen.advanceStar();
		screen.effectController = new ItemShopPanel(screen);
		screen.effectController.setActive(true);
	}
}
