/*
 * Wraps AlertDialog.Builder for a confirm-or-cancel dialog whose buttons call View.OnClickListener
 * callbacks.
 */
package com.lanrinex.myview.Dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;

public class DialogUitl {

	/**
	 * A plain dialog with the message, a button with okText that runs ok, and 取消 that runs cancel
	 * when one is given. Either button closes the dialog. Theme 0 is the activity's default.
	 */
	public static void ShowDialog(Activity activity, String message, String okText,
			final View.OnClickListener cancel, final View.OnClickListener ok, int theme) {
		DialogInterface.OnClickListener click = new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// Any button other than positive maps to cancel; only the positive and negative
				// buttons exist here.
				View.OnClickListener listener = which == DialogInterface.BUTTON_POSITIVE ? ok : cancel;
				if (listener != null) {
					listener.onClick(((AlertDialog) dialog).getButton(which));
				}
			}
		};
		// The builder leaves the dialog cancelable, so back closes it without calling either
		// listener.
		new AlertDialog.Builder(activity, theme).setMessage(message).setPositiveButton(okText, click)
				.setNegativeButton("取消", click).show();
	}
}
