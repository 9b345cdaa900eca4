/*
 * Polls on message 1 until Tool's banner check passes and the stored ad state is nonzero, then
 * adds a banner using the activity, position and listener held in Tool's static fields. If either
 * check fails, it posts message 1 to itself again one second later.
 */
package cn.norrirex.api.game.main;

import android.os.Handler;
import android.os.Message;

import cn.norrirex.api.game.util.AdSwitcher;
import cn.norrirex.api.game.util.LogUtil;
import cn.norrirex.api.game.util.SpUtil;

class BannerAdHandler extends Handler{
	@Override
	public void handleMessage(Message msg){
		switch (msg.what)
		{
			case 1:
				// An unset state key reads as 0, which keeps this loop retrying.
				int adState = SpUtil.getInt(Tool.bannerActivity,SpUtil.KEY_AD_STATE,0);
				if(Tool.checkAdOpen1() != -1&& adState != 0){
					boolean isNext = new AdSwitcher().isNext(Tool.bannerActivity,"banner");
					LogUtil.debug("banner isNext:"+isNext);
					// When the switcher reports the next source, the current banner is removed
					// before the add below.
					if(isNext){Tool.adBannerRemove(Tool.bannerActivity);}
					Tool._adBannerAdd(Tool.bannerActivity, Tool.ban_pos, Tool.bannerListener);
				}else{
					// 未就绪，1秒后重试
					Tool.handler_banner.sendEmptyMessageDelayed(1,1000);
				}
		}
	}
}
