package app.ui.levelselect;

import app.game.Ammo;
import app.game.DigitCounter;
import app.game.GameData;
import app.game.SaveStore;
import app.game.UiAssets;
import app.ui.HudPanel;
import app.ui.Popup;
import app.util.ScreenScale;
import app.util.SoundPlayer;
import game.level.RoleConfig;
import game.player.Gun;
import game.player.RoleEntry;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

/**
 * The role panel: a card per role with its price or owned under it (priceLabels). Tapping a card
 * equips an owned or free role, or buys it when the coins suffice, else offers the gold store;
 * back closes the panel.
 */
final class RolePanel {
	final LevelSelectScreen screen;
	final Group root = new Group();
	final Label[] priceLabels;
	/** "Not enough gold"; its OK opens the gold store. */
	Popup confirmDialog;
	HudPanel goldStore;
	private final DigitCounter coins;

	RolePanel(LevelSelectScreen screen) {
		UiAssets res = UiAssets.getInstance();
		this.screen = screen;
		float width = res.dialogBox.getRegionWidth() * 1.3f;
		float height = res.dialogBox.getRegionHeight();
		float left = GameData.screenWidth / 2 - width / 2;
		float bottom = GameData.screenHeight / 2 - height / 2;
		Image background = new Image(res.dialogBox);
		background.setPosition(left, bottom);
		background.setScale(1.3f, 1.0f);
		background.getColor().a = 0.9f;
		root.addActor(background);
		Image title = new Image(res.rankLabelRole);
		title.setPosition(left + ScreenScale.scaleX(150), bottom + height - ScreenScale.scaleY(44));
		root.addActor(title);
		coins = new DigitCounter(res.numberFontAtlas.findRegion("num02"), 8);
		coins.setPosition(left + width - ScreenScale.scaleX(160), bottom + height - ScreenScale.scaleY(40));
		root.addActor(coins);
		// Five cards a row: the counter-terrorists above, the terrorists below.
		priceLabels = new Label[GameData.roleList.size()];
		for (int i = 0; i < priceLabels.length; i++) {
			RoleEntry role = GameData.roleList.elementAt(i);
			RoleEntry card = new RoleEntry(role);
			float x = ScreenScale.scaleX(200 + i % 5 * 100);
			float y = ScreenScale.scaleY(260 - i / 5 * 130);
			card.moveTo(x, y);
			card.setWidth(ScreenScale.scaleX(80));
			card.setHeight(ScreenScale.scaleY(100));
			card.addListener(new RoleCardListener(this, i, role));
			root.addActor(card);
			priceLabels[i] = new Label(role.price > 0 && !RoleConfig.roleUnlocked[i] ? "" + role.price
					: res.ownedLabel, new Label.LabelStyle(res.font, Color.YELLOW));
			priceLabels[i].setPosition(x - ScreenScale.scaleX(25), y - ScreenScale.scaleY(70));
			root.addActor(priceLabels[i]);
		}
		Image back = new Image(res.btnCancel);
		back.setPosition(left + width - ScreenScale.scaleX(10) - res.btnCancel.getRegionWidth(), bottom);
		back.addListener(new BackClickListener(this));
		root.addActor(back);
		setShown(false);
		screen.stage.addActor(root);
	}

	/**
	 * An owned or free role is put on the loadout card with the equipped guns and saved; an
	 * affordable one is paid and unlocked first; otherwise the "not enough gold" dialog shows.
	 */
	static void selectRole(final RolePanel owner, int index, RoleEntry role, Label[] info) {
		if (role.price > 0 && !RoleConfig.roleUnlocked[index]) {
			if (Ammo.decode(SaveStore.coinCount) < role.price) {
				SoundPlayer.play(UiAssets.getInstance().clickSound);
				owner.confirmDialog = new Popup(owner.screen.stage, owner.root, UiAssets.getInstance().buyGoldMessage,
						true, true) {
					@Override
					public void hide() {
						setShown(false);
						owner.goldStore = new HudPanel(stage, owner.root);
						owner.goldStore.setShown(true);
					}
				};
				owner.confirmDialog.setShown(true);
				return;
			}
			SaveStore.saveCoins(SaveStore.coinCount -= role.price);
			RoleConfig.roleUnlocked[index] = true;
			SaveStore.saveRoleUnlocks();
			info[index].setText(UiAssets.getInstance().ownedLabel);
		}
		SoundPlayer.play(GameData.sounds.get("getGun.mp3"));
		LevelSelectScreen screen = owner.screen;
		GameData.equippedRole = index;
		screen.replaceSelectedCard(new RoleEntry(role));
		screen.replacePistol(new Gun(screen.pistol));
		if (screen.rifle != null) {
			screen.replaceRifle(new Gun(screen.rifle));
		}
		SaveStore.saveEquipped();
		owner.setShown(false);
	}

	/** Called every frame while the stage select screen shows. */
	final void update() {
		coins.setValue(Ammo.decode(SaveStore.coinCount));
		if (goldStore != null) {
			goldStore.update();
		}
	}

	/** Shows or hides the panel; the stage select screen takes touches only while it is hidden. */
	final void setShown(boolean shown) {
		root.setVisible(shown);
		root.setTouchable(shown ? Touchable.enabled : Touchable.disabled);
		screen.setInteractive(!shown);
	}
}
