/*
 * Forwards native ad events, keyed by msg.what 1 to 7, to Tool.nativeListener, with msg.obj as the
 * text. A present event also records the show with AdSwitcher and may rotate to the next source. A
 * no-ad event switches source and retries the show while a stored counter is above zero,
 * decrementing it each time. The retry reuses the position, size, close flag and delay that Tool
 * keeps in its native fields.
 */
package cn.norrirex.api.game.main;

import android.os.Handler;
import android.os.Message;

import cn.norrirex.api.game.util.AdSwitcher;
import cn.norrirex.api.game.util.LogUtil;
import cn.norrirex.api.game.util.SpUtil;

class NativeAdHandler extends Handler {

	@Override
	public void handleMessage(Message msg) {	
		// The literal "null" replaces a missing msg.obj, so listeners always get a non-null
		// string.
		String text = "null";
		if(null!=msg.obj){
			text = (String)msg.obj;
		}
		switch (msg.what) {
		case 1:	// 初始化成功
			if (Tool.nativeListener != null) {
				Tool.nativeListener.onAdInitSucessed(text);
			}
			break;
		case 2:	// 初始化失败
			if (Tool.nativeListener != null) {
				Tool.nativeListener.onAdInitFailed(text);
			}
			break;
		case 3:	// 展示
			// Rotation needs the activity for stored state; without one, the listener is still
			// notified below.
			if(Tool.nativeActivity != null) {
				LogUtil.debug("native V_onAdPresent msg="+text);
				new AdSwitcher().onAdShown(Tool.nativeActivity,"native");
				boolean isNext=new AdSwitcher().isNext(Tool.nativeActivity,"native");
				if(isNext){new AdSwitcher().switchNext(Tool.nativeActivity,"native");}
			}
			
			if (Tool.nativeListener != null) {
				Tool.nativeListener.onAdPresent(text);
			}
			break;
		case 4:	// 无广告，切换后重新展示
			if(Tool.nativeActivity != null){
				int count = SpUtil.getInt(Tool.nativeActivity, SpUtil.KEY_NATIVE_COUNT, 0);
				// Budget check: with count 1, one switch-and-retry happens, it logs 0, and 0 is
				// stored. Any later no-ad event is then ignored without telling the listener.
				if(count > 0) {
					LogUtil.debug("native V_onAdNoAd msg=" + text+" native_count = "+(count - 1));
					new AdSwitcher().switchNext(Tool.nativeActivity,"native");
					// The show is retried with Tool's saved geometry and options, not with values
					// carried in the message.
					Tool.adNativeShow2(Tool.nativeActivity, Tool.nativeX, Tool.nativeY, Tool.nativeW, Tool.nativeH, Tool.nativeIsClose, Tool.nativeDelayTime);
					// 原生次数-1
					SpUtil.putInt(Tool.nativeActivity, SpUtil.KEY_NATIVE_COUNT , (count - 1) );
				}
			}
			break;
		case 5:	// 失败
			if (Tool.nativeListener != null) {
				Tool.nativeListener.onAdFailed(text);
			}
			break;
		case 6:	// 点击
			if (Tool.nativeListener != null) {
				Tool.nativeListener.onAdClick(text);
			}
			break;
		case 7:	// 关闭
			if (Tool.nativeListener != null) {
				Tool.nativeListener.onAdClosed(text);
			}
			break;
		}
	}
}
