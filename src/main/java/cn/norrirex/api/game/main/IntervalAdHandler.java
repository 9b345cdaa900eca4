/*
 * Polls on message 1 until Tool.checkAdOpen2 passes and the stored ad state is nonzero, then
 * initialises the interstitial with Tool's static activity and listener. Otherwise it reposts
 * message 1 one second later.
 */
package cn.norrirex.api.game.main;

import android.os.Handler;
import android.os.Message;

import cn.norrirex.api.game.util.SpUtil;

class IntervalAdHandler  extends Handler {
	
	@Override
	public void handleMessage(Message msg){
		switch (msg.what)
		{
			case 1:
				int adState = SpUtil.getInt(Tool.intervalActivity,SpUtil.KEY_AD_STATE,0);
				if(Tool.checkAdOpen2() != -1 && adState != 0){
					Tool._adIntervalInit(Tool.intervalActivity, Tool.intervalListener);
				}else{
					// 未就绪，1秒后重试
					Tool.handler_chaping.sendEmptyMessageDelayed(1,1000);

				}
		}
	}
	
}
