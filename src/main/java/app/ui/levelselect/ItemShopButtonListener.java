package app.ui.levelselect;

import app.util.SoundPlayer;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

/**
 * Opens the item shop.
 */
final class ItemShopButtonListener extends ClickListener {
	final LevelSelectScreen screen;

	ItemShopButtonListener(LevelSelectScreen screen) {
		this.screen = screen;
	}

	@Override
	public final void clicked(InputEvent event, float x, float y) {
		SoundPlayer.play(screen.assets.clickSound);
		screen.advanceHint();
		screen.itemShop = new ItemShopPanel(screen);
		screen.itemShop.setActive(true);
	}
}
