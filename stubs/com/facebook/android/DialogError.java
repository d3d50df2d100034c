/*
 * Stand-in for the old Facebook Android SDK's DialogError (not Facebook's code): the sign-in
 * could not reach Facebook.
 */
package com.facebook.android;

public class DialogError extends Throwable {

    /**
     * Only a message is kept here; the SDK's DialogError also takes an error code and the failing
     * URL.
     */
    public DialogError(String message) {
        super(message);
    }
}
