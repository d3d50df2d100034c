package com.pelrero.diguo;

import android.os.Bundle;

/**
 * Handed in by the share kit's caller; code 0 is success, 1 failure.
 */
public interface PelreRoCallback {

	/**
	 * values carries the signed-in "account" and, where the service gives one, "name".
	 */
	void onLoginComplete(int code, String shareType, Bundle values);

	void onLogoutComplete(int code, String shareType);

	void onUploadComplete(String src, String shareType, int code);

	void onUploadStatus(String src, String shareType, int code);
}
