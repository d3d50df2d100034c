/*
 * Broadcasts sign-in and sign-out events to listeners held in two process-wide static lists; each
 * on... method walks its list on the calling thread in registration order.
 */
package com.pelrero.facebook.android;

import java.util.LinkedList;

/**
 * Tells the registered listeners when a Facebook sign-in or sign-out happens.
 */
public class SessionEvents {

	/**
	 * Static, so listeners outlive any one screen and stay reachable until removeAllAuthListener
	 * clears them.
	 */
	private static LinkedList<AuthListener> mAuthListeners = new LinkedList<AuthListener>();
	private static LinkedList<LogoutListener> mLogoutListeners = new LinkedList<LogoutListener>();

	public static void addAuthListener(AuthListener listener) {
		mAuthListeners.add(listener);
	}

	public static void removeAllAuthListener() {
		mAuthListeners.clear();
	}

	public static void removeAllLogoutListener() {
		mLogoutListeners.clear();
	}

	public static void onLoginSuccess() {
		for (AuthListener listener : mAuthListeners) {
			listener.onAuthSucceed();
		}
	}

	public static void onLoginError(String error) {
		for (AuthListener listener : mAuthListeners) {
			listener.onAuthFail(error);
		}
	}

	/**
	 * With no listeners registered these dispatchers do nothing.
	 */
	public static void onLogoutBegin() {
		for (LogoutListener listener : mLogoutListeners) {
			listener.onLogoutBegin();
		}
	}

	public static void onLogoutFinish() {
		for (LogoutListener listener : mLogoutListeners) {
			listener.onLogoutFinish();
		}
	}

	public static interface AuthListener {

		public void onAuthSucceed();

		public void onAuthFail(String error);
	}

	public static interface LogoutListener {

		public void onLogoutBegin();

		public void onLogoutFinish();
	}
}
