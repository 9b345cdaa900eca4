/*
 * Records in stored preferences whether the game is in front: onResume writes 1 and onPause writes
 * 0 under SpUtil.KEY_AD_STATE, for code that reads that key.
 */
package cn.norrirex.api.game.lifecycle;

import android.app.Activity;

import cn.norrirex.api.game.util.SpUtil;

/**
 * Keeps the ad state: the handlers hold their ad work while the game is paused.
 */
public class LifecycleHelper {
	public static void onPause(Activity activity) {
		SpUtil.putInt(activity, SpUtil.KEY_AD_STATE, 0);
	}

	public static void onResume(Activity activity) {
		SpUtil.putInt(activity, SpUtil.KEY_AD_STATE, 1);
	}
}
