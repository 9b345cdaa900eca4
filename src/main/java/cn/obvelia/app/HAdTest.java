/*
 * A test activity that builds a vertical column of nine buttons, ids 101 to 109, and routes each
 * click to one Tool ad call. The calls cover banner add, remove, show and hide, the interstitial,
 * native show and remove, the floating window and the reward video. onCreate publishes the
 * activity through the static instance field, which the listener classes use as their toast
 * context. It then registers the interstitial, native, floating-window and video listeners with
 * Tool. Pause, resume and destroy are passed on to Tool, and pause and resume also to
 * LifecycleHelper, so the ad layer follows the activity's state.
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

public class HAdTest extends Activity implements View.OnClickListener {
	static Object lock = null;

	RelativeLayout overlayLayout = null;
	static Class clazz = null;

	/**
	 * Assigned in onCreate before the ad init calls; every listener in this package toasts through
	 * it.
	 */
	static HAdTest instance;

	/**
	 * One listener per ad type, built with this activity when the field is set up. The banner
	 * listener only reaches Tool on a 101 click.
	 */
	Listener bannerListener = new BannerAdListener(this);
	Listener intervalListener = new IntervalAdListener(this);
	Listener nativeListener = new NativeAdListener(this);
	Listener floatWinListener = new FloatWinAdListener(this);

	public void showExitDialog() {
		new AlertDialog.Builder(this).setTitle("退出").setMessage("确定退出游戏吗？")
				.setPositiveButton("确定", new ExitClickListener(this))
				.setNegativeButton("返回", null).show();
	}

	/**
	 * Back does not finish the activity directly; the exit is left to the dialog's confirm button
	 * and ExitClickListener.
	 */
	public void onBackPressed() {
		showExitDialog();
	}

	public void onClick(View v)
	{
		// These ids match those assigned in onCreate, 101 upward in button order, so adding or
		// reordering buttons there changes which case each button hits.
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
			// Four float placement values, then a close flag and a delay of 15. This is the longer
			// overload; HAdTest2 calls the four-float form.
			Tool.adNativeShow(this,0.2f,0.3f,0.6f,0.3f,true,15);
                break;
            case 107:	//移除原生
            	Tool.adNativeRemove(this);
                break;
			case 108:	//悬浮
				// This fixed argument list differs from HAdTest2 only in the first float (1.2
				// here, 0.0 there) and the tenth argument (-1 here, 1 there).
				Tool.adFloatWinAdd(this, floatWinListener, 1.2f, 0.5f,50,50,10,10,true, true, 5, -1,2,10);
				break;
			case 109:	//视频
				// The show is attempted only after Tool reports a loaded reward video; otherwise a
				// long toast tells the user.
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
		// Ids start at 101 and grow by one per button, giving 101 for banner load through 109 for
		// video, in the order the buttons are added.
		int id	=	101;
		Button button01 = new Button(this);
		button01.setText("banner加载");
		button01.setId(id);
		// Each button fills the column's width and wraps its text height; the same parameters
		// repeat for every button below.
		button01.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT));
		button01.setOnClickListener(this);
		buttonLinearLayout.addView(button01);

		id	=	id+1;
		Button button02 = new Button(this);
		button02.setText("banner 移除");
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
        // The layout is set before the ad init calls, so Tool receives an activity that already
        // has its content view.
        setContentView(buttonLinearLayout);
		Log.i("tagsms", "HAdTest onCreate");
		// This assignment comes before the init calls, since any callback they trigger toasts
		// through instance.
		instance = this;
		Tool.adIntervalInit(this, intervalListener);
		Tool.adNativeInit(this, nativeListener);
		Tool.adFloatWinInit(this, floatWinListener);
		// The video listener is created inline rather than held in a field like the other three.
		Tool.adVideoInit(this, new VideoAdListener(this));
		// The startup toast uses instance, which was set just above.
		Toast.makeText(instance,"splash success",1200).show();
	}

    protected void onDestroy() {
    	super.onDestroy();
		// Tool is torn down after the framework's own destroy has run.
		Tool.onDestroy();
    }
  
    public void onPause() {
		LogUtil.debug("onPause");
    	super.onPause();
		// Tool and then LifecycleHelper are notified after the superclass call, in the same order
		// as in onResume.
		Tool.onPause();
		LifecycleHelper.onPause(this);
    }
    
    public void onResume() {
		LogUtil.debug("onResume");
    	super.onResume();
		Tool.onResume();
		// Resume mirrors onPause: first the superclass, then Tool, then LifecycleHelper.
		LifecycleHelper.onResume(this);
    }
}
