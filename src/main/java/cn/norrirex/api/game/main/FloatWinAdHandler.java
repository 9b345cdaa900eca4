/*
 * Forwards floating-window ad events, keyed by msg.what 1 to 7, to Tool.floatWinListener, with
 * msg.obj as the text. A present event also records the show with AdSwitcher and may advance to
 * the next source. A no-ad event switches source and retries the show while a stored counter stays
 * above zero, decrementing it each time. Each listener call is skipped when no listener is set.
 */
package cn.norrirex.api.game.main;

import android.os.Handler;
import android.os.Message;

import cn.norrirex.api.game.util.AdSwitcher;
import cn.norrirex.api.game.util.LogUtil;
import cn.norrirex.api.game.util.SpUtil;

class FloatWinAdHandler extends Handler  {
	@Override
	public void handleMessage(Message msg) {
		// When the message carries no object, the literal string "null" is passed instead, so
		// listeners never receive a Java null.
		String text = "null";
		if(null!=msg.obj){
			text =  (String)msg.obj;
		}
		switch (msg.what) {
		case 1:	// 初始化成功
			if (Tool.floatWinListener != null) {
				Tool.floatWinListener.onAdInitSucessed(text);
			}
			break;
		case 2:	// 初始化失败
			if (Tool.floatWinListener != null) {
				Tool.floatWinListener.onAdInitFailed(text);
			}
			break;
		case 3:	// 展示
			// AdSwitcher needs an activity for its stored state, so with none set only the
			// listener below is told.
			if(Tool.floatWinActivity != null) {
				LogUtil.debug("FloatWin V_onAdPresent msg=" + text);
				new AdSwitcher().onAdShown(Tool.floatWinActivity,"floatwin");
				boolean isNext=new AdSwitcher().isNext(Tool.floatWinActivity,"floatwin");
				if(isNext){new AdSwitcher().switchNext(Tool.floatWinActivity,"floatwin");}
			}
			if (Tool.floatWinListener != null) {
				Tool.floatWinListener.onAdPresent(text);
			}
			break;
		case 4:	// 无广告，切换后重新展示
			if(Tool.floatWinActivity != null)
			{
				int count = SpUtil.getInt(Tool.floatWinActivity, SpUtil.KEY_FLOATWIN_COUNT, 0);
				// The counter works as a retry budget: count 2 allows two switch-and-retry rounds,
				// logging 1 and then 0. At 0 the event is dropped and no listener is called.
				if(count > 0) {
					LogUtil.debug("FloatWin V_onAdNoAd msg=" + text+" floatwin_count = "+ (count - 1));
					new AdSwitcher().switchNext(Tool.floatWinActivity,"floatwin");
					// The show is retried before the decremented count is written, so
					// adFloatWinShow2 runs while the old value is still stored.
					Tool.adFloatWinShow2(Tool.floatWinActivity);
					// 悬浮次数--
					SpUtil.putInt(Tool.floatWinActivity, SpUtil.KEY_FLOATWIN_COUNT ,  (count - 1) );
				}
			}
			break;
		case 5:	// 失败
			if (Tool.floatWinListener != null) {
				Tool.floatWinListener.onAdFailed(text);
			}
			break;
		case 6:	// 点击
			if (Tool.floatWinListener != null) {
				Tool.floatWinListener.onAdClick(text);
			}
			break;
		case 7:	// 关闭
			if (Tool.floatWinListener != null) {
				Tool.floatWinListener.onAdClosed(text);
			}
			break;
		}
	}
}
