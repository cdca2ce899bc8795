package mm.sms.purchasesdk.state;

import mm.sms.purchasesdk.util.Logger;

/**
 * Where a request stands: 1 init step, 2 authorisation, 3 pay clicked. Each change and each
 * result is written to the log.
 */
public final class StateController {
	public static int state = 0;
	private static StateController instance;
	private static String steps = "";

	public static StateController getInstance() {
		if (instance == null)
			instance = new StateController();
		return instance;
	}

	public static void onStateChanged() {
		Logger.debug("StateController", "state = " + state);
	}

	/**
	 * Notes the state a result arrived in.
	 */
	public static void record() {
		steps = steps + state + ";";
	}

	/**
	 * Writes the states noted so far to the log and starts over.
	 */
	public static void submit() {
		Logger.debug("StateController", "states = " + steps);
		steps = "";
	}
}
