package app.game;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.android.AndroidPreferences;

import game.level.GunConfig;

import java.lang.reflect.Proxy;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SaveStoreTest {
	Application app;
	boolean[] rifles;

	@Before
	public void preferencesOnly() {
		app = Gdx.app;
		rifles = GunConfig.rifleUnlocked;
		Gdx.app = (Application) Proxy.newProxyInstance(Application.class.getClassLoader(),
				new Class<?>[] { Application.class }, (proxy, method, args) -> method.getName().equals("getPreferences")
						? new AndroidPreferences(RuntimeEnvironment.getApplication().getSharedPreferences((String) args[0], 0))
						: null);
	}

	@After
	public void restore() {
		Gdx.app = app;
		GunConfig.rifleUnlocked = rifles;
		GameData.unlockedStages = 1;
	}

	@Test
	public void coinsAreKeptAsAnOffsetSoPricesComeOffTheStoredValue() {
		SaveStore.loadCoins();
		assertEquals(Ammo.startCount, Ammo.decode(SaveStore.coinCount));
		SaveStore.saveCoins(SaveStore.coinCount -= 300);
		SaveStore.coinCount = 0;
		SaveStore.loadCoins();
		assertEquals(Ammo.startCount - 300, Ammo.decode(SaveStore.coinCount));
		assertEquals(-300, SaveStore.coinCount);
	}

	@Test
	public void unlocksReadBackKeepDefaultsForSlotsNeverSaved() {
		GunConfig.rifleUnlocked = new boolean[] { true, false };
		SaveStore.saveRifleUnlocks();
		GunConfig.rifleUnlocked = new boolean[] { false, true, true };
		SaveStore.loadRifleUnlocks();
		assertArrayEquals(new boolean[] { true, false, true }, GunConfig.rifleUnlocked);
	}

	@Test
	public void stagesUnlockedAreSavedWithTheSettings() {
		GameData.unlockedStages = 6;
		Navigator.savePreferences();
		GameData.unlockedStages = 1;
		Navigator.loadPreferences();
		assertEquals(6, GameData.unlockedStages);
	}
}
