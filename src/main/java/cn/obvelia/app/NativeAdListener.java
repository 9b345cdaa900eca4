/*
 * A test listener that toasts the text of each native ad event.
 */
package cn.obvelia.app;

import android.widget.Toast;

import cn.norrirex.api.game.main.Listener;

class NativeAdListener implements Listener {
	/**
	 * Held from construction; the toasts take their context from HAdTest.instance, which
	 * HAdTest.onCreate sets before registering this listener with Tool.
	 */
	final HAdTest activity;
	NativeAdListener(HAdTest activity) {
		this.activity = activity;
	}
	
	public void onAdClick(String adsys) {
		Toast.makeText(HAdTest.instance, adsys, 2 * 1000).show();
	}
	
	public void onAdClosed(String adsys) {
		Toast.makeText(HAdTest.instance, adsys, 2 * 1000).show();
	}
	
	public void onAdFailed(String adsys) {
		Toast.makeText(HAdTest.instance, adsys, 2 * 1000).show();
	}
	
	public void onAdInitFailed(String adsys) {
		Toast.makeText(HAdTest.instance, adsys, 2 * 1000).show();
	}
	
	public void onAdInitSucessed(String adsys) {
		Toast.makeText(HAdTest.instance, adsys, 2 * 1000).show();
	}
	
	public void onAdPresent(String adsys) {
		Toast.makeText(HAdTest.instance, adsys, 2 * 1000).show();
	}
}
