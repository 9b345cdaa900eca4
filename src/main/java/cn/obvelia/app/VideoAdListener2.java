package cn.obvelia.app;

import android.widget.Toast;

import cn.norrirex.api.game.main.Listener;

/**
 * Toasts the text of every reward video event through HAdTest2.instance, not the stored activity, so
 * HAdTest2 must have been created first.
 */
class VideoAdListener2 implements Listener {
	final HAdTest2 activity;

	VideoAdListener2(HAdTest2 paramHAdTest) {
		this.activity = paramHAdTest;
	}
	
	public void onAdClick(String adtype) {
		Toast.makeText(HAdTest2.instance, adtype, 2 * 1000).show();
	}
	
	public void onAdClosed(String adtype) {
		Toast.makeText(HAdTest2.instance, adtype, 2 * 1000).show();
	}
	
	public void onAdFailed(String adtype) {
		Toast.makeText(HAdTest2.instance, adtype, 2 * 1000).show();
	}
	
	public void onAdInitFailed(String adtype) {
		Toast.makeText(HAdTest2.instance, adtype, 2 * 1000).show();
	}
	
	public void onAdInitSucessed(String adtype) {
		Toast.makeText(HAdTest2.instance, adtype, 2 * 1000).show();
	}
	
	public void onAdPresent(String adtype) {
		Toast.makeText(HAdTest2.instance, adtype, 2 * 1000).show();
	}

}
