/*
 * Builds and runs the level-select screen. show() resets the equipped-gear indices, then lays out
 * one root group: background, shop and role buttons, the role card with its guns and item, the
 * stage thumbnail and texts, the stage-slot grid, and the back and start buttons. Hint bubbles go
 * directly on the stage, and only when Config.showHints is set. The static helpers take the screen
 * as a parameter and act on its fields and on GameData. The replace methods swap the gear on
 * display and attach gun copies to selectedCard, so the card must exist before any gun is
 * replaced.
 */
package app.ui.levelselect;

import app.game.Ammo;
import app.game.BaseScreen;
import app.game.Config;
import app.game.GameData;
import app.game.PlayScene;
import app.game.HintBubble;
import app.game.Navigator;
import app.game.SaveStore;
import app.game.UiAssets;
import app.ui.Popup;
import app.ui.lobby.TitleScreen;
import app.util.AppUtils;
import app.util.Assets;
import app.util.PlatformNotifier;
import app.util.ScreenScale;
import app.util.SoundPlayer;
import game.level.LevelConfig;
import game.player.Gun;
import game.player.ItemEntry;
import game.player.RoleEntry;
import main.game.platform.GameMain;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.Align;

public final class LevelSelectScreen extends BaseScreen {
	/**
	 * Role card on display; startGame copies its roleType and roleId into GameData, and
	 * replacePistol and replaceRifle attach gun copies to it.
	 */
	public RoleEntry selectedCard;
	/**
	 * Stays null until replaceItem first runs; that null is how replaceItem decides to remove the
	 * shadow rather than an old item.
	 */
	public ItemEntry item;

	/**
	 * show() assigns this before calling replacePistol(pistol), so the remove step there has a
	 * non-null gun to act on.
	 */
	public Gun pistol;
	/**
	 * A null value means no rifle is shown yet; replaceRifle then removes the rifle shadow instead
	 * of an old rifle.
	 */
	public Gun rifle;
	/**
	 * Created in show() from LevelConfig.stageId; selectStage swaps its drawable when another
	 * unlocked stage is picked.
	 */
	Image thumbnail;

	Label nameLabel;
	RolePanel rolePanel;
	ShopPanel rifleShop;
	ItemShopPanel itemShop;
	private Image itemShadow;
	private Image rifleShadow;

	ShopGunPanel pistolShop;
	private HintBubble[] hints;
	/**
	 * Index of the visible hint; it starts at the int default 0, matching the first hint that
	 * show() makes visible.
	 */
	private int currentHint;



	Popup dialog;
	/**
	 * These instance constants get the values 0 to 4 in the constructor.
	 */
	public final int modeCards;
	public final int modeDetail;
	public final int modeSkills;
	public final int modeShop;
	public final int modePlay;

	Label titleLabel;
	Label descriptionLabel;
	/**
	 * One row per hint: x, y measured down from the top, then two signs whose negativity becomes
	 * two boolean flags for HintBubble. Row 0, for example, is placed at scaleX(60) and
	 * screenHeight - scaleY(180).
	 */
	private float[][] hintPlaces;
	/**
	 * One image per stage slot; stage n uses index n - 1.
	 */
	Image[] levelButtons;
	UiAssets assets;
	/**
	 * Holds every widget except the hint bubbles, which are added to the stage itself, so the
	 * dimming and touch blocking in setInteractive never reach the hints.
	 */
	public Group root;

	public LevelSelectScreen(GameMain game) {
		super(new Stage(GameData.screenWidth, GameData.screenHeight, false), game, new Assets());

 modeCards = 0;
 modeDetail = 1;
 modeSkills = 2;
 modeShop = 3;
 modePlay = 4;

		assets = UiAssets.getInstance();
		this.root = new Group();
		// Seven rows, which caps how many helpHints show() can place.
		this.hintPlaces = new float[][]{{60.0F, 180.0F, 1.0F, -1.0F}
		, {570.0F, 158.0F, 1.0F, 1.0F}
		, {420.0F, 210.0F, -1.0F, 1.0F}
		, {290.0F, 243.0F, -1.0F, 1.0F}
		, {350.0F, 365.0F, -1.0F, 1.0F}
		, {520.0F, 241.0F, -1.0F, 1.0F}
		, {350.0F, 460.0F, -1.0F, 1.0F}};

		this.levelButtons = new Image[16];

		enableBackKey();
	}

	/**
	 * The hint advances even for a locked stage; only stages up to unlockedStages load and redraw.
	 * Example: stage 3 dims button index 2 to grey at alpha 0.6, and every other button goes back
	 * to plain white.
	 */
	static void selectStage(LevelSelectScreen screen, int stage) {
		screen.advanceHint();
		if (stage <= GameData.unlockedStages) {
			LevelConfig.loadChallengeLevel(stage);
			screen.levelButtons[stage - 1].getColor().set(0.7F, 0.7F, 0.7F, 0.6F);
			for (int i = 0; i < screen.levelButtons.length; i++) {
				if (i != stage - 1) {
					screen.levelButtons[i].getColor().set(1.0F, 1.0F, 1.0F, 1.0F);
				}
			}
			// Uses the stageId that loadChallengeLevel just set, not the stage argument itself.
			screen.thumbnail.setDrawable(screen.assets.thumbnailDrawables[LevelConfig.stageId - 1]);
			screen.titleLabel.setText(LevelConfig.levelText[0]);
			screen.descriptionLabel.setText(LevelConfig.levelText[1]);
			SoundPlayer.play(screen.assets.clickSound);
		}
	}

	static void showStartDialog(LevelSelectScreen screen) {
		// Operators 46001 and 46003 get their own start event and prompt
		if (AppUtils.notifier.getOperatorCode() != 46001 && AppUtils.notifier.getOperatorCode() != 46003) {
			AppUtils.notifier.trackEvent("act_start_mm");
		} else {
			AppUtils.notifier.trackEvent("act_start");
		}
		String defaultPrompt = screen.assets.activateMessage;
		String prompt = AppUtils.notifier.getOperatorCode() == 46001 || AppUtils.notifier.getOperatorCode() == 46003
				? screen.assets.activateMessageAlt : defaultPrompt;
		// The dialog is kept in screen.dialog, so it outlives this call.
		screen.dialog = new StartConfirmDialog(screen, screen.stage, screen.root, prompt);
		screen.dialog.setShown(true);
	}

	static void dismissHints() {
		// Saves preferences only when the flag actually changes, so repeated calls write nothing.
		if (Config.showHints) {
			Config.showHints = false;
			Navigator.savePreferences();
		}
	}

	static void startGame(LevelSelectScreen screen) {
		// Sounds are stopped and the role is copied into GameData before the 0.2 s fade-out into a
		// TitleScreen that wraps a new PlayScene.
		SoundPlayer.stopAll();
		GameData.team = screen.selectedCard.roleType;
		GameData.playerRoleId = screen.selectedCard.roleId;
		screen.transitionTo(new TitleScreen(screen.getGame(), new PlayScene(screen.getGame())),
				Actions.fadeOut(0.2F));
	}

	/**
	 * Hides the current hint and shows the next; the last one is hidden with no successor, and
	 * currentHint stays at the last index.
	 */
	final void advanceHint() {
		if (Config.showHints) {
			// Only valid after show() built the hints with hints enabled; otherwise hints is null.
			if (currentHint < this.hints.length - 1) {
				this.hints[currentHint].setVisible(false);
				currentHint++;
				this.hints[currentHint].setVisible(true);
			} else {
				this.hints[currentHint].setVisible(false);
			}
		}
	}

	@Override
	public final void show() {
		// The shared renderer draws with this stage's sprite batch.
		GameData.renderer.setBatch(this.stage.getSpriteBatch());
		// Resets selections each time the screen shows: first role and pistol, no rifle or
		// item (-1).
		GameData.equippedRole = 0;
		GameData.equippedPistol = 0;
		GameData.equippedRifle = -1;
		GameData.equippedItem = -1;
		// Order matters: any equipped values loadEquipped writes replace the defaults just set,
		// never the other way round.
		SaveStore.loadEquipped();
		Navigator.clearBackStack();

		// Desktop builds open all 16 stages.
		if (Gdx.app.getType() == Application.ApplicationType.Desktop) {
			GameData.unlockedStages = 16;
		}

		// Sets LevelConfig.stageId and levelText, which the thumbnail and labels read further
		// down.
		LevelConfig.loadChallengeLevel(GameData.levelIndex);
		if (GameData.pendingReset) {
			GameData.pendingReset = false;
		}

		PlatformNotifier notifier = AppUtils.notifier;
		GameData.playerName = notifier.getUserName();


		new LevelSelectHelper(this);

		// Backdrop is tinted grey at alpha 0.6, enlarged by 1.1 and shifted down 50 units.
		Image bg = new Image(this.assets.loadingRegion);
		bg.setPosition(ScreenScale.scaleX(0.0F), ScreenScale.scaleY(-50.0F));
		bg.getColor().set(0.5F, 0.5F, 0.5F, 0.6F);
		bg.setScale(1.1F);
		this.root.addActor(bg);

		Image stagePanel = new Image(this.assets.frameStage);
		stagePanel.setPosition(ScreenScale.scaleX(401.0F), ScreenScale.scaleY(46.0F));
		this.root.addActor(stagePanel);

		Image nameBtn = new Image(this.assets.btnName);
		nameBtn.setPosition(ScreenScale.scaleX(547.0F), ScreenScale.scaleY(296.0F));
		nameBtn.addListener(new NameButtonListener(this));
		this.root.addActor(nameBtn);

		Image roleBtn = new Image(this.assets.btnRole);
		roleBtn.setPosition(ScreenScale.scaleX(527.0F), ScreenScale.scaleY(159.0F));
		roleBtn.addListener(new RoleButtonListener(this));
		this.root.addActor(roleBtn);

		Image itemShopBtn = new Image(this.assets.btnItem);
		itemShopBtn.setPosition(ScreenScale.scaleX(678.0F), ScreenScale.scaleY(170.0F));
		itemShopBtn.addListener(new ItemShopButtonListener(this));
		this.root.addActor(itemShopBtn);

		// Placeholder shadow for the empty item slot; replaceItem removes it when the
		// first item arrives.
		this.itemShadow = new Image(this.assets.itemShadow);
		this.itemShadow.getColor().a = 0.65F;
		this.itemShadow.setPosition(ScreenScale.scaleX(705.0F), ScreenScale.scaleY(196.0F));
		this.itemShadow.setTouchable(Touchable.disabled);
		this.root.addActor(this.itemShadow);

		Image pistolShopBtn = new Image(this.assets.btnItem);
		pistolShopBtn.setPosition(ScreenScale.scaleX(445.0F), ScreenScale.scaleY(170.0F));
		pistolShopBtn.addListener(new PistolShopButtonListener(this));
		this.root.addActor(pistolShopBtn);

		Image rifleShopBtn = new Image(this.assets.btnGun);
		rifleShopBtn.setPosition(ScreenScale.scaleX(525.0F), ScreenScale.scaleY(60.0F));
		rifleShopBtn.addListener(new RifleShopButtonListener(this));
		this.root.addActor(rifleShopBtn);

		// Placeholder shadow for the empty rifle slot; replaceRifle removes it on first use.
		this.rifleShadow = new Image(this.assets.rifleShadow);
		this.rifleShadow.getColor().a = 0.7F;
		this.rifleShadow.setPosition(ScreenScale.scaleX(565.0F), ScreenScale.scaleY(85.0F));
		this.rifleShadow.setTouchable(Touchable.disabled);
		this.root.addActor(this.rifleShadow);

		this.nameLabel = new Label(
				GameData.playerName, new Label.LabelStyle(this.assets.font, Color.WHITE));
		// Centred on x 600 using the first name's width; update() later changes the text but never
		// re-centres it.
		this.nameLabel.setPosition(
				ScreenScale.scaleX(600.0F) - this.nameLabel.getTextBounds().width / 2.0F,
				ScreenScale.scaleY(305.0F));
		this.nameLabel.setAlignment(Align.center);
		this.nameLabel.setTouchable(Touchable.disabled);
		this.root.addActor(this.nameLabel);

		// selectedCard is assigned before replaceSelectedCard, so its remove step acts on a
		// non-null card.
		this.selectedCard = new RoleEntry(GameData.roleList.elementAt(GameData.equippedRole));
		replaceSelectedCard(this.selectedCard);

		// Same for pistol; the gun is also copied onto the selected card, so the card must exist
		// first.
		pistol = new Gun(GameData.pistols.elementAt(GameData.equippedPistol));
		replacePistol(pistol);

		// The default of -1 means no rifle, so the rifle shadow stays in place.
		if (GameData.equippedRifle >= 0) {
			replaceRifle(new Gun(GameData.rifles.elementAt(
							GameData.equippedRifle)));
		}

		if (GameData.equippedItem >= 0) {
			// Matches by typeId rather than by list position; the first match wins, and the item
			// shadow stays if nothing matches.
			for (int i = 0; i < GameData.itemList.size(); i++) {
				ItemEntry entry = new ItemEntry(GameData.itemList.elementAt(i));
				if (entry.typeId == GameData.equippedItem) {
					replaceItem(new ItemEntry(entry));
					break;
				}
			}
		}

		// Reuses the stage-frame texture, this time at x 0.
		Image bottomBar = new Image(this.assets.frameStage);
		bottomBar.setPosition(0.0F, ScreenScale.scaleY(46.0F));
		this.root.addActor(bottomBar);

		// stageId counts from 1, so stage 1 takes thumbnails[0].
		this.thumbnail = new Image(this.assets.thumbnails[LevelConfig.stageId - 1]);
		this.thumbnail.setPosition(ScreenScale.scaleX(27.0F), ScreenScale.scaleY(190.0F));
		this.root.addActor(this.thumbnail);

		Image desFrame = new Image(this.assets.frameDes);
		desFrame.setPosition(ScreenScale.scaleX(7.0F), ScreenScale.scaleY(42.0F));
		this.root.addActor(desFrame);

		Image thumbFrame = new Image(this.assets.frameThumbnail);
		thumbFrame.setPosition(ScreenScale.scaleX(7.0F), ScreenScale.scaleY(168.0F));
		this.root.addActor(thumbFrame);

		this.titleLabel = new Label(LevelConfig.levelText[0], new Label.LabelStyle(this.assets.font, Color.WHITE));
		this.titleLabel.setFontScale(1.2F);
		this.titleLabel.setPosition(
				ScreenScale.scaleX(340.0F) - this.titleLabel.getTextBounds().width / 2.0F,
				ScreenScale.scaleY(260.0F));
		this.titleLabel.setAlignment(Align.center);
		this.root.addActor(this.titleLabel);

		this.descriptionLabel = new Label(
				LevelConfig.levelText[1], new Label.LabelStyle(this.assets.font, Color.WHITE));
		this.descriptionLabel.setPosition(
				ScreenScale.scaleX(55.0F), ScreenScale.scaleY(142.0F));
		this.descriptionLabel.setWrap(true);
		// Text wraps at a scaled width of 300.
		this.descriptionLabel.setWidth(ScreenScale.scaleX(300.0F));
		this.descriptionLabel.setAlignment(Align.top | Align.left, Align.left);
		this.root.addActor(this.descriptionLabel);

		// Slots form two rows of eight. Example: slot 3 sits at y scaleY(417) and x (w + 2) * 2,
		// and slot 10 sits at y scaleY(353) and x (w + 2) * 1, where w is the btnRank width; x is
		// not scaled.
		for (int i = 0; i < GameData.slotCount; i++) {
			int slotIndex = i + 1;
			TextureRegion slotImg = this.assets.btnRank;

			// Any slot past unlockedStages shows the lock texture and cannot load in selectStage.
			if (slotIndex > GameData.unlockedStages) {
				slotImg = this.assets.btnLock;
			}

			this.levelButtons[slotIndex - 1] = new Image(slotImg);

			float slotY = ScreenScale.scaleY(417.0F);
			float slotX = (this.assets.btnRank.getRegionWidth() + 2) * (slotIndex - 1);
			if (slotIndex > 8) {
				slotY = ScreenScale.scaleY(353.0F);
				slotX = (this.assets.btnRank.getRegionWidth() + 2) * (slotIndex - 8 - 1);
			}

			this.levelButtons[slotIndex - 1].setPosition(slotX, slotY);
			this.levelButtons[slotIndex - 1].addListener(
					new LevelSlotListener(this, slotIndex));
			this.root.addActor(this.levelButtons[slotIndex - 1]);

			// Locked slots get a lock rifleShop; unlocked ones get the stage icon centred on the
			// button, lowered by 5.
			if (slotIndex > GameData.unlockedStages) {
				Image lockImg = new Image(this.assets.lockRegion);
				lockImg.setPosition(
						ScreenScale.scaleX(32.0F) + slotX,
						ScreenScale.scaleY(8.0F) + slotY);
				lockImg.getColor().a = 0.8F;
				lockImg.setScale(0.8F);
				this.root.addActor(lockImg);
			}
			if (slotIndex <= GameData.unlockedStages) {
				// The icon is centred on the btnLock size using integer halves, and spriteFrames
				// is indexed by slot from 0.
				TextureRegion tex = this.assets.spriteFrames[slotIndex - 1];
				Image iconImg = new Image(tex);
				iconImg.setPosition(
						slotX + this.assets.btnLock.getRegionWidth() / 2 - (tex.getRegionWidth() / 2),
						slotY - ScreenScale.scaleY(5.0F)
								+ this.assets.btnLock.getRegionHeight() / 2
								- tex.getRegionHeight() / 2);
				iconImg.setTouchable(Touchable.disabled);
				this.root.addActor(iconImg);
			}
		}

		// Highlights the current stage; levelIndex must be 1..16.
		this.levelButtons[GameData.levelIndex - 1].getColor().set(0.7F, 0.7F, 0.7F, 0.6F);

		// Back sits at the bottom left; start sits at the bottom right, 2 units in from the screen
		// edge.
		Image backBtn = new Image(this.assets.btnBack);
		backBtn.addListener(new BackButtonListener(this));
		backBtn.setPosition(ScreenScale.scaleX(2.0F), ScreenScale.scaleY(2.0F));
		this.root.addActor(backBtn);

		Image startBtn = new Image(this.assets.btnStart);
		startBtn.addListener(new StartButtonListener(this));
		startBtn.setPosition(
				GameData.screenWidth - this.assets.btnStart.getRegionWidth() - 2,
				ScreenScale.scaleY(2.0F));
		this.root.addActor(startBtn);

		// The root joins the stage only after all its children are built.
		this.stage.addActor(this.root);

		// Hint count comes from helpHints and indexes hintPlaces, so it must not exceed the seven
		// rows.
		if (Config.showHints) {
			this.hints = new HintBubble[assets.helpHints.length];
			for (int i = 0; i < this.hints.length; i++) {
				this.hints[i] = new HintBubble(assets.helpHints[i], 1.0F, 1.0F,
						this.hintPlaces[i][2] < 0.0F,
						this.hintPlaces[i][3] < 0.0F, 2,
						ScreenScale.scaleX(this.hintPlaces[i][0]),
						GameData.screenHeight - ScreenScale.scaleY(this.hintPlaces[i][1]),
						Color.BLACK);

				// Only the first hint is visible at start; advanceHint reveals the rest in order.
				if (i == 0) {

					// The first hint is made visible to match currentHint at 0.
					this.hints[i].setVisible(true);
				} else {
					this.hints[i].setVisible(false);
				}

				this.stage.addActor(this.hints[i]);
			}
		}
	}

	@Override
	public final void render(float delta) {
		// Each panel is updated only after it has been created; the pistol shop uses refresh
		// rather than update, and drawing happens last in super.render.
		if (rolePanel != null) {
			rolePanel.update();
		}

		if (rifleShop != null) {
			rifleShop.update();
		}

		if (itemShop != null) {
			itemShop.update();
		}

		if (pistolShop != null) {
			pistolShop.refresh();
		}
		super.render(delta);
	}

	/** Every frame: the name label follows the name the platform holds. */
	@Override
	public final void update() {
		GameData.playerName = AppUtils.notifier.getUserName();
		this.nameLabel.setText(GameData.playerName);
	}

	@Override
	public final void dispose() {
	}

	@Override
	public final void reset() {
		// Alpha goes to 0 first so the 0.2 s fadeIn starts from fully transparent.
		this.stage.getRoot().getColor().a = 0.0F;
		this.runThenEnableInput(Actions.fadeIn(0.2F));
	}

	/**
	 * The gun passed in becomes the display actor at animation index 5, while a separate copy at
	 * index 0 goes onto selectedCard, which must already be set.
	 */
	public final void replacePistol(Gun gun) {
		this.pistol.remove();
		this.pistol = gun;
		this.pistol.moveTo(ScreenScale.scaleX(490.0F), ScreenScale.scaleY(215.0F));
		this.pistol.setTouchable(Touchable.disabled);
		pistol.setAnimIndex(5);
		this.root.addActor(this.pistol);
		Gun cardGun = new Gun(gun);
		cardGun.setAnimIndex(0);
		selectedCard.attachGun(cardGun);
	}

	/**
	 * Unlike the guns, the item is not attached to selectedCard.
	 */
	public final void replaceItem(ItemEntry item) {
		if (this.item != null) {
			this.item.remove();
		} else {
			this.itemShadow.remove();
		}
		this.item = item;
		item.moveTo(ScreenScale.scaleX(720.0F), ScreenScale.scaleY(185.0F));
		item.setTouchable(Touchable.disabled);
		item.setAnimIndex(0);
		this.root.addActor(item);
	}

	/**
	 * Guns are not reattached here, so a new card has only whatever guns it was built with.
	 */
	public final void replaceSelectedCard(RoleEntry card) {
		this.selectedCard.remove();
		this.selectedCard = card;
		card.moveTo(ScreenScale.scaleX(610.0F), ScreenScale.scaleY(190.0F));
		card.setScaleFixed(1.0F, 1.0F);
		card.setTouchable(Touchable.disabled);
		this.root.addActor(card);
	}

	public final void setInteractive(boolean enabled) {
		if (enabled) {
			this.root.getColor().a = 1.0F;
			this.root.setVisible(true);
			this.root.setTouchable(Touchable.enabled);
		} else {
			// Disabling leaves the root visible, dimmed to alpha 0.5, with touches blocked.
			this.root.getColor().a = 0.5F;
			this.root.setTouchable(Touchable.disabled);
		}
	}

	/**
	 * First call removes the rifle shadow; later calls remove the old rifle. A layer-0 copy is
	 * attached to the card as well.
	 */
	public final void replaceRifle(Gun gun) {
		if (this.rifle != null) {
			this.rifle.remove();
		} else {
			this.rifleShadow.remove();
		}

		this.rifle = gun;
		this.rifle.moveTo(ScreenScale.scaleX(600.0F), ScreenScale.scaleY(100.0F));
		this.rifle.setTouchable(Touchable.disabled);
		// Uses the same display animation index, 5, as the pistol.
		rifle.setAnimIndex(5);
		this.root.addActor(this.rifle);
		Gun cardGun = new Gun(gun);
		cardGun.setAnimIndex(0);
		selectedCard.attachGun(cardGun);
	}
}
