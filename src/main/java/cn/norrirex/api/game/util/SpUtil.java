/*
 * Reads and writes ints in one private preferences file, looked up from the given context on each
 * call, so any context of the app reaches the same values; a key never written reads as the
 * caller's default.
 */
package cn.norrirex.api.game.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The SDK's stored ints, all in one SharedPreferences file.
 */
public class SpUtil {
	/** 1 while the game is in front, 0 while it is paused. */
	public static final String KEY_AD_STATE = "ad_state";
	/** How many more networks a native ad may fall back to. */
	public static final String KEY_NATIVE_COUNT = "native_count";
	/** How many more networks a floating window may fall back to. */
	public static final String KEY_FLOATWIN_COUNT = "floatwin_count";

	private static SharedPreferences sp(Context context) {
		return context.getSharedPreferences("norrirex_ad", Context.MODE_PRIVATE);
	}

	public static int getInt(Context context, String key, int defValue) {
		return sp(context).getInt(key, defValue);
	}

	public static void putInt(Context context, String key, int value) {
		// apply writes to disk in the background, but the new value is visible to the next getInt
		// at once.
		sp(context).edit().putInt(key, value).apply();
	}
}
