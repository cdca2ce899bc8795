package app.ui.levelselect;

import app.util.SoundPlayer;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

/**
 * Opens the machine-gun shop.
 */
final class RifleShopButtonListener extends ClickListener {
	final LevelSelectScreen screen;

	RifleShopButtonListener(LevelSelectScreen screen) {
		this.screen = screen;
	}

	@Override
	public final void clicked(InputEvent event, float x, float y) {
		SoundPlayer.play(screen.assets.clickSound);
		screen.advanceHint();
		screen.rifleShop = new ShopPanel(screen);
		screen.rifleShop.setActive(true);
	}
}
