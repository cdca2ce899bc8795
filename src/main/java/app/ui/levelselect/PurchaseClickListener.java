package app.ui.levelselect;

import app.game.Ammo;
import app.game.GameData;
import app.game.SaveStore;
import app.game.UiAssets;
import game.player.Gun;
import game.level.GunConfig;
import app.util.SoundPlayer;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

/**
 * Click listener for the OK-button. Handles the player's current selection
 * (panel.selectedGun / panel.selectedIndex):
 *
 *   1. Nothing selected, or the selected gun is already the equipped one:
 *      just close the panel.
 *   2. An owned gun: equip it, close the panel and save the equipped index.
 *   3. An unowned gun:
 *      - enough coins → pay, unlock, equip and save,
 *      - not enough → show the "not enough gold" popup.
 */
final class PurchaseClickListener extends ClickListener {
    final ShopGunPanel panel;

    PurchaseClickListener(ShopGunPanel panel) {
        this.panel = panel;
    }

    @Override
    public final void clicked(InputEvent event, float x, float y) {
        // A null selection is checked first so that selectedGun.id is never read when nothing is
        // selected. The equipped item is compared by id, not by reference.
        boolean keepsCurrent = panel.selectedGun == null
                || panel.owner.pistol.id.equals(panel.selectedGun.id);

        if (keepsCurrent) {
            // No gun chosen, or the equipped gun was chosen — just close.
            panel.setActive(false);
            return;
        }

        // selectedIndex is valid here because it is set together with selectedGun in the slot
        // listener.
        if (GunConfig.pistolUnlocked[panel.selectedIndex]) {
            // Owned gun → equip it; unlock state stays the same.
            SoundPlayer.play(GameData.sounds.get("getGun.mp3"));
            GameData.equippedPistol = panel.selectedIndex;

            // The owner gets its own Gun copy, separate from the actor in the shop grid.
            panel.owner.replacePistol(new Gun(panel.selectedGun));

            panel.setActive(false);
            SaveStore.saveEquipped();
        } else if (Ammo.decode(SaveStore.coinCount) >= panel.selectedGun.price) {
            // Unowned gun, enough coins → purchase + equip.
            SoundPlayer.play(GameData.sounds.get("getGun.mp3"));
            GameData.equippedPistol = panel.selectedIndex;

            panel.owner.replacePistol(new Gun(panel.selectedGun));

            panel.setActive(false);

            // The compound assignment both lowers the in-memory coin count and passes the new
            // value to be saved. It subtracts price from the stored value as it is, without
            // decoding.
            SaveStore.saveCoins(SaveStore.coinCount -= panel.selectedGun.price);
            GunConfig.pistolUnlocked[panel.selectedIndex] = true;
            // Unlocks are saved before the equipped index is written.
            SaveStore.savePistolUnlocks();
            SaveStore.saveEquipped();
        } else {
            // Unowned gun, insufficient coins → prompt.
            SoundPlayer.play(UiAssets.getInstance().clickSound);
            // The dialog keeps a reference to this listener so it can reach the panel when the
            // player answers.
            panel.confirmDialog = new ConfirmDialog(this, panel.stage, panel.root,
                    UiAssets.getInstance().buyGoldMessage);
            panel.confirmDialog.setShown(true);
        }
    }
}
