/*
 * Stand-in for the old Facebook Android SDK's Facebook class, written for this project from its
 * callers (not Facebook's code). It keeps the access token, signs in by asking a token endpoint
 * (no sign-in UI), and makes graph and REST calls over plain HTTP. Its base addresses come from
 * the system properties facebook.oauth.url, facebook.graph.url and facebook.rest.url; Facebook's
 * own hosts are the defaults.
 */
package com.facebook.android;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

import org.json.JSONException;
import org.json.JSONObject;

public class Facebook {

    private static final String BOUNDARY = "facebook-stand-in-boundary";

    private final String appId;
    private String accessToken;
    private long accessExpires;

    public Facebook(String appId) {
        this.appId = appId;
    }

    /** Asks the token endpoint for a token with these permissions; tells the listener the outcome. */
    public void authorize(Activity activity, String[] permissions, int activityCode,
            DialogListener listener) {
        Bundle params = new Bundle();
        params.putString("client_id", appId);
        params.putString("scope", TextUtils.join(",", permissions));
        // Unlike the SDK, which returns at once and finishes sign-in in a dialog or activity, this
        // blocks the calling thread on the network until the listener has been told.
        try {
            JSONObject json = Util.parseJson(openUrl(System.getProperty("facebook.oauth.url",
                    "https://graph.facebook.com/oauth/access_token"), "GET", params));
            setAccessToken(json.getString("access_token"));
            long expiresIn = json.optLong("expires_in");
            setAccessExpires(expiresIn == 0 ? 0 : System.currentTimeMillis() + expiresIn * 1000);
        } catch (IOException | JSONException e) {
            listener.onError(new DialogError(e.toString()));
            return;
        } catch (FacebookError e) {
            listener.onFacebookError(e);
            return;
        }
        Bundle values = new Bundle();
        values.putString("access_token", accessToken);
        listener.onComplete(values);
    }

    /** Sign-in ends inside authorize here: no activity result carries it. */
    public void authorizeCallback(int requestCode, int resultCode, Intent data) {
    }

    public String request(String graphPath) throws IOException {
        return request(graphPath, new Bundle(), "GET");
    }

    /** A graph call when graphPath is given, else a REST call named by the "method" parameter. */
    public String request(String graphPath, Bundle params, String httpMethod) throws IOException {
        params.putString("format", "json");
        if (isSessionValid()) {
            params.putString("access_token", accessToken);
        }
        String url = graphPath != null
                ? System.getProperty("facebook.graph.url", "https://graph.facebook.com/") + graphPath
                : System.getProperty("facebook.rest.url", "https://api.facebook.com/restserver.php");
        return openUrl(url, httpMethod, params);
    }

    /** Expires the session on the server, then forgets the token. */
    public String logout(Context context) throws IOException {
        // The context is ignored here; the SDK's logout also uses it to clear the web view's
        // cookies.
        Bundle params = new Bundle();
        params.putString("method", "auth.expireSession");
        String response = request(null, params, "GET");
        setAccessToken(null);
        setAccessExpires(0);
        return response;
    }

    public boolean isSessionValid() {
        return accessToken != null
                && (accessExpires == 0 || System.currentTimeMillis() < accessExpires);
    }

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String token) {
        accessToken = token;
    }

    public long getAccessExpires() {
        return accessExpires;
    }

    public void setAccessExpires(long time) {
        accessExpires = time;
    }

    /** GET sends the parameters in the query; POST sends them as multipart, byte arrays as files. */
    private static String openUrl(String url, String method, Bundle params) throws IOException {
        if (method.equals("GET")) {
            StringBuilder query = new StringBuilder();
            for (String key : params.keySet()) {
                query.append(query.length() == 0 ? "?" : "&").append(URLEncoder.encode(key, "UTF-8"))
                        .append('=').append(URLEncoder.encode(String.valueOf(params.get(key)), "UTF-8"));
            }
            url += query;
        }
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        if (method.equals("POST")) {
            conn.setDoOutput(true);
            conn.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + BOUNDARY);
            OutputStream out = conn.getOutputStream();
            for (String key : params.keySet()) {
                Object value = params.get(key);
                boolean file = value instanceof byte[];
                out.write(("--" + BOUNDARY + "\r\nContent-Disposition: form-data; name=\"" + key + "\""
                        + (file ? "; filename=\"" + key + "\"" : "") + "\r\n\r\n").getBytes("UTF-8"));
                out.write(file ? (byte[]) value : String.valueOf(value).getBytes("UTF-8"));
                out.write("\r\n".getBytes("UTF-8"));
            }
            out.write(("--" + BOUNDARY + "--\r\n").getBytes("UTF-8"));
            out.close();
        }
        InputStream in = conn.getResponseCode() >= 400 ? conn.getErrorStream() : conn.getInputStream();
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0;) {
            body.write(buffer, 0, n);
        }
        in.close();
        return body.toString("UTF-8");
    }

    public static interface DialogListener {

        public void onComplete(Bundle values);

        public void onFacebookError(FacebookError e);

        public void onError(DialogError e);

        public void onCancel();
    }
}
