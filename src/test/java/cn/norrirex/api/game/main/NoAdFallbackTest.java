/*
 * Checks under Robolectric that the stored fallback count limits switching when a network has no
 * ad: with count 0 a failed show leaves the rotation on B, and with count 1 it moves on to A once
 * and spends the count.
 */
package cn.norrirex.api.game.main;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import cn.norrirex.api.game.util.AdSwitcher;
import cn.norrirex.api.game.util.SpUtil;
import cn.obvelia.app.HAdTest;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class NoAdFallbackTest {
	@Test
	public void fallbackEndsWhenItsCountIsSpent() {
		// setup() runs create, start and resume, so the screen is live before Tool is called.
		ActivityController<HAdTest> controller = Robolectric.buildActivity(HAdTest.class).setup();
		Activity activity = controller.get();
		AdSwitcher switcher = new AdSwitcher();
		// Both types start on B, which offers neither native nor floating-window ads, so each show
		// below reports no ad.
		switcher.switchNext(activity, "native");
		switcher.switchNext(activity, "floatwin");
		SpUtil.putInt(activity, SpUtil.KEY_NATIVE_COUNT, 0);
		// adNativeShow2 keeps the count of 0 set above, where adNativeShow would reset it to 1.
		Tool.adNativeShow2(activity, 0.2f, 0.3f, 0.6f, 0.3f, true, 0);
		// The thirteenth argument, 0, stores a floating-window count of 0 before the show.
		Tool.adFloatWinAdd(activity, null, 0f, 0.5f, 50, 50, 10, 10, true, true, 5, 1, 0, 10);
		// Running a second of the main looper's clock lets the no-ad reports be handled.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertEquals(1, switcher.getIndex(activity, "native"));
		assertEquals(1, switcher.getIndex(activity, "floatwin"));

		// One allowance this time, so the no-ad report from B may move native to A.
		SpUtil.putInt(activity, SpUtil.KEY_NATIVE_COUNT, 1);
		Tool.adNativeShow2(activity, 0.2f, 0.3f, 0.6f, 0.3f, true, 0);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertEquals(0, switcher.getIndex(activity, "native"));
		// The default of -1 tells an unwritten key apart from a spent count of 0.
		assertEquals(0, SpUtil.getInt(activity, SpUtil.KEY_NATIVE_COUNT, -1));
		// Tearing the screen down runs Tool.onDestroy, leaving no handlers or activity behind.
		controller.pause().stop().destroy();
	}
}
