/*
 * Declares only a constructor, so every callback is inherited unchanged.
 */
package cn.obvelia.app;

/**
 * Toasts the text of every reward video event, as the banner listener does.
 */
class VideoAdListener extends BannerAdListener {
	VideoAdListener(HAdTest activity) {
		super(activity);
	}
}
