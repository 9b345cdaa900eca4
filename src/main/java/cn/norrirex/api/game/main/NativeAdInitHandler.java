/*
 * Waits until native ads can be set up. Message 1 checks Tool.checkAdOpenNative and the stored ad
 * state. If both pass, it initialises with Tool.nativeActivity and Tool.nativeListener; if not, it
 * posts message 1 to itself again one second later.
 */
package cn.norrirex.api.game.main;

import android.os.Handler;
import android.os.Message;

import cn.norrirex.api.game.util.SpUtil;

class NativeAdInitHandler extends Handler{
	@Override
	public void handleMessage(Message msg){
        switch (msg.what)
        {
            case 1:
                // The state defaults to 0 when unset, which counts as not ready.
                int adState = SpUtil.getInt(Tool.nativeActivity,SpUtil.KEY_AD_STATE,0);
                if(Tool.checkAdOpenNative() != -1 && adState != 0){
                    Tool._adNativeInit(Tool.nativeActivity, Tool.nativeListener);
                }else{
                    // 未就绪，1秒后重试
                    Tool.handler_native.sendEmptyMessageDelayed(1,1000);
                }
            }
    }
}
