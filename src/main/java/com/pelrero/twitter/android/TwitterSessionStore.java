/*
 * Persists the Twitter OAuth result in a private SharedPreferences file. save stores the verifier,
 * access token and secret in one commit, and restore puts the token and secret back on a Twitter
 * object and returns the verifier. The rest set or read single keys with synchronous commits.
 */
package com.pelrero.twitter.android;

import android.content.Context;
import android.content.SharedPreferences;

import twitter4j.Twitter;
import twitter4j.auth.AccessToken;

/**
 * Keeps the Twitter session (verifier and access token), the send flag and the signed-in user.
 */
public class TwitterSessionStore {

	private static final String KEY = "twitter-session";
	private static final String VERIFIER = "oauth_verifier";
	private static final String TOKEN = "access_token";
	private static final String SECRET = "access_token_secret";
	private static final String SEND = "send";

	public static boolean save(String verifier, String token, String secret, Context context) {
		return prefs(context).edit().putString(VERIFIER, verifier).putString(TOKEN, token)
				.putString(SECRET, secret).commit();
	}

	/** Puts the saved access token on the Twitter object; returns the saved verifier, null when none. */
	public static String restore(Twitter twitter, Context context) {
		SharedPreferences p = prefs(context);
		String token = p.getString(TOKEN, null);
		// With no saved token the Twitter object is left untouched, so it keeps whatever token it
		// already had.
		if (token != null) {
			twitter.setOAuthAccessToken(new AccessToken(token, p.getString(SECRET, null)));
		}
		// Read even when no token was saved; null when no verifier was stored or after clear().
		return p.getString(VERIFIER, null);
	}

	public static void clear(Context context) {
		// Drops verifier, token, secret, send flag, uid and name together.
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
