/*
 * Ignores both the dialog and the pressed button, so whatever button it is set on closes the
 * stored screen.
 */
package cn.obvelia.app;

import android.content.DialogInterface;

/**
 * The exit dialog's "确定": finishes the screen, whose onDestroy tears Tool down.
 */
class ExitClickListener implements DialogInterface.OnClickListener {
	final HAdTest activity;

	ExitClickListener(HAdTest activity) {
		this.activity = activity;
	}

	public void onClick(DialogInterface dialog, int which) {
		activity.finish();
	}
}
