/*
 * Each test builds a screen with start(), presses its numbered buttons or the ads themselves, and
 * lets the main looper's clock run so queued ad work and network reports are handled. It then
 * checks what is on screen, finding ads by the label their network gives them, and which toast
 * texts appeared, read through Start.toasts(). leave() pauses, stops and destroys the screen after
 * every test, which tears Tool down before the next one.
 */
package cn.obvelia.app;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.Button;

import cn.norrirex.api.game.main.Tool;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** The demo's jobs, from its screens; the ads come from the stand-in networks A and B. */
@RunWith(RobolectricTestRunner.class)
public class AdJobsTest {
	/**
	 * The screen of the running test; a test that destroys its screen itself sets this to null so
	 * leave() does not do it twice.
	 */
	private ActivityController<? extends Activity> controller;

	private Activity start(Class<? extends Activity> screen) {
		controller = Robolectric.buildActivity(screen).setup();
		return controller.get();
	}

	@After
	public void leave() {
		if (controller != null) {
			controller.pause().stop().destroy();
		}
	}

	static void idle(long millis) {
		// Advances the paused main looper by millis, running every message due within that time;
		// later delayed posts stay queued.
		shadowOf(getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	private static void press(Activity activity, int id) {
		activity.findViewById(id).performClick();
		// Two seconds covers the queued request and the network reports that follow a click.
		idle(2000);
	}

	/** The shown ad whose label reads text, or null. */
	private static View ad(Activity activity, String text) {
		ArrayList<View> found = new ArrayList<>();
		activity.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
		// The label sits inside the ad's container, so its parent is the whole ad, the view that
		// takes clicks and holds the close control.
		return found.isEmpty() ? null : (View) found.get(0).getParent();
	}

	private static View close(View ad) {
		ArrayList<View> found = new ArrayList<>();
		// Searching within one ad keeps another ad's close control from matching;
		// findViewsWithText skips views that are not visible, so a close control still hidden is
		// not found.
		ad.findViewsWithText(found, "关闭", View.FIND_VIEWS_WITH_TEXT);
		return found.isEmpty() ? null : found.get(0);
	}

	private static int toasted(String text) {
		// Counts the toasts shown so far whose text is exactly this.
		return Collections.frequency(Start.toasts(), text);
	}

	@Test
	public void launcherOpensHAdTestWithItsButtonsAndAds() {
		// The manifest's launch activity must be HAdTest.
		assertEquals(HAdTest.class.getName(), RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("cn.obvelia.app").getComponent().getClassName());
		Activity activity = start(HAdTest.class);
		for (int id = 101; id <= 109; id++) {
			assertTrue(activity.findViewById(id) instanceof Button);
		}
		// After two seconds startup has loaded every type except the banner, which Tool never
		// loads ahead of a show.
		idle(2000);
		assertTrue(Start.toasts().containsAll(List.of("splash success", "A interval loaded", "A native loaded", "A floatwin loaded", "A video loaded")));
	}

	@Test
	public void hAdTest2ToastsThroughItsOwnListeners() {
		// HAdTest.instance is cleared first, so the toasts checked here cannot come through it.
		HAdTest.instance = null;
		start(HAdTest2.class);
		idle(2000);
		assertTrue(Start.toasts().containsAll(List.of("splash failed", "A interval loaded", "A native loaded", "A floatwin loaded", "A video loaded")));
	}

	@Test
	public void bannerWaitsForTheNetworksThenRotatesThem() {
		Activity activity = start(HAdTest.class);
		activity.findViewById(101).performClick();
		// At 100 ms the request is still waiting, because the networks are not ready yet.
		idle(100);
		assertNull(ad(activity, "A banner"));
		idle(2000);
		assertNotNull(ad(activity, "A banner"));
		assertEquals(1, toasted("A banner shown"));
		// The first add left A's tally at 1; the next press makes it 2, and the one after sees 2,
		// switches to B and resets the tally, so only B's banner remains.
		press(activity, 101);
		press(activity, 101);
		assertNull(ad(activity, "A banner"));
		assertNotNull(ad(activity, "B banner"));
		// The fourth add shows B again and brings its tally to 2; the fifth wraps the index to (1
		// + 1) % 2 = 0, so A shows again.
		press(activity, 101);
		press(activity, 101);
		assertNotNull(ad(activity, "A banner"));
		assertNull(ad(activity, "B banner"));
	}

	@Test
	public void bannerHidesShowsAndGoes() {
		Activity activity = start(HAdTest.class);
		press(activity, 101);
		// Button 104 hides the banner, and 103 shows it again without a new request.
		press(activity, 104);
		assertNull(ad(activity, "A banner"));
		press(activity, 103);
		assertNotNull(ad(activity, "A banner"));
		// After 102 removes the banner, 103 finds nothing to show, because setVisible only reaches
		// ads a network still holds.
		press(activity, 102);
		press(activity, 103);
		assertNull(ad(activity, "A banner"));
	}

	@Test
	public void interstitialReportsAndLoadsAnewAfterClosing() {
		// HAdTest2 is used so the interstitial toasts come from IntervalAdListener2.
		Activity activity = start(HAdTest2.class);
		idle(2000);
		press(activity, 105);
		View ad = ad(activity, "A interval");
		ad.performClick();
		idle(100);
		assertEquals(1, toasted("A interval clicked"));
		// One load so far, the one from startup.
		assertEquals(1, toasted("A interval loaded"));
		// Closing sends code 7, on which Tool queues a fresh interstitial load, hence the second
		// loaded toast.
		close(ad).performClick();
		idle(2000);
		assertNull(ad(activity, "A interval"));
		assertEquals(2, toasted("A interval loaded"));
	}

	@Test
	public void nativeShowsItsCloseControlAfterTheDelay() {
		Activity activity = start(HAdTest.class);
		press(activity, 106);
		View ad = ad(activity, "A native");
		// The width is 0.6 of the screen width, the fraction given for w, truncated to whole
		// pixels.
		assertEquals((int) (0.6f * activity.getResources().getDisplayMetrics().widthPixels), ad.getLayoutParams().width);
		// The close control exists but stays hidden until its delay passes.
		assertNull(close(ad));
		// Fifteen seconds is enough for the close control to appear.
		idle(15000);
		close(ad).performClick();
		idle(100);
		assertNull(ad(activity, "A native"));
		// Clicking close removes the ad and reports code 7, which reaches the listener as one
		// closed toast.
		assertEquals(1, toasted("A native closed"));
	}

	@Test
	public void nativeFallsBackFromBToAAndIsRemoved() {
		Activity activity = start(HAdTest2.class);
		// Three shows in a row each end with A's native ad, since B has none, and a close control
		// is offered.
		press(activity, 106);
		press(activity, 106);
		press(activity, 106);
		assertEquals(3, toasted("A native shown"));
		assertNotNull(close(ad(activity, "A native")));
		// Button 107 takes the native ad off the screen.
		press(activity, 107);
		assertNull(ad(activity, "A native"));
	}

	@Test
	public void floatWindowFallsBackFromBToA() {
		Activity activity = start(HAdTest.class);
		// Each floating-window show likewise ends on A, as B has no floating-window ads.
		press(activity, 108);
		press(activity, 108);
		press(activity, 108);
		assertEquals(3, toasted("A floatwin shown"));
		assertNotNull(ad(activity, "A floatwin"));
	}

	@Test
	public void videoShowsOnlyWhenLoadedAndReloadsAfterClosing() {
		Activity activity = start(HAdTest.class);
		// Pressed right after start, the video has not loaded yet, so the screen toasts "视频未缓存成功"
		// instead of showing.
		press(activity, 109);
		assertEquals(1, toasted("视频未缓存成功"));
		// By now the load has come in, so the video shows, and its shown report clears
		// isLoadReward.
		press(activity, 109);
		assertEquals(1, toasted("A video shown"));
		// The flag stays false after a show, so another show is refused until a new load.
		press(activity, 109);
		assertEquals(2, toasted("视频未缓存成功"));
		// Closing reports code 7, on which Tool queues a fresh video load that sets the flag
		// again.
		close(ad(activity, "A video")).performClick();
		idle(2000);
		press(activity, 109);
		assertEquals(2, toasted("A video shown"));
	}

	@Test
	public void backAsksBeforeLeavingAndLeavingTearsToolDown() {
		Activity activity = start(HAdTest.class);
		press(activity, 101);
		// Back asks first; the negative button leaves the screen running.
		activity.onBackPressed();
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		idle(100);
		assertFalse(activity.isFinishing());
		// The positive button runs the exit listener, which finishes the screen.
		activity.onBackPressed();
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle(100);
		assertTrue(activity.isFinishing());
		// A banner request is queued just before tear-down.
		activity.findViewById(101).performClick();
		// Destroying runs Tool.onDestroy, which drops the queued request; controller is nulled so
		// leave() skips a second tear-down.
		controller.pause().stop().destroy();
		controller = null;
		idle(2000);
		// The banner never appears and the video flag is back to false.
		assertNull(ad(activity, "A banner"));
		assertFalse(Tool.isLoadReward());
	}

	@Test
	public void adWorkWaitsWhileTheGameIsPaused() {
		Activity activity = start(HAdTest.class);
		// The banner is requested while paused, so it is held and not shown, even after press's
		// two seconds.
		controller.pause();
		press(activity, 101);
		assertNull(ad(activity, "A banner"));
		// Once resumed, the held request goes ahead and the banner appears.
		controller.resume();
		idle(2000);
		assertNotNull(ad(activity, "A banner"));
	}
}
