/*
 * Gives Facebook request listeners one shared handling of request failures: each error callback
 * writes the exception to the Android log under the tag Facebook and ignores the state object,
 * leaving the remaining RequestListener methods to subclasses.
 */
package com.pelrero.facebook.android;

import android.util.Log;

import com.facebook.android.AsyncFacebookRunner.RequestListener;
import com.facebook.android.FacebookError;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.MalformedURLException;

/**
 * Logs the error callbacks a request listener does not handle itself.
 */
public abstract class BaseRequestListener implements RequestListener {

	public void onFacebookError(FacebookError e, Object state) {
		Log.e("Facebook", e.getMessage(), e);
	}

	public void onFileNotFoundException(FileNotFoundException e, Object state) {
		Log.e("Facebook", e.getMessage(), e);
	}

	public void onIOException(IOException e, Object state) {
		Log.e("Facebook", e.getMessage(), e);
	}

	public void onMalformedURLException(MalformedURLException e, Object state) {
		Log.e("Facebook", e.getMessage(), e);
	}
}
