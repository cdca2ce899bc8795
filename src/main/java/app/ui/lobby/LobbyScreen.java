/*
 * Builds the game's main lobby menu and, the first time it is shown, loads the shared game
 * catalogue of guns, items, roles, bullets, effects, UI atlases, the font and saved unlock flags
 * into static config and UI holders. show() runs that one-time load behind GameData.needsInit and
 * then rebuilds the menu scene. Each button gets a listener that keeps a reference to this screen.
 * render() keeps the gold panel, gold button and Bluetooth panel ticking and moves to the room
 * screen when the game flow signals it. UploadActivationCode applies a redeemed code's reward to
 * the saved coin total or stage unlocks.
 */
package app.ui.lobby;

import app.game.BaseScreen;
import app.game.Config;
import app.game.GameData;
import app.game.GameFlow;
import app.game.Navigator;
import app.game.SaveStore;
import app.game.Tracker;
import app.game.UiAssets;
import app.sprite.AnimatedActor;
import app.ui.HudPanel;
import app.ui.Popup;
import app.ui.scene.RoomScreen;
import app.util.AppUtils;
import app.util.Assets;
import app.util.ScreenScale;
import app.util.SoundPlayer;
import game.level.BulletConfig;
import game.level.EffectConfig;
import game.level.GunConfig;
import game.level.ItemConfig;
import game.level.PoolCleaner;
import game.level.RoleConfig;
import game.player.BloodEffect;
import game.player.BulletEntry;
import game.player.CasingEffect;
import game.player.Grenade;
import game.player.Gun;
import game.player.HaloEffect;
import game.player.ItemEntry;
import game.player.RoleEntry;
import game.player.Thruster;
import game.player.Shield;
import game.player.SmokeEffect;
import game.player.SmokeTailEffect;
import main.game.platform.GameMain;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture.TextureFilter;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.eltedor.util.GameUnitInterface;

/**
 * Screen and activation-code callback in one; listeners read resources and call transitionTo
 * through the owner reference they are given.
 */
public final class LobbyScreen extends BaseScreen implements GameUnitInterface {

	public final byte tabMain = 0;
	public final byte tabGun = 1;
	public final byte tabItem = 2;
	public final byte tabRole = 3;
	public final byte tabBullet = 4;
	public final byte tabEffect = 5;

	/**
	 * Taken once in the constructor from UiAssets.getInstance(), the same holder that show() fills
	 * during the one-time load.
	 */
	UiAssets resources;
	Group contentGroup;

	HudPanel goldStore;
	private AnimatedActor goldButton;
	Popup ratingPrompt;
	BluetoothPanel bluetoothPanel;
	Popup tutorialPrompt;

	/**
	 * The stage is sized from GameData.screenWidth/screenHeight, and the back key is enabled right
	 * away, before any scene exists.
	 */
	public LobbyScreen(GameMain game) {
		super(new Stage(GameData.screenWidth, GameData.screenHeight, false),
				game, new Assets());
		resources = UiAssets.getInstance();
		enableBackKey();
	}

	@Override
	public final void UploadActivationCode(String result, String code,
			String msg) {
		// Any result other than "1" shows activationMessages[1]; a successful code that matches no
		// branch below changes nothing and shows no message.
		if (result.equals("1")) {
			// Checked first, so a code that starts with "money" and also ends with "unlock" or
			// "super" only takes this branch. The amount comes from AppUtils.parseDigits(code), is
			// added to SaveStore.coinCount, and the new total is saved in the same statement.
			if (code.startsWith("money")) {
				int amount = AppUtils.parseDigits(code);
				SaveStore.saveCoins(SaveStore.coinCount += amount);
				AppUtils.notifier.showMessage(resources.activationMessages[2]
						+ amount);
			} else if (code.endsWith("unlock")) {
				SaveStore.unlockRifleStage();
			} else if (code.endsWith("super")) {
				SaveStore.unlockRifleStage();
				SaveStore.saveCoins(SaveStore.coinCount += 1000000);
				AppUtils.notifier
						.showMessage(resources.activationMessages[2] + 100000);
			}
		} else {
			AppUtils.notifier.showMessage(resources.activationMessages[1]);
		}
	}

	@Override
	public final void show() {
		// The flag is cleared before loading starts, so the block below runs only while needsInit
		// is true, and later show() calls skip straight to building the scene.
		if (GameData.needsInit) {
			GameData.needsInit = false;
			UiAssets res = UiAssets.getInstance();

			// PoolCleaner.clean() runs before any config atlas is replaced.
			PoolCleaner.clean();

			// Each atlas must be loaded into its config field before the entries built from it,
			// since every constructor is passed that atlas.
			GunConfig.atlas = AppUtils.loadAtlas(GameData.gunDir, "", false);
			new Gun(GunConfig.atlas, GameData.gunDir, "gun-" + "fiveSeven",
					"FIVE SEVEN", 7, 20f, 0.5f, 1f, 0, 0, 8, 22, 0, 40, 32, 0,
					new int[][] {});
			new Gun(GunConfig.atlas, GameData.gunDir, "gun-" + "glock18",
					"GLOCK 18", 7, 19f, 0.6f, 1f, 0, 0, 7, 22, 0, 40, 32, 0,
					new int[][] {});
			new Gun(GunConfig.atlas, GameData.gunDir, "gun-" + "revolver",
					"REVOLVER", 10, 24f, 0.5f, 1f, 0, 4000, 9, 20, 0, 40, 32,
					0, new int[][] {});
			new Gun(GunConfig.atlas, GameData.gunDir, "gun-" + "sandHawk",
					"SAND HAWK", 7, 26f, 1.5f, 1f, 0, 8500, 10, 22, 0, 40, 32,
					0, new int[][] {});
			new Gun(GunConfig.atlas, GameData.gunDir, "gun-" + "goldKiller",
					"GOLD KILLER", 10, 30f, 1.5f, 1f, 0, 18000, 10, 22, 0, 40,
					32, 0, new int[][] {});
			new Gun(GunConfig.atlas, GameData.gunDir, "gun-" + "laserMini",
					"LASER MINI", 12, 28f, 1.0f, 1f, 0, 22000, 9, 25, 7, 40,
					30, 0, new int[][] {});

			// These constructions are not stored; any effect they have lies in their constructors.
			// Entries with an empty path string are built the same way as the named ones.
			new Gun(GunConfig.atlas, GameData.gunDir, "", "INGRAM MAC-10 ", 40,
					18f, 1f, 1f, 1, 6800, 2, 22, 1, 50, 35, 7, null);
			new Gun(GunConfig.atlas, GameData.gunDir, "",
					"SCHMIDT MACHINE PISTOLE", 40, 18f, 1f, 1f, 1, 7600, 2, 22,
					1, 50, 36, 7, null);

			new Gun(GunConfig.atlas, GameData.gunDir, "", "BULLPUP", 30, 24f,
					1.2f, 1f, 1, 8800, 3, 22, 1, 50, 35, 5, null);
			new Gun(GunConfig.atlas, GameData.gunDir, "", "COLT M4A1", 30, 20f,
					1.2f, 1f, 1, 8500, 3, 22, 1, 50, 38, 7, null);
			new Gun(GunConfig.atlas, GameData.gunDir, "", "", 30, 20f, 1.2f,
					1f, 1, 8500, 3, 22, 1, 50, 33, 7, null);
			new Gun(GunConfig.atlas, GameData.gunDir, "gun-famas",
					"CLAVION 5.56 FAMAS", 35, 20f, 1f, 1.1f, 1, 6200, 3, 22, 1,
					50, 33, 6, null);
			new Gun(GunConfig.atlas, GameData.gunDir, "", "", 40, 18f, 1f, 1f,
					1, 6600, 2, 22, 1, 50, 30, 7, null);
			new Gun(GunConfig.atlas, GameData.gunDir, "", "", 40, 18f, 1f, 1f,
					1, 8000, 2, 22, 1, 50, 32, 6, null);
			new Gun(GunConfig.atlas, GameData.gunDir, "", "", 30, 20f, 1.3f,
					1f, 1, 8200, 2, 22, 1, 50, 30, 7, null);
			new Gun(GunConfig.atlas, GameData.gunDir, "gun-galil",
					"IDF DEFENDER", 30, 20f, 1.3f, 1.1f, 1, 7800, 3, 22, 1, 50,
					30, 7, null);
			new Gun(GunConfig.atlas, GameData.gunDir, "", "", 36, 20f, 1f, 1f,
					1, 8200, 2, 22, 1, 50, 35, 7, null);

			new Gun(GunConfig.atlas, GameData.gunDir, "", "MAGNUM SNIPER RIFLE",
					5, 34f, 3f, 3f, 1, 18000, 28, 22, 6, 50, 35, 4, null);
			new Gun(GunConfig.atlas, GameData.gunDir, "gun-" + "militarySniper",
					"MILITART SNIPER", 7, 30f, 2f, 2f, 1, 10000, 22, 20, 6, 50,
					35, 6, null);
			new Gun(GunConfig.atlas, GameData.gunDir, "", "KRIEG 550 COMMANDO",
					10, 26f, 2f, 1.5f, 1, 7500, 15, 20, 6, 50, 35, 6, null);
			new Gun(GunConfig.atlas, GameData.gunDir, "", "LEONE YG1265", 10,
					26f, 2f, 1f, 1, 7600, 10, 20, 2, 60, 12, 7, null);
			new Gun(GunConfig.atlas, GameData.gunDir, "gun-leone12", "LEONE 12",
					7, 30f, 3f, 1f, 1, 12000, 25, 22, 3, 60, 10, 4, null);

			new Gun(GunConfig.atlas, GameData.gunDir, "gun-destroyerSniper",
					"DESTROYER SNIPER", 12, 10f, 2.0f, 2.0f, 2, 48000, 25, 22,
					4, 50, 35, 0, null);

			new Gun(GunConfig.atlas, GameData.gunDir,
					"gun-superMachinegun", "SUPER MACHINE GUN", 100, 24f,
					2.0f, 6.0f, 2, 56000, 1, 30, 1, 60, 24, 0, null);
			new Gun(GunConfig.atlas, GameData.gunDir, "", "", 6, 30f, 3.0f,
					2f, 2, 85000, 40, 22, 5, 50, 35, 0, null);

			new Gun(GunConfig.atlas, GameData.gunDir, "gun-laser", "LASER",
					25, 32f, 1f, 2f, 1, 28000, 4, 30, 7, 60, 33, 0, null);

			// A total other than 100 is only reported: the exception is thrown and caught on the
			// spot so its stack trace is printed, and loading carries on.
			if (GunConfig.probabilitySum != 100) {
				try {
					throw new Exception(
							"The sum of the probability must be 100! Current value="
									+ GunConfig.probabilitySum);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			// Unlock arrays are sized from the GameData lists at this point, after all guns have
			// been constructed; the SaveStore load calls at the end of the block fill them.
			GunConfig.pistolUnlocked = new boolean[GameData.pistols.size()];
			GunConfig.rifleUnlocked = new boolean[GameData.rifles.size()];

			ItemConfig.atlas = AppUtils.loadAtlas(GameData.itemDir, "item",
					false);
			new Grenade(ItemConfig.atlas, GameData.itemDir, "explode");
			new ItemEntry(ItemConfig.atlas, GameData.itemDir, "weaponBox", 0,
					0, 0, new String[] { "weapons", "", "", "" });
			new ItemEntry(
					ItemConfig.atlas,
					GameData.itemDir,
					"bomb",
					7,
					20,
					4000,
					new String[] { "+3 extra grenades", "增加3个额外的手雷",
							"BOMB+3", "" });
			new ItemEntry(
					ItemConfig.atlas,
					GameData.itemDir,
					"shield",
					1,
					17,
					0,
					new String[] { "Damage reduction for several seconds",
							"持续一段时间降低伤害", "SHIELD", "" });
			new ItemEntry(
					ItemConfig.atlas,
					GameData.itemDir,
					"speed",
					3,
					17,
					6000,
					new String[] { "Step speed up X 2", "增加2倍移动速度",
							"SPEED BOOST", "" });
			new ItemEntry(
					ItemConfig.atlas,
					GameData.itemDir,
					"stealth",
					4,
					16,
					8000,
					new String[] { "Hidden yourself from enemy's sight",
							"隐身使敌人无法看到你", "INVISIBLE", "" });
			new ItemEntry(ItemConfig.atlas, GameData.itemDir, "life", 5, 10,
					8500, new String[] { "+1 Extra life", "增加额外的1条命",
							"LIEF+1", "" });
			new ItemEntry(
					ItemConfig.atlas,
					GameData.itemDir,
					"jetpack",
					2,
					10,
					18500,
					new String[] { "Can fly with jetpack", "使用火箭可以在空中飞行",
							" JETPACK", "" });
			new ItemEntry(
					ItemConfig.atlas,
					GameData.itemDir,
					"assist",
					6,
					10,
					8200,
					new String[] { "Summon a teamate fight for you",
							"召唤一个队友协助你作战", "DOUBLE TEAM", "" });
			new ItemEntry(ItemConfig.atlas, GameData.itemDir, "triple", 8, 0,
					12000, new String[] { "Own triple jump skill",
							"拥有三连跳的技能", "TRIPLE JUMP", "" });
			// Sized the same way as the gun arrays, after the last ItemEntry above.
			ItemConfig.itemUnlocked = new boolean[GameData.itemList.size()];

			RoleConfig.atlas = AppUtils.loadAtlas(GameData.roleDir, "role",
					false);
			// Roles with 0 as the last argument mirror the ct/t pairs; the fourth argument is 0
			// for the five ct roles and 1 for the five t roles.
			new RoleEntry(RoleConfig.atlas, GameData.roleDir, "role-ct1", 0, 0);
			new RoleEntry(RoleConfig.atlas, GameData.roleDir, "role-ct2", 0, 0);
			new RoleEntry(RoleConfig.atlas, GameData.roleDir, "role-ct3", 0,
					5000);
			new RoleEntry(RoleConfig.atlas, GameData.roleDir, "role-ct4", 0,
					6000);
			new RoleEntry(RoleConfig.atlas, GameData.roleDir, "role-ct5", 0,
					8000);
			new RoleEntry(RoleConfig.atlas, GameData.roleDir, "role-t1", 1, 0);
			new RoleEntry(RoleConfig.atlas, GameData.roleDir, "role-t2", 1, 0);
			new RoleEntry(RoleConfig.atlas, GameData.roleDir, "role-t3", 1,
					5000);
			new RoleEntry(RoleConfig.atlas, GameData.roleDir, "role-t4", 1,
					6000);
			new RoleEntry(RoleConfig.atlas, GameData.roleDir, "role-t5", 1,
					8000);
			RoleConfig.roleUnlocked = new boolean[GameData.roleList.size()];

			// Stored as templates on RoleConfig rather than discarded, unlike the entries above.
			RoleConfig.shieldTemplate = new Shield(RoleConfig.atlas,
					GameData.roleDir, "shield");
			RoleConfig.thrusterTemplate = new Thruster(RoleConfig.atlas,
					GameData.roleDir, "jetpack");

			BulletConfig.atlas = AppUtils.loadAtlas(GameData.bulletDir,
					"bullet", false);
			new BulletEntry(BulletConfig.atlas, GameData.bulletDir, "");
			new BulletEntry(BulletConfig.atlas, GameData.bulletDir, "");
			new BulletEntry(BulletConfig.atlas, GameData.bulletDir, "");
			new BulletEntry(BulletConfig.atlas, GameData.bulletDir, "");
			new BulletEntry(BulletConfig.atlas, GameData.bulletDir, "");
			new BulletEntry(BulletConfig.atlas, GameData.bulletDir, "");

			EffectConfig.atlas = AppUtils.loadAtlas(GameData.effectDir,
					"effect", false);
			new BloodEffect(EffectConfig.atlas, GameData.effectDir, "blood");
			new SmokeEffect(EffectConfig.atlas, GameData.effectDir, "smoke");
			new SmokeTailEffect(EffectConfig.atlas, GameData.effectDir,
					"smoke", "tail");
			new HaloEffect(EffectConfig.atlas, GameData.effectDir, "halo");
			new CasingEffect(EffectConfig.atlas, GameData.effectDir, "casing");
			new BloodEffect(EffectConfig.atlas, GameData.effectDir, "disappear");
			new BloodEffect(EffectConfig.atlas, GameData.effectDir, "spark");

			res.sceneAtlas = AppUtils.loadAtlas(GameData.uiDir, "sceneUi",
					false);
			res.menuFrame = res.sceneAtlas.findRegion("menuFrame");
			res.hitMark = res.sceneAtlas.findRegion("hit");
			res.star = res.sceneAtlas.findRegion("star");
			res.starBg = res.sceneAtlas.findRegion("starBg");

			// The same sceneUi atlas is loaded again with the last argument true; the six label
			// regions below come from this second copy, the frame and star regions from the first.
			res.sceneAtlasFlipped = AppUtils.loadAtlas(GameData.uiDir, "sceneUi",
					true);
			res.labelCompleted = res.sceneAtlasFlipped.findRegion("labelCompleted");
			res.labelCt = res.sceneAtlasFlipped.findRegion("labelCt");
			res.labelCtWin = res.sceneAtlasFlipped.findRegion("labelCtwin");
			res.labelFailed = res.sceneAtlasFlipped.findRegion("labelFailed");
			res.labelT = res.sceneAtlasFlipped.findRegion("labelT");
			res.labelTWin = res.sceneAtlasFlipped.findRegion("labelTwin");

			res.numberFontAtlas = AppUtils.loadAtlas(GameData.fontDir,
					"numberFont", false);
			res.keyboardAtlas = AppUtils.loadAtlas(GameData.uiDir, "keyboard",
					false);

			// Create drawable objects
			res.thumbnailDrawables = new TextureRegionDrawable[res.thumbnails.length];
			// Wraps every entry of res.thumbnails, so the drawable array always matches its
			// length.
			for (int i = 0; i < res.thumbnailDrawables.length; i++) {
				res.thumbnailDrawables[i] = new TextureRegionDrawable(
						res.thumbnails[i]);
			}
			res.font = new BitmapFont(Gdx.files.internal(GameData.fontDir
					+ "chinese.fnt"), AppUtils.loadTextureRegion(GameData.fontDir
					+ "chinese.png"), false);
			// Linear filtering on the font texture smooths glyphs when the text is drawn scaled.
			res.font.getRegion()
					.getTexture()
					.setFilter(TextureFilter.Linear, TextureFilter.Linear);
			// Must run after all four unlock arrays exist, since these calls are the last step of
			// the one-time load.
			SaveStore.loadPistolUnlocks();
			SaveStore.loadRifleUnlocks();
			SaveStore.loadItemUnlocks();
			SaveStore.loadRoleUnlocks();
		}
		// Runs on every show, not only the first.
		Tracker.init();

		/********** Scene construction **********/
		contentGroup = new Group();
		stage.addActor(contentGroup);

		Image backgroundImage = new Image(resources.backgroundRegion);
		contentGroup.addActor(backgroundImage);

		// An empty channelTag moves the title down from scaled 380 to scaled 330 and selects the
		// left-shifted button layouts below.
		float titleY = ScreenScale.scaleY(380);
		if (Config.channelTag.equals("")) {
			titleY = ScreenScale.scaleY(330);
		}

		Image titleImage = new Image(resources.titleRegion);
		titleImage.setPosition(stage.getWidth() / 2
				- resources.titleRegion.getRegionWidth() / 2, titleY);
		contentGroup.addActor(titleImage);

		// Five rows are used when compactMenu is on, four otherwise. Example: with compactMenu
		// off, buttons has rows 0-3, so the weapon store takes buttons[3] and buttons[4] is never
		// read.
		float[][] buttons = {
				{ ScreenScale.scaleX(-10), ScreenScale.scaleY(310) },
				{ ScreenScale.scaleX(85), ScreenScale.scaleY(250) },
				{ ScreenScale.scaleX(-5), ScreenScale.scaleY(190) },
				{ ScreenScale.scaleX(55), ScreenScale.scaleY(130) },
				{ ScreenScale.scaleX(10), ScreenScale.scaleY(70) } };
		if (!Config.compactMenu) {
			buttons = new float[][] {
					{ ScreenScale.scaleX(-10), ScreenScale.scaleY(300) },
					{ ScreenScale.scaleX(85), ScreenScale.scaleY(230) },
					{ ScreenScale.scaleX(-5), ScreenScale.scaleY(160) },
					{ ScreenScale.scaleX(80), ScreenScale.scaleY(90) } };
		}
		// Replaces whichever table was chosen above, keeping the same five-or-four row rule.
		if (Config.channelTag.equals("")) {
			buttons = new float[][] {
					{ ScreenScale.scaleX(-45), ScreenScale.scaleY(310) },
					{ ScreenScale.scaleX(50), ScreenScale.scaleY(250) },
					{ ScreenScale.scaleX(-40), ScreenScale.scaleY(190) },
					{ ScreenScale.scaleX(20), ScreenScale.scaleY(130) },
					{ ScreenScale.scaleX(0), ScreenScale.scaleY(70) } };
			if (!Config.compactMenu) {
				buttons = new float[][] {
						{ ScreenScale.scaleX(-45), ScreenScale.scaleY(300) },
						{ ScreenScale.scaleX(50), ScreenScale.scaleY(230) },
						{ ScreenScale.scaleX(-40), ScreenScale.scaleY(160) },
						{ ScreenScale.scaleX(50), ScreenScale.scaleY(90) } };
			}
		}

		Image btnCampaign = new Image(resources.btnCampaign);
		btnCampaign.addListener(new CampaignClickListener(this));
		btnCampaign.setPosition(buttons[0][0], buttons[0][1]);
		contentGroup.addActor(btnCampaign);

		Image btnChallenges = new Image(resources.btnChallenges);
		btnChallenges.addListener(new ChallengesClickListener(this));
		btnChallenges.setPosition(buttons[1][0], buttons[1][1]);
		contentGroup.addActor(btnChallenges);

		Image btnBluetooth = new Image(resources.btnBluetooth);
		btnBluetooth.addListener(new BluetoothClickListener(this));
		btnBluetooth.setPosition(buttons[2][0], buttons[2][1]);
		contentGroup.addActor(btnBluetooth);
		// The online and top buttons exist only in the compact layout; they use the fourth row and
		// the top-left corner.
		if (Config.compactMenu) {
			Image btnOnline = new Image(resources.btnNetwork);
			btnOnline.addListener(new OnlineClickListener(this));
			btnOnline.setPosition(buttons[3][0], buttons[3][1]);
			contentGroup.addActor(btnOnline);

			Image btnTop = new Image(resources.btnTop);
			btnTop.addListener(new TopClickListener(this));
			btnTop.setPosition(0, stage.getHeight() - resources.btnTop.getRegionHeight());
			contentGroup.addActor(btnTop);
		}

		Image btnWeaponStore = new Image(resources.btnWeaponStore);
		btnWeaponStore.addListener(new WeaponStoreClickListener(this));
		// Matches the row count chosen above: row 4 in the compact layout, row 3 otherwise.
		if (Config.compactMenu) {
			btnWeaponStore.setPosition(buttons[4][0], buttons[4][1]);
		} else {
			btnWeaponStore.setPosition(buttons[3][0], buttons[3][1]);
		}
		contentGroup.addActor(btnWeaponStore);

		if (Config.showMoreButton) {
			Image btnMore = new Image(resources.btnMore);
			btnMore.addListener(new MoreGamesClickListener(this));
			// Pinned to the top-right corner by subtracting the region's size from the stage's
			// width and height.
			btnMore.setPosition(stage.getWidth()
					- resources.btnMore.getRegionWidth(), stage.getHeight()
					- resources.btnMore.getRegionHeight());
			contentGroup.addActor(btnMore);
		}

		/********** Footer **********/
		float baseX = ScreenScale.scaleX(550);
		float baseY = ScreenScale.scaleY(5);
		// Footer buttons sit at baseX plus 0-3 gaps; the gold button goes one gap to the left of
		// help, nudged 5 right, and the gift button sits at the far left.
		float gap = ScreenScale.scaleX(65);

		Image btnHelp = new Image(resources.btnHelp);
		btnHelp.addListener(new HelpClickListener(this));
		btnHelp.setPosition(baseX, baseY);
		contentGroup.addActor(btnHelp);

		Image btnOptions = new Image(resources.btnOption);
		btnOptions.addListener(new OptionsClickListener(this));
		btnOptions.setPosition(baseX + 1 * gap, baseY);
		contentGroup.addActor(btnOptions);

		Image btnAbout = new Image(resources.btnAbout);
		btnAbout.addListener(new AboutClickListener(this));
		btnAbout.setPosition(baseX + 2 * gap, baseY);
		contentGroup.addActor(btnAbout);

		Image btnShare = new Image(resources.btnShare);
		btnShare.addListener(new ShareClickListener(this));
		btnShare.setPosition(baseX + 3 * gap, baseY);
		contentGroup.addActor(btnShare);

		Image btnGift = new Image(resources.btnGift);
		btnGift.addListener(new GoldClickListener(this));
		btnGift.setPosition(2, baseY - 2);
		contentGroup.addActor(btnGift);

		goldButton = new AnimatedActor(resources.menuAtlas, GameData.uiDir,
				"btnGold");
		// Fixed 50x50 size; restart() is called before the button is added so that render() can
		// advance its frames from the first frame.
		goldButton.setHeight(50);
		goldButton.setWidth(50);
		goldButton.setHitMode(32);
		goldButton.restart();
		goldButton.addListener(new GoldButtonListener(this));
		goldButton.setPosition(baseX - gap + 5, baseY + 1);
		contentGroup.addActor(goldButton);

		// Created on every show; render() calls update() on it each frame, so it must exist before
		// the first render.
		goldStore = new HudPanel(stage, contentGroup);
		if (Config.showTutorialPrompt) {
			tutorialPrompt = new TutorialPrompt(this, stage, contentGroup,
					resources.tutorialPrompt);
		}
		// The daily check is marked at most once per Navigator state; the prompt appears only if
		// more than 86,400,000 ms (24 hours) have passed since GameData.lastDailyTime.
		if (!Navigator.isDailyChecked()) {
			Navigator.markDailyChecked();
			if (System.currentTimeMillis() - GameData.lastDailyTime > 86400000L) {
				Navigator.consumeDaily();
				ratingPrompt = new RatingPrompt(this, stage,
						contentGroup, resources.ratingMessage);
				ratingPrompt.setShown(true);
			}
		}
		// The pending share is reported only when the notifier is ready and the session has a
		// non-null, non-empty user name; otherwise the flag stays set and a later show() tries
		// again.
		if (AppUtils.notifier.isReady()) {
			if (GameData.pendingShare) {
				if (GameData.pendingShare) {
					String accountName = AppUtils.session.getUserName();
					if (accountName != null && !accountName.equals("")) {
						AppUtils.notifier.report(accountName);
						GameData.pendingShare = false;
					}
				}
			}
		}
	}

	@Override
	public final void render(float delta) {
		goldStore.update();
		goldButton.advanceFrame();
		// Updates the shared BluetoothPanel.instance only after this screen has set its own
		// bluetoothPanel field and the instance exists.
		if (bluetoothPanel != null && BluetoothPanel.instance != null) {
			BluetoothPanel.instance.update();
		}
		// In mode 3 a flow state of 2 opens the room screen with a 0.2 s fade-out; state is set
		// back to 0 so the switch is not started again on the next frame.
		if (GameData.gameMode == 3) {
			if (GameFlow.state == 2) {
				transitionTo(new RoomScreen(getGame()), Actions.fadeOut(0.2f));
				GameFlow.state = 0;
			}
		}
		// Called last so the stage draws after this frame's updates and any transition has been
		// started.
		super.render(delta);
	}

	@Override
	public final void pause() {

	}

	@Override
	public final void resume() {

	}

	@Override
	public final void dispose() {

	}

	/**
	 * The stage root's alpha is set to 0 before the 0.2 s fade-in so the screen always fades from
	 * fully transparent.
	 */
	@Override
	public final void reset() {
		SoundPlayer.stopMusic();
		stage.getRoot().getColor().a = 0;
		runThenEnableInput(Actions.fadeIn(0.2f));
	}
}
