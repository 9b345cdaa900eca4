/*
 * Keeps per-type rotation state in SpUtil under "switch_index_" and "switch_shown_" followed by
 * the type, so every instance and every restart see the same values. Tool counts banner showings
 * with onAdShown, checks isNext before a banner show and then calls switchNext, which advances the
 * index modulo the number of networks and zeroes the tally. A type never switched reads index 0,
 * the first network.
 */
package cn.norrirex.api.game.util;

import android.content.Context;

import cn.norrirex.api.game.main.Tool;

/**
 * Rotates each ad type ("banner", "interval", "native", "floatwin", "video") through the networks:
 * the current network's index and its showings are stored per type.
 */
public class AdSwitcher {
	/** Showings on one network before the next one takes over. */
	static final int SHOWS_PER_NETWORK = 2;

	public int getIndex(Context context, String type) {
		return SpUtil.getInt(context, "switch_index_" + type, 0);
	}

	public void onAdShown(Context context, String type) {
		SpUtil.putInt(context, "switch_shown_" + type, SpUtil.getInt(context, "switch_shown_" + type, 0) + 1);
	}

	public boolean isNext(Context context, String type) {
		return SpUtil.getInt(context, "switch_shown_" + type, 0) >= SHOWS_PER_NETWORK;
	}

	public void switchNext(Context context, String type) {
		// With two networks, index 1 advances to (1 + 1) % 2 = 0, back to the first network.
		SpUtil.putInt(context, "switch_index_" + type, (getIndex(context, type) + 1) % Tool.NETWORKS.length);
		SpUtil.putInt(context, "switch_shown_" + type, 0);
	}
}
