package main.game.platform;

import app.game.GameData;
import app.util.PlatformNotifier;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.telephony.TelephonyManager;

import com.bridetra.platform.single.item.PaymentItem;
import com.bridetra.platform.single.ui.DKPayCenterActivity;
import com.eltedor.util.GameUnit;
import com.eltedor.util.GameUnitInterface;

/**
 * The Android side of AppUtils.notifier: messages and dialogs go through MainActivity's
 * MessageHandler on the main thread.
 */
final class PlatformBridge implements PlatformNotifier {
	final MainActivity activity;

	PlatformBridge(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onBackPressed() {
		activity.handler.sendEmptyMessage(activity.handler.MSG_EXIT_CONFIRM);
	}

	@Override
	public void onPause() {
	}

	@Override
	public void onResume() {
	}

	@Override
	public void showMessage(String message) {
		activity.handler.setMessage(message);
		activity.handler.sendEmptyMessage(activity.handler.MSG_TOAST);
	}

	@Override
	public void flush() {
	}

	@Override
	public String getGameName() {
		return activity.getApplicationInfo().loadLabel(activity.getPackageManager()).toString();
	}

	@Override
	public String getVersionName() {
		try {
			return activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			return "";
		}
	}

	/** MCC and MNC of the SIM, e.g. 46001; 0 without a SIM. */
	@Override
	public int getOperatorCode() {
		String operator = ((TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE)).getSimOperator();
		return operator == null || operator.equals("") ? 0 : Integer.parseInt(operator);
	}

	@Override
	public void trackEvent(String event) {
	}

	@Override
	public boolean isReady() {
		return false;
	}

	@Override
	public void report(String name) {
	}

	@Override
	public String getUserName() {
		return GameUnit.getUserName();
	}

	/**
	 * The full game (product 127) is bought through the SMS purchase SDK by China Mobile players
	 * (operators other than 46001 and 46003); every other purchase goes to the pay center.
	 */
	@Override
	public void pay(String productId, String name, int amount) {
		int operator = getOperatorCode();
		if (productId.equals("127") && operator != 46001 && operator != 46003) {
			activity.handler.postDelayed(new DelayedCallRunnable(MainActivity.UNLOCK_PAYCODE), 100);
		} else {
			activity.startActivity(new Intent(activity, DKPayCenterActivity.class).putExtra("cp_to_bridetra_data",
					new PaymentItem(productId, name, amount, Boolean.TRUE)));
		}
	}

	@Override
	public void setUserName() {
		activity.handler.sendEmptyMessage(activity.handler.MSG_SET_USER_NAME);
	}

	@Override
	public void rate() {
		activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id="
				+ activity.getPackageName())));
	}

	@Override
	public void openMoreGames() {
		activity.handler.post(new Runnable() {
			public void run() {
				GameUnit.openMoreGame(activity, MainActivity.GAME_ID);
			}
		});
	}

	@Override
	public void share(final String content) {
		activity.handler.post(new Runnable() {
			public void run() {
				GameUnit.share(activity, content);
			}
		});
	}

	@Override
	public void uploadActivationCode(final GameUnitInterface listener, final String code) {
		activity.handler.post(new Runnable() {
			public void run() {
				GameUnit.uploadActivationCode(activity, listener, MainActivity.GAME_ID, code);
			}
		});
	}

	@Override
	public double getScreenDpi() {
		return activity.getResources().getDisplayMetrics().densityDpi;
	}

	@Override
	public boolean isEnabled() {
		return true;
	}

	@Override
	public boolean hasPlayers() {
		return false;
	}

	@Override
	public void playRoundSound() {
	}

	@Override
	public void onBonusClick() {
		share(getGameName());
	}

	/** An online round's wins and losses go up to the game centre: game gameId, top list topListId. */
	@Override
	public void uploadScores(int gameId, int topListId, String wins, String losses) {
		activity.handler.setUploadDataExtended(String.valueOf(gameId), String.valueOf(topListId), wins, losses);
		activity.handler.sendEmptyMessage(activity.handler.MSG_UPLOAD_EXTENDED);
	}

	@Override
	public void requestTopScale(final String flag) {
		activity.handler.post(new Runnable() {
			public void run() {
				GameUnit.getTopScaleList(activity, activity.handler, activity.handler.MSG_TOP_SCALE,
						String.valueOf(GameData.topGameId), String.valueOf(GameData.topListId), flag, "0", "5");
			}
		});
	}
}
