package device;

import android.app.Activity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Start runner (not a test of the suite): starts the app as a phone would, on the device stand-in, and after each
 * step prints what the screen shows.
 * {@code mvn -B -o test -Dtest=Start -Dsurefire.failIfNoSpecifiedTests=false -Dsteps="wait 30;tap 400,240;click OK;back"}
 * Steps, split by ';': {@code wait N} (N frames), {@code tap X,Y} (screen pixels, y down), {@code click TEXT}
 * (the Android view, or else the libGDX button or label, showing TEXT), {@code back} (the back key).
 * {@code -Dactivity=CLASS} starts another activity than the launcher.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
	@Test
	public void start() throws Exception {
		standin.DkBillingServer.start();
		// the phone's SIM: China Unicom (-Dsim=MCCMNC for another), with a line number
		android.telephony.TelephonyManager tm = org.robolectric.RuntimeEnvironment.getApplication()
				.getSystemService(android.telephony.TelephonyManager.class);
		org.robolectric.Shadows.shadowOf(tm).setSimOperator(System.getProperty("sim", "46001"));
		org.robolectric.Shadows.shadowOf(tm).setLine1Number("13000000000");
		Class<? extends Activity> launcher = Class.forName(System.getProperty("activity", "main.game.platform.MainActivity"))
				.asSubclass(Activity.class);
		Device device = Device.launch(launcher);
		System.out.println("== start " + launcher.getName() + "\n" + device.describe());
		for (String step : System.getProperty("steps", "wait 60").split(";")) {
			String[] words = step.trim().split("\\s+", 2);
			String arg = words.length > 1 ? words[1] : "";
			switch (words[0]) {
			case "wait":
				device.frames(Integer.parseInt(arg));
				break;
			case "tap":
				String[] xy = arg.split(",");
				device.tap(Integer.parseInt(xy[0].trim()), Integer.parseInt(xy[1].trim()));
				break;
			case "click":
				if (!device.click(arg)) System.out.println("(nothing shows \"" + arg + "\")");
				break;
			case "back":
				device.back();
				break;
			default:
				throw new IllegalArgumentException("unknown step: " + step);
			}
			System.out.println("== " + step.trim() + "\n" + device.describe());
		}
	}
}
