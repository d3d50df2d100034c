package com.tinypiece.android.common.app;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

public class FAppUtil {

	/**
	 * Returns the string the application's manifest gives under this meta-data key, null when
	 * there is none.
	 */
	public static String getMetaData(Context context, String key) {
		try {
			ApplicationInfo info = context.getPackageManager().getApplicationInfo(
					context.getPackageName(), PackageManager.GET_META_DATA);
			// metaData is null when the manifest declares none; a missing key or a non-string
			// value also gives null.
			return info.metaData == null ? null : info.metaData.getString(key);
		} catch (PackageManager.NameNotFoundException e) {
			// The app's own package is always installed, but the checked exception must still be
			// caught.
			return null;
		}
	}
}
