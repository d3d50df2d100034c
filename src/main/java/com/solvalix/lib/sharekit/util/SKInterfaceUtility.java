package com.solvalix.lib.sharekit.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;

import com.solvalix.lib.sharekit.R;

public class SKInterfaceUtility {

	/** Gives a share screen the share kit's window background. */
	public static void setUIDrawable(Activity activity) {
		// Replaces the window background of the given Activity.
		activity.getWindow().setBackgroundDrawableResource(R.drawable.dialog_bg);
	}

	/** Shows a plain dialog with an OK button. */
	public static void simpleDialog(Context context, String title, String message) {
		// A null listener makes OK just dismiss. The dialog needs a context that can hold a
		// window, such as an Activity.
		new AlertDialog.Builder(context).setTitle(title).setMessage(message)
				.setPositiveButton(android.R.string.ok, null).show();
	}
}
