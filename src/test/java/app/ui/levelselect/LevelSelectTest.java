package app.ui.levelselect;

import static mm.sms.purchasesdk.PurchaseSdkTest.resetSdk;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.telephony.TelephonyManager;
import android.widget.EditText;

import app.game.Ammo;
import app.game.Config;
import app.game.GameData;
import app.game.SaveStore;
import app.game.UiAssets;
import app.sprite.AnimatedActor;
import app.game.PlayScene;
import app.ui.lobby.LobbyScreen;
import device.Device;
import game.level.GunConfig;
import game.level.ItemConfig;
import game.level.RoleConfig;
import main.game.platform.MainActivity;
import mm.sms.purchasesdk.util.SdkConfig;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The stage select screen as a player reaches it: lobby, campaign button. */
@RunWith(RobolectricTestRunner.class)
public class LevelSelectTest {
	Device device;

	@Before
	public void newPlayer() {
		Config.startMode = 0;
		Config.showTutorialPrompt = false;
		Config.rifleStageUnlocked = false;
		GameData.lastDailyTime = System.currentTimeMillis();
		GameData.needsInit = true;
		GameData.unlockedStages = 1;
		GameData.levelIndex = 1;
	}

	@After
	public void restore() throws Exception {
		Config.startMode = 1;
		Config.showTutorialPrompt = true;
		resetSdk();
	}

	/** Coins as a saved game holds them, before the program starts. */
	static void savedCoins(int coins) {
		RuntimeEnvironment.getApplication().getSharedPreferences(".coin", 0).edit()
				.putInt("coinNum", coins - Ammo.startCount).commit();
	}

	LevelSelectScreen start() {
		device = Device.launch(MainActivity.class);
		device.frames(20);
		device.tap(83, 142); // campaign
		device.frames(20);
		return (LevelSelectScreen) device.screen();
	}

	/** Taps the actor where it takes touches: the centre of an image, the anchor of a sprite. */
	void tap(Actor actor) {
		Vector2 p = actor.localToStageCoordinates(actor instanceof AnimatedActor ? new Vector2()
				: new Vector2(actor.getWidth() / 2, actor.getHeight() / 2));
		p = actor.getStage().stageToScreenCoordinates(p);
		device.tap(Math.round(p.x), Math.round(p.y));
	}

	static Actor child(Group group, Class<?> listener) {
		for (Actor actor : group.getChildren()) {
			if (actor.getListeners().size > 0 && listener.isInstance(actor.getListeners().get(0))) return actor;
		}
		return null;
	}

	@Test
	public void lockedStagesRefuseNameChangesAndStartIsGatedPastTheFreeStages() {
		GameData.unlockedStages = 4;
		Context app = RuntimeEnvironment.getApplication();
		shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setSimOperator("46000");
		LevelSelectScreen screen = start();
		tap(screen.levelButtons[4]);
		assertEquals(1, GameData.levelIndex);
		tap(screen.levelButtons[3]);
		assertEquals(4, GameData.levelIndex);
		assertEquals("Sniper", screen.titleLabel.getText().toString());

		device.tap(611, 160); // name
		assertEquals(UiAssets.getInstance().nameLengthMessage, ShadowToast.getTextOfLatestToast());
		((EditText) device.dialog().findViewById(main.game.platform.R.id.edt_username)).setText("Ace");
		assertTrue(device.click("确定"));
		device.frames(2);
		assertEquals("Ace", screen.nameLabel.getText().toString());

		device.tap(734, 454); // start
		assertTrue(screen.dialog instanceof StartConfirmDialog && screen.dialog.root.isVisible());
		tap(screen.dialog.root.getChildren().get(1));
		device.frames(10);
		assertEquals("30000000000001", SdkConfig.getPayCode()); // China Mobile: the SMS purchase SDK
		assertFalse(Config.rifleStageUnlocked);
		assertEquals(LevelSelectScreen.class, device.screen().getClass());

		assertTrue(device.click("确 定")); // the SMS purchase SDK's answer
		tap(screen.levelButtons[0]);
		device.tap(734, 454);
		device.frames(10);
		assertEquals(PlayScene.class, device.screen().getClass());
	}

	@Test
	public void pistolShopBuysAndEquipsAndSendsThoseShortOfGoldToTheGoldStore() {
		savedCoins(20000);
		LevelSelectScreen screen = start();
		device.tap(509, 286); // pistol shop
		ShopGunPanel shop = screen.pistolShop;
		tap(shop.gunList.getChildren().get(2)); // REVOLVER, 4000
		assertEquals("4000", shop.priceLabel.getText().toString());
		tap(child(shop.root, PurchaseClickListener.class));
		assertEquals(16000, Ammo.decode(SaveStore.coinCount));
		assertEquals("REVOLVER", screen.pistol.name);
		assertTrue(GunConfig.pistolUnlocked[2]);
		assertFalse(shop.root.isVisible());

		device.tap(509, 286);
		shop = screen.pistolShop;
		tap(shop.gunList.getChildren().get(4)); // GOLD KILLER, 18000
		tap(child(shop.root, PurchaseClickListener.class));
		assertTrue(shop.confirmDialog.root.isVisible());
		tap(shop.confirmDialog.root.getChildren().get(1));
		assertTrue(shop.goldStore.root.isVisible());
		assertEquals(16000, Ammo.decode(SaveStore.coinCount));
		assertEquals(2, GameData.equippedPistol);
	}

	@Test
	public void rifleItemAndRoleBoughtAreKeptAcrossARestart() {
		savedCoins(20000);
		LevelSelectScreen screen = start();
		device.tap(589, 396); // machine-gun shop
		tap(screen.rifleShop.root.getChildren().get(3)); // INGRAM MAC-10, 6800
		tap(child(screen.rifleShop.root, ShopOkListener.class));
		assertEquals("INGRAM MAC-10 ", screen.rifle.name);

		device.tap(742, 286); // item shop
		tap(screen.itemShop.root.getChildren().get(4)); // bomb, 4000
		tap(child(screen.itemShop.root, ShopOkListener.class));
		assertEquals(7, screen.item.typeId);

		device.tap(591, 297); // roles
		tap(screen.rolePanel.root.getChildren().get(3 + 2 * 2)); // role-ct3, 5000
		assertEquals(2, screen.selectedCard.roleId);
		assertEquals(20000 - 6800 - 4000 - 5000, Ammo.decode(SaveStore.coinCount));
		device.tap(591, 297);
		tap(screen.rolePanel.root.getChildren().get(3 + 2 * 3)); // role-ct4, 6000
		assertTrue(screen.rolePanel.confirmDialog.root.isVisible());
		tap(screen.rolePanel.confirmDialog.root.getChildren().get(2)); // cancel
		tap(child(screen.rolePanel.root, BackClickListener.class));
		assertEquals(2, screen.selectedCard.roleId);

		device.tap(589, 396);
		tap(screen.rifleShop.root.getChildren().get(3 + 17)); // DESTROYER SNIPER, 48000
		tap(child(screen.rifleShop.root, ShopOkListener.class));
		assertTrue(screen.rifleShop.confirmDialog.root.isVisible());
		tap(screen.rifleShop.confirmDialog.root.getChildren().get(1));
		assertTrue(screen.rifleShop.goldStore.root.isVisible());

		// The program starts again with nothing in memory.
		SaveStore.coinCount = -Ammo.startCount;
		GameData.needsInit = true;
		screen = start();
		assertEquals(4200, Ammo.decode(SaveStore.coinCount));
		assertTrue(GunConfig.rifleUnlocked[0] && ItemConfig.itemUnlocked[1] && RoleConfig.roleUnlocked[2]);
		assertFalse(GunConfig.rifleUnlocked[17]);
		assertEquals("INGRAM MAC-10 ", screen.rifle.name);
		assertEquals(7, screen.item.typeId);
		assertEquals(2, screen.selectedCard.roleId);
	}
}
