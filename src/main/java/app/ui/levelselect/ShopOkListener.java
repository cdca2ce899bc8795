package app.ui.levelselect;

import app.game.Ammo;
import app.game.GameData;
import app.game.SaveStore;
import app.game.UiAssets;
import app.util.SoundPlayer;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

/**
 * OK of the machine-gun and item shops: an owned (or free) slot is equipped; an affordable one is
 * paid, unlocked and equipped; otherwise the "not enough gold" dialog shows. With nothing chosen
 * the shop closes.
 */
final class ShopOkListener extends ClickListener {
	final ShopPanel panel;

	ShopOkListener(ShopPanel panel) {
		this.panel = panel;
	}

	@Override
	public final void clicked(InputEvent event, float x, float y) {
		if (panel.selected == null) {
			panel.setActive(false);
		} else if (panel.unlocked[panel.selectedIndex] || Ammo.decode(SaveStore.coinCount) >= panel.price()) {
			SoundPlayer.play(GameData.sounds.get("getGun.mp3"));
			if (!panel.unlocked[panel.selectedIndex]) {
				SaveStore.saveCoins(SaveStore.coinCount -= panel.price());
				panel.unlocked[panel.selectedIndex] = true;
				panel.saveUnlocks();
			}
			panel.equip();
			panel.setActive(false);
		} else {
			SoundPlayer.play(UiAssets.getInstance().clickSound);
			panel.confirmDialog = new ShopConfirmDialog(this, panel.stage, panel.root,
					UiAssets.getInstance().buyGoldMessage);
			panel.confirmDialog.setShown(true);
		}
	}
}
