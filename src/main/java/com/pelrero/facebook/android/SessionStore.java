/*
 * Persists the Facebook session and related sign-in details in a private SharedPreferences file.
 * save copies the access token and expiry out of a Facebook object, and restore copies them back
 * and asks the session whether it is valid. The remaining methods read or write single keys, and
 * every write commits synchronously.
 */
package com.pelrero.facebook.android;

import android.content.Context;
import android.content.SharedPreferences;

import com.facebook.android.Facebook;

/**
 * Keeps the Facebook session (token and expiry), the send flag and the signed-in user.
 */
public class SessionStore {

	/**
	 * A file name of its own, so clear() here leaves the Tumblr and Twitter stores untouched.
	 */
	private static final String KEY = "facebook-session";
	private static final String TOKEN = "access_token";
	private static final String EXPIRES = "expires_in";
	private static final String SEND = "send";
	private static final String UID = "uid";
	private static final String UNAME = "uname";

	public static boolean save(Facebook session, Context context) {
		return prefs(context).edit().putString(TOKEN, session.getAccessToken())
				.putLong(EXPIRES, session.getAccessExpires()).commit();
	}

	/** Puts the saved token on the session; true when it is still valid. */
	public static boolean restore(Facebook session, Context context) {
		SharedPreferences p = prefs(context);
		session.setAccessToken(p.getString(TOKEN, null));
		// With nothing saved, the session gets a null token and an expiry of 0, and isSessionValid
		// decides the result.
		session.setAccessExpires(p.getLong(EXPIRES, 0));
		return session.isSessionValid();
	}

	public static void clear(Context context) {
		// Removes token, expiry, send flag, uid and name together.
		prefs(context).edit().clear().commit();
	}

	public static boolean getSend(Context context) {
		return prefs(context).getBoolean(SEND, false);
	}

	public static void setSend(Context context, boolean send) {
		prefs(context).edit().putBoolean(SEND, send).commit();
	}

	public static void saveUid(String uid, Context context) {
		prefs(context).edit().putString(UID, uid).commit();
	}

	public static String getUid(Context context) {
		return prefs(context).getString(UID, null);
	}

	public static void saveUName(String name, Context context) {
		prefs(context).edit().putString(UNAME, name).commit();
	}

	public static String getUName(Context context) {
		return prefs(context).getString(UNAME, null);
	}

	private static SharedPreferences prefs(Context context) {
		return context.getSharedPreferences(KEY, Context.MODE_PRIVATE);
	}
}
