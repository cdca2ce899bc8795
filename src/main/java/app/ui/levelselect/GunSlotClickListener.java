package app.ui.levelselect;

import app.game.UiAssets;
import game.level.GunConfig;
import game.player.Gun;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

/**
 * Click listener for a gun slot in the shop's grid. Populates the detail
 * panel only — does NOT change the equipped weapon. The selection is
 * committed only when the player presses OK (see {@link PurchaseClickListener}).
 */
final class GunSlotClickListener extends ClickListener {
    final ShopGunPanel panel;
    private final int index;
    private final Gun gun;

    GunSlotClickListener(ShopGunPanel panel, int index, Gun gun) {
        this.panel = panel;
        this.index = index;
        this.gun = gun;
    }

    @Override
    public final void clicked(InputEvent event, float x, float y) {
        // Reset all other slots to normal size; highlight the clicked one.
        for (int i = 0; i < panel.gunList.getChildren().size; i++) {
            if (i != index) {
                panel.gunList.getChildren().get(i).addAction(Actions.scaleTo(1.0f, 1.0f, 0.1f));
            }
        }

        // Track the user's selection (this is what OK commits).
        panel.selectedIndex = index;
        panel.selectedGun = gun;
        gun.addAction(Actions.scaleTo(1.5f, 1.5f, 0.1f));

        panel.gunNameLabel.setText(gun.name);
        // Guns priced 0 always show as owned, even if their unlock flag is false.
        if (gun.price > 0 && !GunConfig.pistolUnlocked[index]) {
            // Not owned. Show price; OK on this selection will run the purchase.
            panel.priceLabel.getColor().set(Color.YELLOW);
            panel.priceLabel.setText("" + gun.price);
        } else {
            // Owned or free.
            panel.priceLabel.getColor().set(Color.GREEN);
            panel.priceLabel.setText(UiAssets.getInstance().ownedLabel);
        }

        // Each stat is divided by a fixed maximum to get the bar level. For example, damage 20
        // gives 20 / 40 = 0.5, and 200 ammo gives a full bar. Stats above the maximum give a level
        // over 1.
        panel.damageBar.setLevel(gun.damage / 40.0f);
        panel.firingRateBar.setLevel(gun.fireRate / 40.0f);
        panel.ammoBar.setLevel(gun.ammo / 200.0f);
        panel.weightBar.setLevel(gun.weight / 6.0f);
        panel.recoilBar.setLevel(gun.recoil / 3.0f);
    }
}
