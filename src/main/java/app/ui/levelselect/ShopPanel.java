package app.ui.levelselect;

import app.game.Ammo;
import app.game.DigitCounter;
import app.game.Config;
import app.game.GameData;
import app.game.SaveStore;
import app.game.UiAssets;
import app.sprite.AnimatedActor;
import app.ui.HudPanel;
import app.ui.Popup;
import app.util.ScreenScale;
import app.util.SoundPlayer;
import game.level.GunConfig;
import game.player.Gun;
import game.player.ItemEntry;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import java.util.Vector;

/**
 * The machine-gun shop, laid out like the pistol shop over the rifles: a slot shows its name and
 * its price or owned; OK (ShopOkListener) buys or equips; too expensive opens ShopConfirmDialog,
 * whose OK opens the gold store. ItemShopPanel is the same shop over the items.
 */
class ShopPanel {
	final LevelSelectScreen owner;
	final Stage stage;
	final Group root = new Group();
	Popup confirmDialog;
	/** The gold store opened from confirmDialog. */
	HudPanel goldStore;
	final boolean[] unlocked;
	/** The slot chosen, as a copy of its catalogue entry; null while none is. */
	AnimatedActor selected;
	int selectedIndex;
	final Label nameLabel;
	final Label priceLabel;
	private final DigitCounter coins;

	ShopPanel(LevelSelectScreen owner) {
		this(owner, UiAssets.getInstance().rankLabelRifle, GameData.rifles, GunConfig.rifleUnlocked);
	}

	ShopPanel(LevelSelectScreen owner, TextureRegion title, Vector<? extends AnimatedActor> entries, boolean[] unlocked) {
		UiAssets res = UiAssets.getInstance();
		this.owner = owner;
		this.stage = owner.stage;
		this.unlocked = unlocked;
		float centerX = GameData.screenWidth / 2;
		float centerY = GameData.screenHeight / 2;
		float width = res.dialogBox.getRegionWidth() * 1.3f;
		float height = res.dialogBox.getRegionHeight();
		Image background = new Image(res.dialogBox);
		background.setPosition(centerX - width / 2, centerY - height / 2);
		background.setScale(1.3f, 1.0f);
		background.getColor().a = 0.9f;
		root.addActor(background);
		Image label = new Image(title);
		label.setPosition(centerX - width / 2 + ScreenScale.scaleX(150), centerY + height / 2 - ScreenScale.scaleY(44));
		root.addActor(label);
		coins = new DigitCounter(res.numberFontAtlas.findRegion("num02"), 8);
		coins.setPosition(centerX + width / 2 - ScreenScale.scaleX(160), centerY + height / 2 - ScreenScale.scaleY(40));
		root.addActor(coins);
		// Six slots a row from the top down; slot i is entry i of the catalogue and of unlocked.
		for (int i = 0; i < entries.size(); i++) {
			final int index = i;
			final AnimatedActor slot = entries.elementAt(i) instanceof Gun ? new Gun((Gun) entries.elementAt(i))
					: new ItemEntry((ItemEntry) entries.elementAt(i));
			slot.moveTo(ScreenScale.scaleX(170 + i % 6 * 92), ScreenScale.scaleY(360 - i / 6 * 55));
			slot.setWidth(ScreenScale.scaleX(80));
			slot.setHeight(ScreenScale.scaleY(45));
			slot.setHitMode(2);
			slot.setAnimIndex(5);
			slot.addListener(new ClickListener() {
				@Override
				public void clicked(InputEvent event, float x, float y) {
					select(index, slot);
				}
			});
			root.addActor(slot);
		}
		nameLabel = new Label("", new Label.LabelStyle(res.font, Color.WHITE));
		nameLabel.setPosition(ScreenScale.scaleX(200), ScreenScale.scaleY(140));
		root.addActor(nameLabel);
		priceLabel = new Label("", new Label.LabelStyle(res.font, Color.YELLOW));
		priceLabel.setPosition(ScreenScale.scaleX(200), ScreenScale.scaleY(115));
		root.addActor(priceLabel);
		Image ok = new Image(res.btnOk);
		ok.setPosition(centerX - width / 2 + ScreenScale.scaleX(20), centerY - height / 2);
		ok.addListener(new ShopOkListener(this));
		root.addActor(ok);
		Image cancel = new Image(res.btnCancel);
		cancel.setPosition(centerX + width / 2 - ScreenScale.scaleX(10) - res.btnOk.getRegionWidth(), centerY - height / 2);
		cancel.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				SoundPlayer.play(UiAssets.getInstance().clickSound);
				setActive(false);
			}
		});
		root.addActor(cancel);
		setActive(false);
		stage.addActor(root);
	}

	/** Shows a slot's name and its price, or owned when it is bought or free. */
	final void select(int index, AnimatedActor slot) {
		SoundPlayer.play(UiAssets.getInstance().clickSound);
		selectedIndex = index;
		selected = slot;
		if (slot instanceof Gun) {
			nameLabel.setText(((Gun) slot).name);
		} else {
			String[] names = ((ItemEntry) slot).names;
			nameLabel.setText(names[2] + "  " + names[Config.language.equals("en") ? 0 : 1]);
		}
		priceLabel.setText(price() > 0 && !unlocked[index] ? "" + price() : UiAssets.getInstance().ownedLabel);
	}

	final int price() {
		return selected instanceof Gun ? ((Gun) selected).price : ((ItemEntry) selected).price;
	}

	/** The selected slot goes onto the role card and is saved as equipped. */
	final void equip() {
		if (selected instanceof Gun) {
			GameData.equippedRifle = selectedIndex;
			owner.replaceRifle(new Gun((Gun) selected));
		} else {
			GameData.equippedItem = ((ItemEntry) selected).typeId;
			owner.replaceItem(new ItemEntry((ItemEntry) selected));
		}
		SaveStore.saveEquipped();
	}

	final void saveUnlocks() {
		if (selected instanceof Gun) {
			SaveStore.saveRifleUnlocks();
		} else {
			SaveStore.saveItemUnlocks();
		}
	}

	/** Called every frame while the stage select screen shows. */
	final void update() {
		coins.setValue(Ammo.decode(SaveStore.coinCount));
		if (goldStore != null) {
			goldStore.update();
		}
	}

	/** While the shop shows, the stage select screen takes no touches. */
	final void setActive(boolean active) {
		root.setVisible(active);
		root.setTouchable(active ? Touchable.enabled : Touchable.disabled);
		owner.setInteractive(!active);
	}
}
