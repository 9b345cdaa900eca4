/*
 * A second test activity with the same nine-button layout and click routing as HAdTest, wired to
 * its own listener classes with the 2 suffix and ExitClickListener2. The native show uses the
 * four-float overload, and the floating window gets different placement arguments. onCreate sets
 * the static instance and registers the interstitial, native, floating-window and video listeners
 * with Tool. Pause, resume and destroy go to Tool and LifecycleHelper in the same order as in
 * HAdTest.
 */
package cn.obvelia.app;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import cn.norrirex.api.game.lifecycle.LifecycleHelper;
import cn.norrirex.api.game.main.Listener;
import cn.norrirex.api.game.main.Tool;
import cn.norrirex.api.game.util.LogUtil;

public class HAdTest2 extends Activity implements View.OnClickListener {
	static Object lock = null;

	RelativeLayout overlayLayout = null;
	static Class clazz = null;

	/**
	 * Set in onCreate before the ad init calls; it is separate from HAdTest.instance.
	 */
	static HAdTest2 instance;

	/**
	 * One listener per ad type, bound to this activity. The banner listener is passed to Tool only
	 * when button 101 is clicked.
	 */
	Listener bannerListener = new BannerAdListener2(this);
	Listener intervalListener = new IntervalAdListener2(this);
	Listener nativeListener = new NativeAdListener2(this);
	Listener floatWinListener = new FloatWinAdListener2(this);

	public void showExitDialog() {
		new AlertDialog.Builder(this).setTitle("退出").setMessage("确定退出游戏吗？")
				.setPositiveButton("确定", new ExitClickListener2(this))
				.setNegativeButton("返回", null).show();
	}

	/**
	 * Back opens the exit dialog; its confirm action is handled by ExitClickListener2.
	 */
	public void onBackPressed() {
		showExitDialog();
	}

	public void onClick(View v)
	{
		// Ids come from onCreate, starting at 101 and increasing in button order. The case labels
		// are not in numeric order, so 108 appears before 107.
		int id = v.getId();
		Log.i("tagsms", "click id:" + id);
		switch(id){
        	case 101:	//loadbanner
        		Tool.adBannerAdd(this,0, bannerListener);
             	break;
        	case 102:		//删除banner
        		Tool.adBannerRemove(this);
                break;
            case 103:	//显示banner
            	Tool.adBannerSetVisible(true);
                break;
            case 104:	//隐藏banner
            	Tool.adBannerSetVisible(false);
                break;
            case 105:	//插屏
			Tool.adIntervalShow(this,0);
                break;
            case 106:	//原生
			// Only the four placement floats are passed here, unlike the six-argument call in
			// HAdTest.
			Tool.adNativeShow(this, 0.2F, 0.3F, 0.6F, 0.3F);
                break;
			case 108:	//悬浮
				// The arguments are as in HAdTest except for 0.0 in place of 1.2 as the first
				// float, and 1 in place of -1 as the tenth value.
				Tool.adFloatWinAdd(this, floatWinListener, 0.0F, 0.5F, 50, 50, 10, 10, true, true, 5, 1,2,10);
				break;
		case 107:	//移除原生
			Tool.adNativeRemove(this);
			break;
			case 109:	//视频
				// The show is attempted only when Tool reports a loaded reward video; otherwise a
				// long toast is shown.
				if(!Tool.isLoadReward()) {
					Toast.makeText(this, "视频未缓存成功", Toast.LENGTH_LONG).show();
				}else{
					Tool.adRewardVideoShow(this);
				}
				break;
		}

	}

	public void onCreate(Bundle savedInstanceState)
    {
		super.onCreate(savedInstanceState);				
		
		LinearLayout buttonLinearLayout = new LinearLayout(this);

		buttonLinearLayout.setOrientation(LinearLayout.VERTICAL);
		// The first button gets id 101, and each later button one more, up to 109 for video.
		int id	=	101;
		Button button01 = new Button(this);
		button01.setText("banner加载");
		button01.setId(id);
		// Full-width buttons that wrap their text height, stacked in the vertical layout.
		button01.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT));
		button01.setOnClickListener(this);
		buttonLinearLayout.addView(button01);

		id	=	id+1;
		Button button02 = new Button(this);
		button02.setText("banner移出");
		button02.setId(id);
		button02.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT));
		button02.setOnClickListener(this);
		buttonLinearLayout.addView(button02);

		id	=	id+1;
		Button button03 = new Button(this);
		button03.setText("banner显示");
		button03.setId(id);
		button03.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT));
		button03.setOnClickListener(this);
		buttonLinearLayout.addView(button03);

		id	=	id+1;
		Button button04 = new Button(this);
		button04.setText("banner隐藏");
		button04.setId(id);
		button04.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT));
		button04.setOnClickListener(this);
		buttonLinearLayout.addView(button04);

		id	=	id+1;
		Button button05 = new Button(this);
		button05.setText("插屏展示");
		button05.setId(id);
		button05.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT));
		button05.setOnClickListener(this);
		buttonLinearLayout.addView(button05);

		id	=	id+1;
		Button button06 = new Button(this);
		button06.setText("原生展示");
		button06.setId(id);
		button06.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT));
		button06.setOnClickListener(this);
		buttonLinearLayout.addView(button06);

		id	=	id+1;
		Button button07 = new Button(this);
		button07.setText("原生移出");
		button07.setId(id);
		button07.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT));
		button07.setOnClickListener(this);
		buttonLinearLayout.addView(button07);

		id	=	id+1;
		Button button08 = new Button(this);
		button08.setText("悬浮窗");
		button08.setId(id);
		button08.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT));
		button08.setOnClickListener(this);
		buttonLinearLayout.addView(button08);
		id	=	id+1;
		Button button09 = new Button(this);
		button09.setText("视频展示");
		button09.setId(id);
		button09.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT));
		button09.setOnClickListener(this);
		buttonLinearLayout.addView(button09);
		// The content view is set before the ad init calls and before instance is published.
		setContentView(buttonLinearLayout);
		Log.i("tagsms", "HAdTest2 onCreate");
		// Must precede the init calls, because callbacks from them may toast through this field.
		instance = this;
		Tool.adIntervalInit(this, intervalListener);
		Tool.adNativeInit(this, nativeListener);
		Tool.adFloatWinInit(this, floatWinListener);
		// The video listener is built inline and not kept in a field.
		Tool.adVideoInit(this, new VideoAdListener2(this));
		// The startup toast uses instance, assigned just above.
		Toast.makeText(instance,"splash failed",1200).show();
	}

    protected void onDestroy() {
    	super.onDestroy();
		// Tool is cleaned up after the superclass destroy.
		Tool.onDestroy();
    }
  
    public void onPause() {
		LogUtil.debug("onPause");
    	super.onPause();
		// Tool, then LifecycleHelper, after the superclass pause.
		Tool.onPause();
		LifecycleHelper.onPause(this);
    }
    
    public void onResume() {
		LogUtil.debug("onResume");
    	super.onResume();
		Tool.onResume();
		// The resume order mirrors onPause.
		LifecycleHelper.onResume(this);
    }
}
