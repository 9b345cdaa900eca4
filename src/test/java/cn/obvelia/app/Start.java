/*
 * Replays a scripted session in one test method: it builds the chosen screen, runs the clock, then
 * handles each -Dpress token in turn and runs the clock again, echoing every new toast and,
 * through ShadowLog, every log line to standard output. A screen left finishing is destroyed at
 * the end so its tear-down output shows too. The find, run and toasts helpers serve this loop, and
 * toasts() is also what AdJobsTest counts with.
 */
package cn.obvelia.app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.Toast;

import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

/**
 * Starts the app under Robolectric, which hosts it here, and presses what -Dpress names: a button
 * id (101-109), "back", or any text on screen, such as "关闭" or the exit dialog's "确定" and
 * "返回". -Dscreen=HAdTest2 starts that screen instead of the launcher; -Dpng=FILE saves the
 * screen at the end. Not part of the plain test run; the README shows how to start it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {
	/**
	 * How many toasts have been printed, so run() prints each one once across all its calls.
	 */
	private int toasts;

	@Test
	public void start() throws Exception {
		// Sends Log output, the networks' included, to standard output next to the toasts.
		ShadowLog.stream = System.out;
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("cn.obvelia.app");
		// Without -Dscreen the manifest's launch activity is used.
		String screen = System.getProperty("screen", launch.getComponent().getClassName());
		// A name without a dot gets the app's package in front, so "HAdTest2" names
		// cn.obvelia.app.HAdTest2.
		ActivityController<? extends Activity> controller = Robolectric
				.buildActivity(Class.forName(screen.contains(".") ? screen : "cn.obvelia.app." + screen).asSubclass(Activity.class))
				.setup();
		Activity activity = controller.get();
		// The first run lets startup loads and their toasts finish before any press.
		run();
		// Tokens split on spaces or commas, so "101, back" gives "101" and "back"; an unset
		// property gives one empty token.
		for (String press : System.getProperty("press", "").trim().split("[\\s,]+")) {
			// Empty tokens are skipped, and once the screen is finishing the remaining presses are
			// skipped too.
			if (press.isEmpty() || activity.isFinishing()) {
				continue;
			}
			System.out.println("> press " + press);
			if (press.equals("back")) {
				activity.onBackPressed();
			} else if (press.matches("\\d+")) {
				activity.findViewById(Integer.parseInt(press)).performClick();
			} else {
				find(activity, press).performClick();
			}
			run();
		}
		if (System.getProperty("png") != null) {
			View root = activity.getWindow().getDecorView();
			// The bitmap takes the laid-out size of the whole window; native graphics mode makes
			// the drawing real pixels.
			Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
			root.draw(new Canvas(bitmap));
			try (FileOutputStream out = new FileOutputStream(System.getProperty("png"))) {
				// PNG is lossless, so the quality value of 100 is ignored.
				bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
			}
		}
		if (activity.isFinishing()) {
			System.out.println("> screen finished");
			controller.pause().stop().destroy();
			// Running the clock after destroy prints whatever the tear-down logs.
			run();
		}
	}

	/** The last shown view with the text, in the dialog on top if there is one. */
	private static View find(Activity activity, String text) {
		ArrayList<View> found = new ArrayList<>();
		// The dialog is searched first, since its buttons are not part of the activity's views.
		Dialog dialog = ShadowDialog.getLatestDialog();
		if (dialog != null && dialog.isShowing()) {
			dialog.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
		}
		if (found.isEmpty()) {
			activity.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
		}
		if (found.isEmpty()) {
			throw new IllegalArgumentException("nothing on screen reads " + text);
		}
		// The last match in tree order; views added later with addContentView come later, so the
		// newest ad's control wins.
		return found.get(found.size() - 1);
	}

	/** Lets the main looper's clock run a few seconds, printing each toast as it comes. */
	private void run() {
		// Forty steps of 100 ms run the clock four seconds, and checking after each step prints
		// toasts close to when they appeared.
		for (int i = 0; i < 40; i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			List<String> shown = toasts();
			for (; toasts < shown.size(); toasts++) {
				System.out.println("> toast: " + shown.get(toasts));
			}
		}
	}

	/** The texts of the toasts shown so far. */
	static List<String> toasts() {
		List<String> texts = new ArrayList<>();
		for (Toast toast : shadowOf(RuntimeEnvironment.getApplication()).getShownToasts()) {
			// The text each toast showed is read from its shadow by reflection.
			texts.add(ReflectionHelpers.getField(Shadow.extract(toast), "text"));
		}
		return texts;
	}
}
