package app.ui.levelselect;

import app.game.GameData;
import app.util.SoundPlayer;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

/**
 * Opens the pistol shop.
 */
final class PistolShopButtonListener extends ClickListener {
	final LevelSelectScreen screen;

	PistolShopButtonListener(LevelSelectScreen screen) {
		this.screen = screen;
	}

	@Override
	public final void clicked(InputEvent event, float x, float y) {
		SoundPlayer.play(screen.assets.clickSound);
		screen.advanceHint();
		screen.pistolShop = new ShopGunPanel(screen, GameData.screenWidth / 2, GameData.screenHeight / 2);
		screen.pistolShop.setActive(true);
	}
}
