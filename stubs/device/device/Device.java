package device;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.telephony.SmsManager;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidGraphics;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.EventListener;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;
import javax.microedition.khronos.opengles.GL10;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSmsManager;
import org.robolectric.shadows.ShadowToast;

/**
 * Device stand-in: a landscape 800x480 phone under Robolectric for a libGDX 0.9.9 AndroidApplication. It gives the
 * app a GPU ({@link Gpu}) through libGDX's own AndroidGraphics.setupGL, runs its frames as the GL thread would,
 * passes touches and keys in as the phone's screen and keys would, starts the activities the app starts, and tells
 * what is on the screen. Used by the start runner ({@link Start}) and by tests:
 * {@code Device d = Device.launch(MainActivity.class); d.frames(60); d.tap(400, 240); d.back(); d.screen();}
 * The phone has no SMS service: it reports each text the app sends as failed, unless a test calls smsService().
 */
public final class Device {
	/** Screen size in pixels (the game's layouts are 800x480 design coordinates). */
	public static final int WIDTH = 800, HEIGHT = 480;
	static final int FRAME_MS = 33;

	private final GL10 gl = Gpu.create();
	private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
	/** The activities started for a result, with the intent that started them. */
	private final Map<Activity, Intent> requests = new HashMap<>();
	private AndroidApplication app;
	private int toasts;
	private View touched;
	private boolean smsService;
	private ShadowSmsManager.TextSmsParams reported;

	private Device() {
	}

	/** Starts the activity as the phone's launcher would and runs its first frame. */
	public static Device launch(Class<? extends Activity> activity) {
		RuntimeEnvironment.setQualifiers("w" + WIDTH + "dp-h" + HEIGHT + "dp-land-mdpi");
		// an hour long: Robolectric schedules a looping track's next loop twice, so each loop doubles its events
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3600000, 0));
		Device device = new Device();
		device.start(activity, new Intent(RuntimeEnvironment.getApplication(), activity).setAction(Intent.ACTION_MAIN)
				.addCategory(Intent.CATEGORY_LAUNCHER));
		device.frames(1);
		return device;
	}

	private void start(Class<? extends Activity> activity, Intent intent) {
		ActivityController<? extends Activity> controller = Robolectric.buildActivity(activity, intent);
		if (!stack.isEmpty()) pause(top());
		stack.add(controller);
		controller.setup();
		if (app == null && controller.get() instanceof AndroidApplication) {
			app = (AndroidApplication) controller.get();
			AndroidGraphics graphics = graphics();
			try {
				Method setupGL = AndroidGraphics.class.getDeclaredMethod("setupGL", GL10.class);
				setupGL.setAccessible(true);
				setupGL.invoke(graphics, gl);
			} catch (ReflectiveOperationException e) {
				throw new IllegalStateException(e);
			}
			graphics.onSurfaceChanged(gl, WIDTH, HEIGHT);
		}
	}

	/** Runs n frames; between frames the phone's main thread runs what was posted to it. */
	public void frames(int n) {
		for (int i = 0; i < n && !stack.isEmpty(); i++) {
			if (top().get() == app) graphics().onDrawFrame(gl);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(FRAME_MS));
			reportText();
			follow();
		}
	}

	/** Follows the activities the app started or finished. */
	private void follow() {
		while (!stack.isEmpty()) {
			Activity top = top().get();
			Intent started = shadowOf(top).getNextStartedActivity();
			if (started != null) {
				ShadowActivity.IntentForResult request = shadowOf(top).peekNextStartedActivityForResult();
				boolean forResult = request != null && request.intent.filterEquals(started);
				if (forResult) shadowOf(top).getNextStartedActivityForResult();
				try {
					start(Class.forName(started.getComponent().getClassName()).asSubclass(Activity.class), started);
					if (forResult) requests.put(top().get(), started);
				} catch (ClassNotFoundException | NullPointerException e) {
					System.out.println("(started outside the app: " + started + ")");
				}
			} else if (top.isFinishing()) {
				ActivityController<? extends Activity> controller = stack.remove(stack.size() - 1);
				withGlThread(() -> controller.pause().stop().destroy());
				Intent request = requests.remove(top);
				if (stack.isEmpty()) continue;
				top().restart().start();
				// the activity started for a result hands it back, as the phone does before its caller resumes
				if (request != null) shadowOf(top().get()).receiveResult(request, shadowOf(top).getResultCode(), shadowOf(top).getResultIntent());
				top().resume();
			} else {
				return;
			}
		}
	}

	private void pause(ActivityController<? extends Activity> controller) {
		withGlThread(() -> controller.pause().stop());
	}

	/** Runs an activity step during which libGDX waits for the GL thread (pause, destroy) while a GL thread runs. */
	private void withGlThread(Runnable step) {
		if (app == null) {
			step.run();
			return;
		}
		AndroidGraphics graphics = graphics();
		AtomicBoolean done = new AtomicBoolean();
		Thread glThread = new Thread(() -> {
			while (!done.get()) {
				if (flag(graphics, "pause") || flag(graphics, "destroy")) graphics.onDrawFrame(gl);
				else Thread.onSpinWait();
			}
		}, "GLThread");
		glThread.start();
		try {
			step.run();
		} finally {
			done.set(true);
			try {
				glThread.join();
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
			}
		}
	}

	private static boolean flag(AndroidGraphics graphics, String name) {
		try {
			Field field = AndroidGraphics.class.getDeclaredField(name);
			field.setAccessible(true);
			return field.getBoolean(graphics);
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
	}

	/** A finger touches the screen at x, y (pixels, y down) and lifts; then one frame runs. */
	public void tap(int x, int y) {
		touch(MotionEvent.ACTION_DOWN, x, y);
		frames(1);
		touch(MotionEvent.ACTION_UP, x, y);
		frames(1);
	}

	/** A finger goes down at x, y (pixels, y down) and stays; then one frame runs. */
	public void down(int x, int y) {
		touch(MotionEvent.ACTION_DOWN, x, y);
		frames(1);
	}

	/** The finger down at x, y lifts; then one frame runs. */
	public void up(int x, int y) {
		touch(MotionEvent.ACTION_UP, x, y);
		frames(1);
	}

	/** The window on top when the finger went down gets the whole touch, as on a phone. */
	private void touch(int action, int x, int y) {
		if (stack.isEmpty()) return;
		long now = SystemClock.uptimeMillis();
		MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
		if (action == MotionEvent.ACTION_DOWN || touched == null) {
			touched = dialog() == null && top().get() == app ? graphics().getView() : window();
		}
		touched.dispatchTouchEvent(event);
		event.recycle();
	}

	/** The view of the window on top: the dialog's, else the top activity's. */
	private View window() {
		Dialog dialog = dialog();
		return dialog != null ? dialog.getWindow().getDecorView() : top().get().getWindow().getDecorView();
	}

	/**
	 * Types the text into the edit field that has the focus in the window on top, else into its first empty one;
	 * then one frame runs. False if there is no such field.
	 */
	public boolean type(String text) {
		if (stack.isEmpty()) return false;
		View root = window(), focused = root.findFocus();
		EditText field = focused instanceof EditText ? (EditText) focused : emptyField(root);
		if (field == null) return false;
		field.append(text);
		frames(1);
		return true;
	}

	private static EditText emptyField(View view) {
		if (view.getVisibility() != View.VISIBLE) return null;
		if (view instanceof EditText && ((EditText) view).getText().length() == 0) return (EditText) view;
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				EditText found = emptyField(((ViewGroup) view).getChildAt(i));
				if (found != null) return found;
			}
		}
		return null;
	}

	/**
	 * The phone has SMS service: each text the app sends from now on is reported sent. Without this call (a test's
	 * own) the phone has none, and reports each text as failed.
	 */
	public void smsService() {
		smsService = true;
	}

	/** The phone's report on the text the app sent last, through the text's sent PendingIntent. */
	private void reportText() {
		ShadowSmsManager.TextSmsParams text = shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams();
		if (text == null || text == reported || text.getSentIntent() == null) return;
		reported = text;
		try {
			text.getSentIntent().send(RuntimeEnvironment.getApplication(),
					smsService ? Activity.RESULT_OK : SmsManager.RESULT_ERROR_GENERIC_FAILURE, null);
		} catch (PendingIntent.CanceledException e) {
			System.out.println("(the text's sent report was cancelled)");
		}
	}

	/** The phone's back key is pressed and released; then one frame runs. */
	public void back() {
		key(KeyEvent.KEYCODE_BACK);
	}

	/** A key of the phone is pressed and released; then one frame runs. */
	public void key(int keyCode) {
		for (int action : new int[] { KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP }) {
			if (stack.isEmpty()) return;
			long now = SystemClock.uptimeMillis();
			KeyEvent event = new KeyEvent(now, now, action, keyCode, 0);
			Dialog dialog = dialog();
			if (dialog != null) dialog.dispatchKeyEvent(event);
			else top().get().dispatchKeyEvent(event);
		}
		frames(1);
	}

	/**
	 * Clicks the Android view (in the dialog on top, else the top activity) showing this text; if none, taps the
	 * libGDX actor showing it. Then one frame runs. False if nothing shows the text.
	 */
	public boolean click(String text) {
		if (stack.isEmpty()) return false;
		Dialog dialog = dialog();
		View view = find(window(), text);
		if (view != null) {
			while (!view.isClickable() && view.getParent() instanceof View) view = (View) view.getParent();
			view.performClick();
			frames(1);
			return true;
		}
		if (dialog == null && top().get() == app) {
			for (Stage stage : stages(screen())) {
				Actor actor = findActor(stage.getRoot(), text);
				if (actor != null) {
					Vector2 p = reachedAt(actor);
					tap(Math.round(p.x), Math.round(p.y));
					return true;
				}
			}
		}
		return false;
	}

	private static View find(View view, String text) {
		if (view.getVisibility() != View.VISIBLE) return null;
		if (view instanceof TextView && text.equals(String.valueOf(((TextView) view).getText()))) return view;
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				View found = find(((ViewGroup) view).getChildAt(i), text);
				if (found != null) return found;
			}
		}
		return null;
	}

	private static Actor findActor(Actor actor, String text) {
		if (!actor.isVisible()) return null;
		if (actor instanceof TextButton && text.equals(String.valueOf(((TextButton) actor).getText()))) return actor;
		if (actor instanceof Label && text.equals(String.valueOf(((Label) actor).getText()))) return actor;
		if (actor instanceof Group) {
			for (Actor child : ((Group) actor).getChildren()) {
				Actor found = findActor(child, text);
				if (found != null) return found;
			}
		}
		return null;
	}

	/** The activity on top, or null once the app has finished. */
	public Activity activity() {
		return stack.isEmpty() ? null : top().get();
	}

	private ActivityController<? extends Activity> top() {
		return stack.get(stack.size() - 1);
	}

	/** The dialog showing on top, or null. */
	public Dialog dialog() {
		List<Dialog> shown = ShadowDialog.getShownDialogs();
		for (int i = shown.size() - 1; i >= 0; i--) {
			if (shown.get(i).isShowing()) return shown.get(i);
		}
		return null;
	}

	private AndroidGraphics graphics() {
		return (AndroidGraphics) app.getGraphics();
	}

	/**
	 * The libGDX screen now shown: the ApplicationListener's field whose type is named like a screen, else the first
	 * of its fields holding a Stage.
	 */
	public Object screen() {
		if (app == null || stack.isEmpty()) return null;
		ApplicationListener listener = app.getApplicationListener();
		Object withStage = null;
		for (Field field : fields(listener.getClass())) {
			Object value = get(field, listener);
			if (value == null) continue;
			if (field.getType().getSimpleName().contains("Screen")) return value;
			if (withStage == null && !stages(value).isEmpty()) withStage = value;
		}
		return withStage != null ? withStage : listener;
	}

	/** The Stages held in the fields of this object and of its classes. */
	public static List<Stage> stages(Object owner) {
		List<Stage> stages = new ArrayList<>();
		if (owner instanceof Stage) stages.add((Stage) owner);
		else if (owner != null) {
			for (Field field : fields(owner.getClass())) {
				Object value = get(field, owner);
				if (value instanceof Stage && !stages.contains(value)) stages.add((Stage) value);
			}
			// and those of the app's parts the screen holds (its HUD, overlays), one level down
			for (Field field : fields(owner.getClass())) {
				Object value = get(field, owner);
				String type = value == null ? "" : value.getClass().getName();
				if (type.startsWith("app.") && !(value instanceof Actor)) {
					for (Field inner : fields(value.getClass())) {
						Object stage = get(inner, value);
						if (stage instanceof Stage && !stages.contains(stage)) stages.add((Stage) stage);
					}
				}
			}
		}
		return stages;
	}

	private static List<Field> fields(Class<?> type) {
		List<Field> fields = new ArrayList<>();
		for (Class<?> c = type; c != null && c != Object.class; c = c.getSuperclass()) {
			for (Field field : c.getDeclaredFields()) {
				if (!Modifier.isStatic(field.getModifiers()) && !field.getType().isPrimitive()) fields.add(field);
			}
		}
		return fields;
	}

	private static Object get(Field field, Object owner) {
		try {
			field.setAccessible(true);
			return field.get(owner);
		} catch (ReflectiveOperationException | RuntimeException e) {
			return null;
		}
	}

	/** What the phone shows on top: the dialog, else the activity, else the libGDX screen, with texts and positions. */
	public String describe() {
		StringBuilder out = new StringBuilder();
		if (ShadowToast.shownToastCount() > toasts) out.append("toast: ").append(ShadowToast.getTextOfLatestToast()).append('\n');
		toasts = ShadowToast.shownToastCount();
		if (stack.isEmpty()) return out.append("(no activity: the app has finished)\n").toString();
		Dialog dialog = dialog();
		if (dialog != null) {
			out.append("dialog: ").append(dialog.getClass().getName()).append('\n');
			texts(dialog.getWindow().getDecorView(), out);
		} else if (top().get() != app) {
			out.append("activity: ").append(top().get().getClass().getName()).append('\n');
			texts(top().get().getWindow().getDecorView(), out);
		} else {
			Object screen = screen();
			out.append("screen: ").append(screen.getClass().getName()).append('\n');
			for (Stage stage : stages(screen)) actors(stage.getRoot(), true, out);
		}
		return out.toString();
	}

	private static void texts(View view, StringBuilder out) {
		if (view.getVisibility() != View.VISIBLE) return;
		if (view instanceof TextView && (((TextView) view).getText().length() > 0 || view instanceof EditText)) {
			out.append("  ").append(view instanceof EditText ? "field" : view.isClickable() ? "button" : "text").append(" \"")
					.append(((TextView) view).getText()).append("\"\n");
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts(((ViewGroup) view).getChildAt(i), out);
		}
	}

	private static void actors(Actor actor, boolean reachable, StringBuilder out) {
		if (!actor.isVisible()) return;
		reachable &= actor.getTouchable() != Touchable.disabled;
		boolean touchable = reachable && actor.getTouchable() == Touchable.enabled && actor.getListeners().size > 0;
		CharSequence text = actor instanceof TextButton ? ((TextButton) actor).getText()
				: actor instanceof Label ? ((Label) actor).getText() : null;
		if (touchable || text != null) {
			Vector2 p = touchable ? reachedAt(actor) : center(actor);
			out.append("  ").append(touchable ? "touchable " : "").append(actor.getClass().getSimpleName());
			if (actor.getName() != null) out.append(' ').append(actor.getName());
			if (text != null) out.append(" \"").append(text).append('"');
			for (EventListener listener : actor.getListeners()) {
				Class<?> type = listener.getClass();
				while (type.isAnonymousClass()) type = type.getSuperclass();
				if (touchable) out.append(" [").append(type.getSimpleName()).append(']');
			}
			out.append(" at ").append(Math.round(p.x)).append(',').append(Math.round(p.y)).append('\n');
		}
		if (actor instanceof Group && !(actor instanceof TextButton)) {
			for (Actor child : ((Group) actor).getChildren()) actors(child, reachable, out);
		}
	}

	/**
	 * Where a tap reaches the actor, in screen pixels (y down): the middle of the points around it where the stage's
	 * hit test (the actor's own Actor.hit, and what covers it) answers with it or a part of it; its centre if none.
	 */
	static Vector2 reachedAt(Actor actor) {
		Stage stage = actor.getStage();
		float x = 0, y = 0, w = actor.getWidth(), h = actor.getHeight();
		int n = 0;
		for (int i = -8; stage != null && i < 16; i++) {
			for (int j = -8; j < 16; j++) {
				Vector2 p = actor.localToStageCoordinates(new Vector2(w * (i + 0.5f) / 8, h * (j + 0.5f) / 8));
				Actor hit = stage.hit(p.x, p.y, true);
				if (hit != null && (hit == actor || hit.isDescendantOf(actor))) {
					x += p.x;
					y += p.y;
					n++;
				}
			}
		}
		return n == 0 ? center(actor) : stage.stageToScreenCoordinates(new Vector2(x / n, y / n));
	}

	/** The actor's centre in screen pixels (y down). */
	static Vector2 center(Actor actor) {
		Vector2 p = actor.localToStageCoordinates(new Vector2(actor.getWidth() / 2, actor.getHeight() / 2));
		return actor.getStage() != null ? actor.getStage().stageToScreenCoordinates(p) : p;
	}
}
