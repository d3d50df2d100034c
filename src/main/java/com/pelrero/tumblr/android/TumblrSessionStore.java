/*
 * Persists the Tumblr sign-in in a private SharedPreferences file of its own. save writes the
 * email and password in one commit, and restore hands them back joined by a comma. The other
 * methods set or read single keys, each committed synchronously.
 */
package com.pelrero.tumblr.android;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Keeps the Tumblr sign-in (email and password), the send flag and the signed-in user.
 */
public class TumblrSessionStore {

	private static final String KEY = "tumblr-session";
	private static final String EMAIL = "email";
	private static final String PASSWORD = "password";
	private static final String SEND = "send";

	public static boolean save(String email, String password, Context context) {
		return prefs(context).edit().putString(EMAIL, email).putString(PASSWORD, password).commit();
	}

	/** Returns "email,password"; "null,null" when nothing is saved. */
	public static String restore(Context context) {
		SharedPreferences p = prefs(context);
		return p.getString(EMAIL, null) + "," + p.getString(PASSWORD, null);
	}

	public static void clear(Context context) {
		// Wipes the credentials, the send flag and the saved uid and name at once.
		prefs(context).edit().clear().commit();
	}

	public static boolean getSend(Context context) {
		return prefs(context).getBoolean(SEND, false);
	}

	public static void setSend(Context context, boolean send) {
		prefs(context).edit().putBoolean(SEND, send).commit();
	}

	public static void saveUid(String uid, Context context) {
		prefs(context).edit().putString("uid", uid).commit();
	}

	public static void saveUName(String name, Context context) {
		prefs(context).edit().putString("uname", name).commit();
	}

	private static SharedPreferences prefs(Context context) {
		return context.getSharedPreferences(KEY, Context.MODE_PRIVATE);
	}
}
