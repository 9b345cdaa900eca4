/*
 * Stand-in for the outside ad networks behind Tool, whose SDKs can't be had here: a network with
 * ads of the types it is given, shown as plain views. It reports to a Handler with the codes that
 * Tool's handlers switch on (1 init/load ok, 2 init/load failed, 3 shown, 4 no ad, 5 failed,
 * 6 clicked, 7 closed), obj a text naming network, type and event.
 */
package cn.norrirex.api.game.network;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AdNetwork {
	private static final String[] EVENTS = {"", "loaded", "load failed", "shown", "no ad", "failed", "clicked", "closed"};
	private static final int[] COLORS = {0xFF1565C0, 0xFF2E7D32, 0xFF6A1B9A};
	private static final int MATCH = ViewGroup.LayoutParams.MATCH_PARENT;

	private final String name;
	private final List<String> types;
	private final Map<String, View> shown = new HashMap<>();
	private final Handler main = new Handler(Looper.getMainLooper());
	private boolean ready;
	private boolean paused;

	public AdNetwork(String name, String... types) {
		this.name = name;
		this.types = Arrays.asList(types);
	}

	/** Starts the network; it is ready a moment later. */
	public void init() {
		ready = false;
		main.postDelayed(() -> {
			ready = true;
			Log.d("AdNetwork", name + " ready");
		}, 500);
	}

	public boolean isReady() {
		return ready;
	}

	public void load(String type, Handler to) {
		report(to, types.contains(type) ? 1 : 2, type);
	}

	public void showBanner(Activity activity, int pos, Handler to) {
		show(activity, "banner", to, new FrameLayout.LayoutParams(MATCH, dp(activity, 50), pos == 0 ? Gravity.TOP : Gravity.BOTTOM), true, 0);
	}

	/** An interstitial ("interval") or a reward video over the whole screen. */
	public void showFullScreen(Activity activity, String type, Handler to) {
		show(activity, type, to, new FrameLayout.LayoutParams(MATCH, MATCH), true, 0);
	}

	/** x, y, w and h are fractions of the screen; the close control comes after delayTime seconds. */
	public void showNative(Activity activity, float x, float y, float w, float h, boolean isClose, int delayTime, Handler to) {
		DisplayMetrics screen = activity.getResources().getDisplayMetrics();
		FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams((int) (w * screen.widthPixels), (int) (h * screen.heightPixels));
		lp.leftMargin = (int) (x * screen.widthPixels);
		lp.topMargin = (int) (y * screen.heightPixels);
		show(activity, "native", to, lp, isClose, delayTime);
	}

	/**
	 * x and y place the window as fractions of the screen, kept on it; width and height are in dp.
	 * The other values are the game's, for networks that use them.
	 */
	public void showFloatWin(Activity activity, Handler to, float x, float y, int width, int height, int i1, int i2,
			boolean isClose, boolean b2, int i3, int i4, int i5) {
		DisplayMetrics screen = activity.getResources().getDisplayMetrics();
		FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(dp(activity, width), dp(activity, height));
		lp.leftMargin = Math.max(0, Math.min((int) (x * screen.widthPixels), screen.widthPixels - lp.width));
		lp.topMargin = Math.max(0, Math.min((int) (y * screen.heightPixels), screen.heightPixels - lp.height));
		show(activity, "floatwin", to, lp, isClose, 0);
	}

	public void remove(String type) {
		View ad = shown.remove(type);
		if (ad != null && ad.getParent() != null) {
			((ViewGroup) ad.getParent()).removeView(ad);
		}
	}

	public void setVisible(String type, boolean visible) {
		View ad = shown.get(type);
		if (ad != null) {
			ad.setVisibility(visible ? View.VISIBLE : View.GONE);
		}
	}

	public void onPause() {
		paused = true;
		Log.d("AdNetwork", name + " paused");
	}

	public void onResume() {
		paused = false;
		Log.d("AdNetwork", name + " resumed");
	}

	private void show(Activity activity, String type, Handler to, FrameLayout.LayoutParams lp, boolean isClose, int delayTime) {
		if (!types.contains(type)) {
			report(to, 4, type);
			return;
		}
		remove(type);
		FrameLayout ad = new FrameLayout(activity);
		ad.setBackgroundColor(COLORS[Math.floorMod(name.hashCode(), COLORS.length)]);
		ad.addView(label(activity, name + " " + type), new FrameLayout.LayoutParams(MATCH, MATCH));
		ad.setOnClickListener(v -> report(to, 6, type));
		if (isClose) {
			TextView close = label(activity, "关闭");
			close.setBackgroundColor(Color.DKGRAY);
			close.setVisibility(View.GONE);
			close.setOnClickListener(v -> {
				remove(type);
				report(to, 7, type);
			});
			ad.addView(close, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
			main.postDelayed(() -> close.setVisibility(View.VISIBLE), delayTime * 1000L);
		}
		activity.addContentView(ad, lp);
		shown.put(type, ad);
		report(to, 3, type);
	}

	private static TextView label(Activity activity, String text) {
		TextView label = new TextView(activity);
		label.setText(text);
		label.setTextColor(Color.WHITE);
		label.setGravity(Gravity.CENTER);
		return label;
	}

	private static int dp(Activity activity, int dp) {
		return (int) (dp * activity.getResources().getDisplayMetrics().density);
	}

	private void report(Handler to, int what, String type) {
		Log.d("AdNetwork", name + " " + type + " " + EVENTS[what]);
		to.obtainMessage(what, name + " " + type + " " + EVENTS[what]).sendToTarget();
	}
}
