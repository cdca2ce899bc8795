package app.ui.levelselect;

import app.game.GameData;
import app.game.UiAssets;
import game.level.ItemConfig;

/**
 * The item shop: the machine-gun shop over the items.
 */
final class ItemShopPanel extends ShopPanel {
	ItemShopPanel(LevelSelectScreen owner) {
		super(owner, UiAssets.getInstance().labelItem, GameData.itemList, ItemConfig.itemUnlocked);
	}
}
