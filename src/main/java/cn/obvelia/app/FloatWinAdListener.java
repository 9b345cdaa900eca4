/*
 * A test listener that toasts the text of each floating-window ad event.
 */
package cn.obvelia.app;

import android.widget.Toast;

import cn.norrirex.api.game.main.Listener;

class FloatWinAdListener implements Listener {
	/**
	 * This field is held from construction, while the toasts below take their context from
	 * HAdTest.instance, which HAdTest.onCreate assigns.
	 */
	final HAdTest activity;

	FloatWinAdListener(HAdTest activity) {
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
