/*
 * A test listener that shows the text of each banner ad event as a toast.
 */
package cn.obvelia.app;

import android.widget.Toast;

import cn.norrirex.api.game.main.Listener;

class BannerAdListener implements Listener {
	/**
	 * This field is stored at construction, but every toast uses the static HAdTest.instance. That
	 * field must already be set by HAdTest.onCreate when a callback arrives.
	 */
	final HAdTest activity;

	BannerAdListener(HAdTest activity) {
		this.activity = activity;
	}
	
	public void onAdClick(String adtype) {
		Toast.makeText(HAdTest.instance, adtype, 2 * 1000).show();
	}
	
	public void onAdClosed(String adtype) {
		Toast.makeText(HAdTest.instance, adtype, 2 * 1000).show();
	}
	
	public void onAdFailed(String adtype) {
		Toast.makeText(HAdTest.instance, adtype, 2 * 1000).show();
	}
	
	public void onAdInitFailed(String adtype) {
		Toast.makeText(HAdTest.instance, adtype, 2 * 1000).show();
	}
	
	public void onAdInitSucessed(String adtype) {
		Toast.makeText(HAdTest.instance, adtype, 2 * 1000).show();
	}
	
	public void onAdPresent(String adtype) {
		Toast.makeText(HAdTest.instance, adtype, 2 * 1000).show();
	}

}
