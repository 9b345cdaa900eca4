/*
 * Writes a debug line to Android's log under one fixed tag.
 */
package cn.norrirex.api.game.util;

import android.util.Log;

public class LogUtil {
	public static void debug(String msg) {
		Log.d("norrirex", msg);
	}
}
