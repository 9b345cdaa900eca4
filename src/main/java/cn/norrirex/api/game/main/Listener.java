/*
 * Declares one callback per ad event; Tool's events handler maps network codes 1 to 7 onto them,
 * with codes 4 and 5 both reaching onAdFailed.
 */
package cn.norrirex.api.game.main;

/**
 * What a game hands to Tool for one kind of ad; each callback gets a text naming the network and
 * the event.
 */
public interface Listener {
	void onAdClick(String adsys);

	void onAdClosed(String adsys);

	void onAdFailed(String adsys);

	void onAdInitFailed(String adsys);

	void onAdInitSucessed(String adsys);

	void onAdPresent(String adsys);
}
