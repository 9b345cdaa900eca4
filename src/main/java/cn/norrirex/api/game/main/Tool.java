/*
 * Stores each public call's activity, listener and placement in static fields, then either posts
 * message 1 to that type's request handler or calls the network directly, as the floating window
 * and the show calls do. The package-private underscore methods, the "2" variants and the
 * checkAdOpen methods work from those same fields. The network for a type comes from AdSwitcher's
 * stored index. Banner, interstitial and video reports return through handlers built by events(),
 * which update rotation and reload state before calling the listener, and onDestroy empties the
 * handlers and forgets the game.
 */
package cn.norrirex.api.game.main;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import cn.norrirex.api.game.network.AdNetwork;
import cn.norrirex.api.game.util.AdSwitcher;
import cn.norrirex.api.game.util.SpUtil;

/**
 * The SDK facade a game calls. Banner, interstitial, native and video requests wait in their
 * handlers until the type's current network is ready and the game is in front; AdSwitcher picks
 * that network per type.
 */
public class Tool {
	/** Network "B" has no native or floating-window ads, so those fall back to "A". */
	public static final AdNetwork[] NETWORKS = {
			new AdNetwork("A", "banner", "interval", "native", "floatwin", "video"),
			new AdNetwork("B", "banner", "interval", "video")};
	/**
	 * Set by the first index() call so the networks are started once; onDestroy clears it so they
	 * start again on the next call.
	 */
	private static boolean started;
	/**
	 * True from a video load report (code 1) until a video is shown (code 3); read through
	 * isLoadReward.
	 */
	private static boolean loadReward;

	/**
	 * Request handlers the public init and add methods post message 1 to; handler_chaping also
	 * carries the delayed interstitial show, so clearing it in onDestroy cancels a pending show.
	 */
	static final Handler handler_banner = new BannerAdHandler();
	static final Handler handler_chaping = new IntervalAdHandler();
	static final Handler handler_native = new NativeAdInitHandler();
	static final Handler handler_video = new RewardVideoAdHandler();
	/**
	 * Native and floating-window network reports go to these instead of to events(), so the event
	 * mapping below never sees those two types.
	 */
	private static final Handler nativeEvents = new NativeAdHandler();
	private static final Handler floatWinEvents = new FloatWinAdHandler();
	/**
	 * One events() handler per type, created with the class, so a network reports each type to the
	 * same handler on every call.
	 */
	private static final Handler bannerEvents = events("banner");
	private static final Handler intervalEvents = events("interval");
	private static final Handler videoEvents = events("video");

	/**
	 * The last activity and listener each public call stored; events() reads the listeners when a
	 * report arrives, the checkAdOpen methods use the activities as contexts, and onDestroy nulls
	 * them all.
	 */
	static Activity bannerActivity, intervalActivity, nativeActivity, rewardActivity, floatWinActivity;
	static Listener bannerListener, intervalListener, nativeListener, rewardListener, floatWinListener;
	/**
	 * Last banner position and native placement, package-visible; _adBannerAdd and adNativeShow2
	 * take theirs as arguments instead.
	 */
	static int ban_pos;
	static float nativeX, nativeY, nativeW, nativeH;
	static boolean nativeIsClose;
	static int nativeDelayTime;
	/**
	 * adFloatWinShow2 reads these, so it repeats the last adFloatWinAdd placement; onDestroy
	 * leaves them set.
	 */
	private static float floatX, floatY;
	private static int floatW, floatH, floatI1, floatI2, floatI3, floatI4, floatI5;
	private static boolean floatIsClose, floatB2;

	/** The index of the type's current network, the networks being started at the first call. */
	private static int index(Context context, String type) {
		if (!started) {
			started = true;
			for (AdNetwork network : NETWORKS) {
				network.init();
			}
		}
		// AdSwitcher keeps no fields, so a new instance per call reads the same stored index;
		// switchNext keeps that index below NETWORKS.length, so the array lookup in network()
		// stays in range.
		return new AdSwitcher().getIndex(context, type);
	}

	private static AdNetwork network(Context context, String type) {
		return NETWORKS[index(context, type)];
	}

	/** Takes the ads of these types off the screen, whichever network shows them. */
	private static void remove(String... types) {
		// Every network is asked because the rotation can move a type to another network while an
		// earlier one still shows it.
		for (AdNetwork network : NETWORKS) {
			for (String type : types) {
				network.remove(type);
			}
		}
	}

	/**
	 * Gives the type's current network index if that network reports ready, otherwise -1; with
	 * banner at index 1 and B not ready yet, the result is -1 even when A is ready.
	 */
	private static int checkAdOpen(Context context, String type) {
		int i = index(context, type);
		return NETWORKS[i].isReady() ? i : -1;
	}

	static int checkAdOpen1() {
		return checkAdOpen(bannerActivity, "banner");
	}

	static int checkAdOpen2() {
		// The interstitial context falls back to the video activity; the activity only serves to
		// reach the stored index, which every context of the app reads alike.
		return checkAdOpen(intervalActivity != null ? intervalActivity : rewardActivity, "interval");
	}

	static int checkAdOpenNative() {
		return checkAdOpen(nativeActivity, "native");
	}

	/** Hands a network's banner, interstitial or video events to that type's listener. */
	private static Handler events(String type) {
		// The main looper runs each report on the UI thread, so listener calls can show toasts and
		// touch views.
		return new Handler(Looper.getMainLooper(), msg -> {
			String text = (String) msg.obj;
			// The listener is looked up per report, so one registered after the handler was built
			// still gets events; any type other than banner and interval maps to the video
			// listener.
			Listener listener = type.equals("banner") ? bannerListener : type.equals("interval") ? intervalListener : rewardListener;
			// Each banner showing counts toward the rotation that _adBannerAdd checks; once
			// onDestroy nulls bannerActivity, a late report no longer counts.
			if (type.equals("banner") && msg.what == 3 && bannerActivity != null) {
				new AdSwitcher().onAdShown(bannerActivity, "banner");
			}
			// Loaded sets the flag and shown clears it, so each load allows one showing: load (1)
			// gives true, show (3) gives false, and it stays false until a close triggers the next
			// load.
			if (type.equals("video") && (msg.what == 1 || msg.what == 3)) {
				loadReward = msg.what == 1;
			}
			// Closing an interstitial or video posts a fresh load request for its type, so the
			// next show finds an ad; banners get no reload here.
			if (msg.what == 7 && !type.equals("banner")) {
				(type.equals("video") ? handler_video : handler_chaping).sendEmptyMessage(1);
			}
			// A null listener skips only the callbacks; the bookkeeping above has already run.
			if (listener != null) {
				switch (msg.what) {
					case 1: listener.onAdInitSucessed(text); break;
					case 2: listener.onAdInitFailed(text); break;
					case 3: listener.onAdPresent(text); break;
					case 4:
					case 5: listener.onAdFailed(text); break;
					case 6: listener.onAdClick(text); break;
					case 7: listener.onAdClosed(text); break;
				}
			}
			// Returning true marks every report as handled, codes outside 1 to 7 included.
			return true;
		});
	}

	public static void adBannerAdd(Activity activity, int pos, Listener listener) {
		bannerActivity = activity;
		ban_pos = pos;
		bannerListener = listener;
		// Stores the request and queues it, so this returns before any banner appears.
		handler_banner.sendEmptyMessage(1);
	}

	static void _adBannerAdd(Activity activity, int pos, Listener listener) {
		AdSwitcher switcher = new AdSwitcher();
		// Rotation is checked before showing: with SHOWS_PER_NETWORK at 2, the first two adds show
		// on A and bring its tally to 1 and 2, and the third sees 2, moves to B, resets the tally,
		// then shows B.
		if (switcher.isNext(activity, "banner")) {
			switcher.switchNext(activity, "banner");
		}
		network(activity, "banner").showBanner(activity, pos, bannerEvents);
	}

	public static void adBannerRemove(Activity activity) {
		remove("banner");
	}

	public static void adBannerSetVisible(boolean visible) {
		// Visibility goes to every network, since the current banner may come from any of them.
		for (AdNetwork network : NETWORKS) {
			network.setVisible("banner", visible);
		}
	}

	public static void adIntervalInit(Activity activity, Listener listener) {
		intervalActivity = activity;
		intervalListener = listener;
		handler_chaping.sendEmptyMessage(1);
	}

	static void _adIntervalInit(Activity activity, Listener listener) {
		// The load result comes back as code 1 or 2 through intervalEvents, reaching the
		// interstitial listener.
		network(activity, "interval").load("interval", intervalEvents);
	}

	/** Shows the interstitial after delay seconds. */
	public static void adIntervalShow(Activity activity, int delay) {
		// The network is chosen when the delayed runnable fires, not when it is posted; a delay of
		// 3 waits 3000 ms, and no readiness check is made.
		handler_chaping.postDelayed(() -> network(activity, "interval").showFullScreen(activity, "interval", intervalEvents), delay * 1000L);
	}

	public static void adVideoInit(Activity activity, Listener listener) {
		rewardActivity = activity;
		rewardListener = listener;
		handler_video.sendEmptyMessage(1);
	}

	static void _adRewardVideoInit(Activity activity, Listener listener) {
		// Load results reach videoEvents, where code 1 sets the flag isLoadReward returns.
		network(activity, "video").load("video", videoEvents);
	}

	public static boolean isLoadReward() {
		return loadReward;
	}

	public static void adRewardVideoShow(Activity activity) {
		// Shows at once without checking isLoadReward or readiness, so a caller that needs a
		// loaded video checks isLoadReward first.
		network(activity, "video").showFullScreen(activity, "video", videoEvents);
	}

	public static void adNativeInit(Activity activity, Listener listener) {
		nativeActivity = activity;
		nativeListener = listener;
		handler_native.sendEmptyMessage(1);
	}

	static void _adNativeInit(Activity activity, Listener listener) {
		network(activity, "native").load("native", nativeEvents);
	}

	public static void adNativeShow(Activity activity, float x, float y, float w, float h) {
		// The short form always offers a close control, shown with no delay.
		adNativeShow(activity, x, y, w, h, true, 0);
	}

	/** x, y, w and h are fractions of the screen; with isClose the close control comes after delayTime seconds. */
	public static void adNativeShow(Activity activity, float x, float y, float w, float h, boolean isClose, int delayTime) {
		nativeActivity = activity;
		nativeX = x;
		nativeY = y;
		nativeW = w;
		nativeH = h;
		nativeIsClose = isClose;
		nativeDelayTime = delayTime;
		// Each fresh show allows as many fallbacks as there are other networks: with NETWORKS
		// holding two, the stored count is 1.
		SpUtil.putInt(activity, SpUtil.KEY_NATIVE_COUNT, NETWORKS.length - 1);
		adNativeShow2(activity, x, y, w, h, isClose, delayTime);
	}

	static void adNativeShow2(Activity activity, float x, float y, float w, float h, boolean isClose, int delayTime) {
		// Shows without touching the stored fallback count, so a call through here keeps whatever
		// count is left.
		network(activity, "native").showNative(activity, x, y, w, h, isClose, delayTime, nativeEvents);
	}

	public static void adNativeRemove(Activity activity) {
		remove("native");
	}

	public static void adFloatWinInit(Activity activity, Listener listener) {
		floatWinActivity = activity;
		floatWinListener = listener;
		// Loads directly instead of through a request handler, so the floating window's load does
		// not wait for readiness.
		network(activity, "floatwin").load("floatwin", floatWinEvents);
	}

	/** count, the thirteenth value, is how many other networks may stand in when one has no ad. */
	public static void adFloatWinAdd(Activity activity, Listener listener, float x, float y, int w, int h, int i1, int i2,
			boolean isClose, boolean b2, int i3, int i4, int count, int i5) {
		floatWinActivity = activity;
		floatWinListener = listener;
		floatX = x;
		floatY = y;
		floatW = w;
		floatH = h;
		floatI1 = i1;
		floatI2 = i2;
		floatIsClose = isClose;
		floatB2 = b2;
		floatI3 = i3;
		floatI4 = i4;
		floatI5 = i5;
		// count replaces the stored allowance on every add; 0 keeps a show that finds no ad from
		// moving on, as NoAdFallbackTest checks.
		SpUtil.putInt(activity, SpUtil.KEY_FLOATWIN_COUNT, count);
		adFloatWinShow2(activity);
	}

	static void adFloatWinShow2(Activity activity) {
		network(activity, "floatwin").showFloatWin(activity, floatWinEvents, floatX, floatY, floatW, floatH, floatI1, floatI2,
				floatIsClose, floatB2, floatI3, floatI4, floatI5);
	}

	public static void onPause() {
		// Only the networks are told; the stored ad state is written by LifecycleHelper.
		for (AdNetwork network : NETWORKS) {
			network.onPause();
		}
	}

	public static void onResume() {
		for (AdNetwork network : NETWORKS) {
			network.onResume();
		}
	}

	/** Drops pending requests and shown ads and forgets the game; the next call starts the networks anew. */
	public static void onDestroy() {
		for (Handler handler : new Handler[] {handler_banner, handler_chaping, handler_native, handler_video,
				nativeEvents, floatWinEvents, bannerEvents, intervalEvents, videoEvents}) {
			// All nine handlers are cleared, the event ones included, so reports still queued from
			// the old game never reach a listener.
			handler.removeCallbacksAndMessages(null);
		}
		remove("banner", "interval", "native", "floatwin", "video");
		bannerActivity = intervalActivity = nativeActivity = rewardActivity = floatWinActivity = null;
		bannerListener = intervalListener = nativeListener = rewardListener = floatWinListener = null;
		// Stored preferences survive this: the rotation index, shown tallies and fallback counts
		// carry over to the next start.
		started = false;
		loadReward = false;
	}
}
