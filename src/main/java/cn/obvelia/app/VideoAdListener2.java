/*
 * Only passes the screen up; all callbacks are BannerAdListener2's, toasting through
 * HAdTest2.instance.
 */
package cn.obvelia.app;

/**
 * Toasts the text of every reward video event, as the banner listener does.
 */
class VideoAdListener2 extends BannerAdListener2 {
	VideoAdListener2(HAdTest2 activity) {
		super(activity);
	}
}
