/*
 * Stand-in for the old Facebook Android SDK's Util, written for this project from its callers
 * (not Facebook's code): reads a Facebook answer as JSON.
 */
package com.facebook.android;

import org.json.JSONException;
import org.json.JSONObject;

public final class Util {

    /** The answer as a JSON object; an error object, REST error or "false" throws FacebookError. */
    public static JSONObject parseJson(String response) throws JSONException, FacebookError {
        if (response.equals("false")) {
            throw new FacebookError("request failed");
        }
        JSONObject json = new JSONObject(response.equals("true") ? "{\"value\":true}" : response);
        // Unlike the SDK, the error's type and code are not kept on the FacebookError thrown.
        if (json.has("error")) {
            throw new FacebookError(json.getJSONObject("error").optString("message"));
        }
        if (json.has("error_code")) {
            throw new FacebookError(json.optString("error_msg"));
        }
        return json;
    }
}
