package main.game.platform;

import app.game.SaveStore;
import app.util.AppUtils;
import app.util.DeviceSearch;

import android.content.Intent;
import android.os.Bundle;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.eltedor.util.GameUnit;

import com.bridetra.platform.single.DKPlatform;
import com.bridetra.platform.single.callback.DKPlatformSettings;

import main.iap.handler.IapHandler;
import main.iap.handler.IapListener;
import mm.sms.purchasesdk.OnPurchaseListener;
import mm.sms.purchasesdk.PurchaseSdk;

/**
 * The launcher activity: runs the game, owns the handlers and sets the platform side the game
 * talks to through AppUtils.notifier.
 */
public final class MainActivity extends AndroidApplication {
	public static MainActivity instance;
	/** The SMS purchase SDK and the game's listener on it. */
	public static PurchaseSdk service;
	public static OnPurchaseListener callback;
	/** The app's id and key with the SMS purchase SDK (placeholders). */
	private static final String IAP_APPID = "300000000000";
	private static final String IAP_APPKEY = "0000000000000000";
	/** The SMS purchase SDK's pay code of the full game (product 127). */
	static final String UNLOCK_PAYCODE = IAP_APPID + "01";
	/** This game's id at the game centre. */
	public static final String GAME_ID = "1";

	MessageHandler handler;
	IapHandler iapHandler;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		instance = this;
		handler = new MessageHandler(this);
		iapHandler = new IapHandler(this);
		PurchaseSdk.setAppInfo(IAP_APPID, IAP_APPKEY);
		service = PurchaseSdk.getInstance();
		callback = new IapListener(iapHandler);
		service.initialize(this, callback);
		AppUtils.notifier = new PlatformBridge(this);
		AppUtils.session = AppUtils.notifier;
		DKPlatform.getInstance().init(this, new DKPlatformSettings("YOUR_APP_ID", "YOUR_APP_KEY", "YOUR_APP_SECRET",
				DKPlatformSettings.SCREEN_ORIENTATION_LANDSCAPE, DKPlatformSettings.SdkMode.SDK_PAY),
				new PlatformInitCallback(this), new PaymentResultListener(this));
		AppUtils.deviceSearch = new DeviceSearch(this);
		AndroidApplicationConfiguration cfg = new AndroidApplicationConfiguration();
		cfg.useGL20 = false;
		initialize(new GameMain(), cfg);
		GameUnit.init(this, GameUnit.maxLength, GAME_ID);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The game centre's list answers 9999 when its quit button asks the game to end, which it
		// does as the exit dialog does.
		if (resultCode == 9999) {
			System.exit(0);
		}
	}

	/** The full game was bought (product 127). */
	public static void unlockPurchase() {
		SaveStore.unlockRifleStage();
	}

	/** The SMS purchase SDK has finished starting. */
	public void onIapInitialized() {
	}

}
