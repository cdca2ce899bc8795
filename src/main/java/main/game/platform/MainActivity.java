package main.game.platform;

import app.game.SaveStore;
import app.util.AppUtils;

import android.os.Bundle;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;

import com.bridetra.platform.single.DKPlatform;
import com.bridetra.platform.single.callback.DKPlatformSettings;

import main.iap.handler.IapHandler;

/**
 * The launcher activity: runs the game, owns the handlers and sets the platform side the game
 * talks to through AppUtils.notifier.
 */
public final class MainActivity extends AndroidApplication {
	public static MainActivity instance;

	MessageHandler handler;
	IapHandler iapHandler;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		instance = this;
		handler = new MessageHandler(this);
		iapHandler = new IapHandler(this);
		AppUtils.notifier = new PlatformBridge(this);
		AppUtils.session = AppUtils.notifier;
		DKPlatform.getInstance().init(this, new DKPlatformSettings("YOUR_APP_ID", "YOUR_APP_KEY", "YOUR_APP_SECRET",
				DKPlatformSettings.SCREEN_ORIENTATION_LANDSCAPE, DKPlatformSettings.SdkMode.SDK_PAY),
				new PlatformInitCallback(this), new PaymentResultListener(this));
		AndroidApplicationConfiguration cfg = new AndroidApplicationConfiguration();
		cfg.useGL20 = false;
		initialize(new GameMain(), cfg);
	}

	/** The full game was bought (product 127). */
	public static void unlockPurchase() {
		SaveStore.unlockRifleStage();
	}

	/** The SMS purchase SDK has finished starting. */
	public void onIapInitialized() {
	}

}
