/*
 * A test listener for interstitial events. Clicks, failures and init results toast their text, and
 * init success also prints to standard output. Close and present print a fixed line only, with no
 * toast.
 */
package cn.obvelia.app;

import android.widget.Toast;

import cn.norrirex.api.game.main.Listener;

class IntervalAdListener implements Listener {
	/**
	 * The toasts use HAdTest.instance, not this stored field, so HAdTest.onCreate must have run
	 * first.
	 */
	final HAdTest activity;

	IntervalAdListener(HAdTest activity) {
		this.activity = activity;
	}
	
	public void onAdClick(String adsys) {
		Toast.makeText(HAdTest.instance, adsys, 2 * 1000).show();
	}
	
	public void onAdClosed(String adsys) {
		// The adsys text is ignored here; only a fixed line is printed.
		System.out.println("devtest----------插屏关闭成功---");
	}
	
	public void onAdFailed(String adsys) {
		Toast.makeText(HAdTest.instance, adsys, 2 * 1000).show();
	}
	
	public void onAdInitFailed(String adsys) {
		Toast.makeText(HAdTest.instance, adsys, 2 * 1000).show();
	}
	
	public void onAdInitSucessed(String adsys) {
		Toast.makeText(HAdTest.instance, adsys, 2 * 1000).show();
		System.out.println("devtest----------插屏初始化成功---");
	}
	
	public void onAdPresent(String adsys) {
		System.out.println("devtest----------插屏展示成功---");
	}
}
