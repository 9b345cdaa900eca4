/*
 * Reports interstitial results for HAdTest2. Tool delivers them from its interval event handler,
 * and after each close Tool queues a fresh load, so onAdInitSucessed runs again once the new ad
 * arrives.
 */
package cn.obvelia.app;

import android.widget.Toast;

import cn.norrirex.api.game.main.Listener;

/**
 * Click, failure and init results toast through HAdTest2.instance; close and present only print to
 * standard output.
 */
class IntervalAdListener2 implements Listener {
	final HAdTest2 activity;

	IntervalAdListener2(HAdTest2 activity) {
		this.activity = activity;
	}
	
	public void onAdClick(String adsys) {
		Toast.makeText(HAdTest2.instance, adsys, 2 * 1000).show();
	}
	
	public void onAdClosed(String adsys) {
		// Prints a fixed line and ignores the text, so a close leaves no toast.
		System.out.println("devtest----------插屏关闭成功---");
	}
	
	public void onAdFailed(String adsys) {
		Toast.makeText(HAdTest2.instance, adsys, 2 * 1000).show();
	}
	
	public void onAdInitFailed(String adsys) {
		Toast.makeText(HAdTest2.instance, adsys, 2 * 1000).show();
	}
	
	public void onAdInitSucessed(String adsys) {
		Toast.makeText(HAdTest2.instance, adsys, 2 * 1000).show();
		// A load shows up in both places, as a toast and on standard output.
		System.out.println("devtest----------插屏初始化成功---");
	}
	
	public void onAdPresent(String adsys) {
		// Showing the ad leaves no toast, so only loads, clicks and failures can be counted from
		// toasts.
		System.out.println("devtest----------插屏展示成功---");
	}
}
