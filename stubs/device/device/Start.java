package device;

import android.app.Activity;
import com.eltedor.util.DHotelRestClient;
import gamecentre.GameCentreServer;
import main.game.platform.MainActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Start runner (not a test of the suite): starts the app as a phone would, on the device stand-in, and after each
 * step prints what the screen shows.
 * {@code mvn -B -o test -Dtest=Start -Dsurefire.failIfNoSpecifiedTests=false -Dsteps="wait 30;tap 400,240;click OK;back"}
 * Steps, split by ';': {@code wait N} (N frames), {@code tap X,Y} (screen pixels, y down), {@code click TEXT}
 * (the Android view, or else the libGDX button or label, showing TEXT), {@code back} (the back key),
 * {@code down X,Y} / {@code up X,Y} (a finger goes down and stays / lifts, for held controls), {@code type TEXT}
 * (into the Android edit field on top that has the focus, else its first empty one).
 * {@code -Dactivity=CLASS} starts another activity than the launcher.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
	@Test
	public void start() throws Exception {
		// The game centre's server stand-in, holding a small catalogue for More games.
		GameCentreServer centre = GameCentreServer.start();
		centre.addGame(MainActivity.GAME_ID, "This game", "", "");
		centre.addGame("2", "Game 2", "A <b>second</b> game", "");
		centre.addGame("3", "Game 3", "A third game", "");
		DHotelRestClient.BASE_URL = centre.url();
		standin.DkBillingServer billing = standin.DkBillingServer.start();
		try {
			unicom.UnicomPayServer.start(billing);
		} catch (java.net.BindException e) {
			System.out.println("(a second copy: the first copy's Unicom stand-in serves both)");
		}
		Radio.on();
		// the phone's SIM: China Unicom (-Dsim=MCCMNC for another), with a line number
		android.telephony.TelephonyManager tm = org.robolectric.RuntimeEnvironment.getApplication()
				.getSystemService(android.telephony.TelephonyManager.class);
		org.robolectric.Shadows.shadowOf(tm).setSimOperator(System.getProperty("sim", "46001"));
		org.robolectric.Shadows.shadowOf(tm).setLine1Number("13000000000");
		Class<? extends Activity> launcher = Class.forName(System.getProperty("activity", "main.game.platform.MainActivity"))
				.asSubclass(Activity.class);
		Device device = Device.launch(launcher);
		boolean[] done = { false };
		Runtime.getRuntime().addShutdownHook(new Thread(() -> {
			if (!done[0]) System.out.println("(the app ended the process)");
		}));
		System.out.println("== start " + launcher.getName() + "\n" + device.describe());
		for (String step : System.getProperty("steps", "wait 90").split(";")) {
			String[] words = step.trim().split("\\s+", 2);
			String arg = words.length > 1 ? words[1] : "", shown = null;
			switch (words[0]) {
			case "wait":
				for (int i = 1; i <= Integer.parseInt(arg); i++) {
					Object screen = device.screen();
					device.frames(1);
					if (device.screen() != screen && device.screen() != null) {
						System.out.println("-- frame " + i + "\n" + device.describe());
					}
				}
				break;
			case "tap":
				String[] xy = arg.split(",");
				device.tap(Integer.parseInt(xy[0].trim()), Integer.parseInt(xy[1].trim()));
				break;
			case "down":
			case "up":
				String[] at = arg.split(",");
				if (words[0].equals("down")) device.down(Integer.parseInt(at[0].trim()), Integer.parseInt(at[1].trim()));
				else device.up(Integer.parseInt(at[0].trim()), Integer.parseInt(at[1].trim()));
				break;
			case "until": // frames (at most 120 s) until the screen shows the text, e.g. what the other copy sends
				for (long end = System.currentTimeMillis() + 120000; !(shown = device.describe()).contains(arg)
						&& System.currentTimeMillis() < end;) {
					device.frames(1);
					Thread.sleep(10);
				}
				break;
			case "click":
				if (!device.click(arg)) System.out.println("(nothing shows \"" + arg + "\")");
				break;
			case "back":
				device.back();
				break;
			case "type":
				if (!device.type(arg)) System.out.println("(no edit field to type \"" + arg + "\" into)");
				break;
			default:
				throw new IllegalArgumentException("unknown step: " + step);
			}
			System.out.println("== " + step.trim() + "\n" + (shown != null ? shown : device.describe()));
		}
		done[0] = true;
	}
}
