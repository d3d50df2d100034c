/*
 * Stand-in for the old Facebook Android SDK's AsyncFacebookRunner, written for this project from
 * its callers (not Facebook's code): runs a Facebook call on its own thread and hands the answer,
 * or the error, to a RequestListener on that thread.
 */
package com.facebook.android;

import android.content.Context;
import android.os.Bundle;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.MalformedURLException;

public class AsyncFacebookRunner {

    private final Facebook facebook;

    public AsyncFacebookRunner(Facebook facebook) {
        this.facebook = facebook;
    }

    public void logout(final Context context, RequestListener listener) {
        run(() -> facebook.logout(context), listener, null);
    }

    public void request(Bundle parameters, RequestListener listener) {
        request(null, parameters, "GET", listener, null);
    }

    public void request(String graphPath, Bundle parameters, String httpMethod,
            RequestListener listener, Object state) {
        run(() -> facebook.request(graphPath, parameters, httpMethod), listener, state);
    }

    private interface Call {
        String call() throws IOException;
    }

    private static void run(Call call, RequestListener listener, Object state) {
        new Thread(() -> {
            try {
                listener.onComplete(call.call(), state);
            } catch (FileNotFoundException e) {
                listener.onFileNotFoundException(e, state);
            } catch (MalformedURLException e) {
                listener.onMalformedURLException(e, state);
            } catch (IOException e) {
                listener.onIOException(e, state);
            }
        }).start();
    }

    public static interface RequestListener {

        public void onComplete(String response, Object state);

        public void onIOException(IOException e, Object state);

        public void onFileNotFoundException(FileNotFoundException e, Object state);

        public void onMalformedURLException(MalformedURLException e, Object state);

        public void onFacebookError(FacebookError e, Object state);
    }
}
