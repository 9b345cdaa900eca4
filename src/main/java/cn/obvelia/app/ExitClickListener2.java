/*
 * Button handler for HAdTest2's exit dialog; neither argument is read, so any button using it
 * finishes that screen.
 */
package cn.obvelia.app;

import android.content.DialogInterface;

/**
 * The exit dialog's "确定": finishes the screen, whose onDestroy tears Tool down.
 */
class ExitClickListener2 implements DialogInterface.OnClickListener {
	final HAdTest2 activity;

	ExitClickListener2(HAdTest2 activity) {
		this.activity = activity;
	}

	public void onClick(DialogInterface dialog, int which) {
		activity.finish();
	}
}
