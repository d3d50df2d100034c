/*
 * Declares what each social service must offer a game: signing in and out, reporting whether it is
 * set up, posting a status or photo, and listing friends, with results passed to the
 * PelreRoCallback given at construction.
 */
package com.pelrero.diguo;

import android.content.Context;
import android.content.Intent;

import java.util.List;

/**
 * The base of every share: sign-in, sign-out and posting to one service.
 */
public abstract class AbstractPelreRoImpl {

	protected PelreRoCallback callback;

	public AbstractPelreRoImpl(Context context, PelreRoCallback callback) {
		this.callback = callback;
	}

	public abstract boolean login(Context context);

	public abstract boolean logout(Context context);

	public abstract boolean didConfiguration();

	public abstract boolean didSendConfiguration();

	public abstract void setSendConfiguration(boolean isSend);

	/**
	 * Takes the arguments of an Activity's onActivityResult after the service's sign-in screen
	 * closes.
	 */
	public abstract boolean authorizeCallback(int requestCode, int resultCode, Intent data);

	public abstract String getShareType();

	public abstract boolean verifytheNetWork();

	public abstract List<String> findFriends() throws Exception;

	public abstract void getUserId() throws Exception;

	public abstract boolean sendPhoto(String photoUrl, String pContentString);

	public abstract boolean uploadStatus(Context context, String statusMsg);
}
