/*
 * Stand-in for the social services the share kit talks to: Twitter (with img.ly's photo upload),
 * Facebook and Tumblr. It is none of their servers: a small HTTP server on loopback, for tests and
 * tries, that keeps in memory the accounts a run registers, the tokens it issued and what was
 * posted to it, and answers from those. settings() names the system properties that send
 * twitter4j (as its HTTP proxy), the Facebook SDK stand-in and the tumblrj stand-in here; the
 * manifest's TUMBLR_WRITE_URL is to be pointed at writeUrl().
 */
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SocialStandIn {

    /** Accounts in one page of Twitter's friends/ids. */
    static final int FRIENDS_PAGE = 2;

    public static class Account {
        public final long id;
        public final String name;
        public final String password;

        Account(long id, String name, String password) {
            this.id = id;
            this.name = name;
            this.password = password;
        }
    }

    public static class Post {
        public final long id;
        public final String service;
        public final String kind;
        public final Account account;
        public final String title;
        public final String text;
        public final byte[] image;
        public final String address;

        Post(long id, String service, String kind, Account account, String title, String text,
                byte[] image, String address) {
            this.id = id;
            this.service = service;
            this.kind = kind;
            this.account = account;
            this.title = title;
            this.text = text;
            this.image = image;
            this.address = address;
        }
    }

    /** A Twitter request token on its way to becoming an access token. */
    private static class Pending {
        String callback;
        String verifier;
        Account account;
    }

    public final List<Account> accounts = new CopyOnWriteArrayList<Account>();
    public final List<Post> posts = new CopyOnWriteArrayList<Post>();
    private final Map<String, Account> accessTokens = new HashMap<String, Account>();
    private final Map<String, Pending> requestTokens = new HashMap<String, Pending>();
    private final HttpServer server;
    private long nextId = 1000;

    private SocialStandIn() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            try {
                handle(exchange);
            } catch (RuntimeException | JSONException e) {
                send(exchange, 500, "text/plain", String.valueOf(e));
            }
        });
        server.start();
    }

    public static SocialStandIn start() throws IOException {
        return new SocialStandIn();
    }

    public String address() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public String writeUrl() {
        return address() + "/api/write";
    }

    public Map<String, String> settings() {
        Map<String, String> settings = new LinkedHashMap<String, String>();
        settings.put("twitter4j.http.useSSL", "false");
        settings.put("twitter4j.http.proxyHost", "127.0.0.1");
        settings.put("twitter4j.http.proxyPort", String.valueOf(server.getAddress().getPort()));
        settings.put("facebook.oauth.url", address() + "/facebook/oauth/access_token");
        settings.put("facebook.graph.url", address() + "/facebook/graph/");
        settings.put("facebook.rest.url", address() + "/facebook/restserver.php");
        settings.put("tumblrj.write.url", writeUrl());
        return settings;
    }

    public synchronized Account register(String name, String password) {
        Account account = new Account(nextId++, name, password);
        accounts.add(account);
        return account;
    }

    /** Takes back every token issued so far. */
    public synchronized void revokeTokens() {
        accessTokens.clear();
        requestTokens.clear();
    }

    public synchronized void reset() {
        revokeTokens();
        accounts.clear();
        posts.clear();
    }

    private synchronized void handle(HttpExchange ex) throws IOException, JSONException {
        String path = ex.getRequestURI().getPath().replace("//", "/");
        Map<String, String> params = new HashMap<String, String>();
        Map<String, byte[]> files = new HashMap<String, byte[]>();
        readParams(ex, params, files);
        String token = params.get("oauth_token");
        switch (path) {
        case "/oauth/request_token": {
            Pending pending = new Pending();
            pending.callback = params.get("oauth_callback");
            String requestToken = newToken();
            requestTokens.put(requestToken, pending);
            send(ex, 200, "text/plain", "oauth_token=" + requestToken + "&oauth_token_secret="
                    + newToken() + "&oauth_callback_confirmed=true");
            return;
        }
        case "/oauth/authenticate":
            if (!requestTokens.containsKey(token)) {
                send(ex, 401, "text/plain", "Invalid request token.");
                return;
            }
            send(ex, 200, "text/html", "<html><body><form action=\"/oauth/authorize\" method=\"post\">"
                    + "<input type=\"hidden\" name=\"oauth_token\" value=\"" + token + "\">"
                    + "<input name=\"screen_name\"><input name=\"password\" type=\"password\">"
                    + "<input type=\"submit\" value=\"Authorize app\"></form></body></html>");
            return;
        case "/oauth/authorize": {
            Pending pending = requestTokens.get(token);
            Account account = find(params.get("screen_name"), params.get("password"));
            if (pending == null || account == null) {
                send(ex, 403, "text/plain", "Wrong screen name or password.");
                return;
            }
            pending.account = account;
            pending.verifier = newToken();
            ex.getResponseHeaders().set("Location", pending.callback
                    + (pending.callback.contains("?") ? "&" : "?") + "oauth_token=" + token
                    + "&oauth_verifier=" + pending.verifier);
            send(ex, 302, "text/plain", "");
            return;
        }
        case "/oauth/access_token": {
            Pending pending = requestTokens.get(token);
            if (pending == null || pending.verifier == null
                    || !pending.verifier.equals(params.get("oauth_verifier"))) {
                send(ex, 401, "text/plain", "Invalid / expired Token");
                return;
            }
            requestTokens.remove(token);
            String accessToken = pending.account.id + "-" + newToken();
            accessTokens.put(accessToken, pending.account);
            send(ex, 200, "text/plain", "oauth_token=" + accessToken + "&oauth_token_secret=" + newToken()
                    + "&user_id=" + pending.account.id + "&screen_name=" + pending.account.name);
            return;
        }
        case "/1/account/verify_credentials.json":
        case "/1/statuses/update.json":
        case "/1/friends/ids.json":
        case "/api/2/upload.json":
            // Requests are matched to an account by their oauth_token alone, and the OAuth
            // signature is never verified, unlike Twitter, which rejects a request whose signature
            // does not check out.
            twitter(ex, path, accessTokens.get(token), params, files);
            return;
        case "/facebook/oauth/access_token":
            if (accounts.isEmpty() || params.get("client_id") == null) {
                sendJson(ex, 400, new JSONObject().put("error", new JSONObject()
                        .put("type", "OAuthException").put("message", "No account to sign in.")));
                return;
            }
            String accessToken = newToken();
            accessTokens.put(accessToken, accounts.get(0));
            sendJson(ex, 200, new JSONObject().put("access_token", accessToken).put("expires_in", 0));
            return;
        case "/api/write":
            tumblr(ex, find(params.get("email"), params.get("password")), params, files);
            return;
        default:
            if (path.startsWith("/facebook/")) {
                facebook(ex, path, accessTokens.get(params.get("access_token")), params, files);
                return;
            }
            send(ex, 404, "text/plain", "Not found: " + path);
        }
    }

    private void twitter(HttpExchange ex, String path, Account account, Map<String, String> params,
            Map<String, byte[]> files) throws IOException, JSONException {
        if (account == null) {
            sendJson(ex, 401, new JSONObject().put("error", "Could not authenticate you.").put("request", path));
        } else if (path.equals("/1/statuses/update.json")) {
            Post post = post("twitter", "status", account, null, params.get("status"), null);
            sendJson(ex, 200, new JSONObject().put("id", post.id).put("text", post.text)
                    .put("user", user(account)));
        } else if (path.equals("/1/friends/ids.json")) {
            List<Account> others = others(account);
            // Cursors here are plain indexes into the other accounts, and a page holds
            // FRIENDS_PAGE (two) ids, unlike Twitter, whose cursors are opaque and whose pages
            // hold up to 5000 ids. With three other accounts, cursor -1 gives from 0 and to 2, so
            // next_cursor is 2. Cursor 2 then gives from 2 and to 3, so next_cursor is 0 and
            // previous_cursor is -2.
            int from = Math.max(0, Integer.parseInt(params.getOrDefault("cursor", "-1")));
            int to = Math.min(others.size(), from + FRIENDS_PAGE);
            JSONArray ids = new JSONArray();
            for (Account other : others.subList(from, to)) {
                ids.put(other.id);
            }
            sendJson(ex, 200, new JSONObject().put("ids", ids).put("previous_cursor", from == 0 ? 0 : -from)
                    .put("next_cursor", to < others.size() ? to : 0));
        } else if (path.equals("/api/2/upload.json")) {
            byte[] media = files.get("media");
            if (media == null) {
                sendJson(ex, 400, new JSONObject().put("error", "No media."));
                return;
            }
            Post post = post("img.ly", "image", account, null, params.get("message"), media);
            sendJson(ex, 200, new JSONObject().put("id", post.id).put("url", post.address));
        } else {
            sendJson(ex, 200, user(account));
        }
    }

    private void facebook(HttpExchange ex, String path, Account account, Map<String, String> params,
            Map<String, byte[]> files) throws IOException, JSONException {
        String method = String.valueOf(params.get("method"));
        if (account == null && path.equals("/facebook/restserver.php")) {
            sendJson(ex, 200, new JSONObject().put("error_code", 190).put("error_msg", "Invalid OAuth 2.0 Access Token"));
        } else if (account == null) {
            sendJson(ex, 400, new JSONObject().put("error", new JSONObject()
                    .put("type", "OAuthException").put("message", "Invalid OAuth access token.")));
        } else if (path.equals("/facebook/graph/me")) {
            sendJson(ex, 200, new JSONObject().put("id", String.valueOf(account.id)).put("name", account.name));
        } else if (path.equals("/facebook/graph/me/friends")) {
            JSONArray data = new JSONArray();
            for (Account other : others(account)) {
                data.put(new JSONObject().put("id", String.valueOf(other.id)).put("name", other.name));
            }
            sendJson(ex, 200, new JSONObject().put("data", data));
        } else if (method.equals("photos.upload") && files.containsKey("picture")) {
            Post post = post("facebook", "photo", account, null, params.get("caption"), files.get("picture"));
            sendJson(ex, 200, new JSONObject().put("pid", String.valueOf(post.id)).put("src", post.address));
        } else if (method.equals("status.set") && params.get("status") != null) {
            post("facebook", "status", account, null, params.get("status"), null);
            send(ex, 200, "application/json", "true");
        } else if (method.equals("auth.expireSession")) {
            accessTokens.values().remove(account);
            send(ex, 200, "application/json", "true");
        } else {
            sendJson(ex, 200, new JSONObject().put("error_code", 100).put("error_msg", "Invalid parameter: " + method));
        }
    }

    private void tumblr(HttpExchange ex, Account account, Map<String, String> params,
            Map<String, byte[]> files) throws IOException {
        String type = String.valueOf(params.get("type"));
        String text = params.get("conversation");
        if (account == null) {
            send(ex, 403, "text/plain", "Invalid credentials.");
        } else if (type.equals("photo") && !files.isEmpty()) {
            Post post = post("tumblr", "photo", account, null, params.get("caption"), files.values().iterator().next());
            send(ex, 201, "text/plain", String.valueOf(post.id));
        } else if (type.equals("conversation") && text != null && !text.isEmpty()) {
            Post post = post("tumblr", "conversation", account, params.get("title"), text, null);
            send(ex, 201, "text/plain", String.valueOf(post.id));
        } else {
            send(ex, 400, "text/plain", "Post is missing its content.");
        }
    }

    private Post post(String service, String kind, Account account, String title, String text, byte[] image) {
        long id = nextId++;
        // A post's address points back at this server under the service's name, not at the real
        // service's site.
        Post post = new Post(id, service, kind, account, title, text, image, address() + "/" + service + "/" + id);
        posts.add(post);
        return post;
    }

    private Account find(String name, String password) {
        for (Account account : accounts) {
            if (account.name.equals(name) && account.password.equals(password)) {
                return account;
            }
        }
        return null;
    }

    private List<Account> others(Account account) {
        List<Account> others = new ArrayList<Account>(accounts);
        others.remove(account);
        return others;
    }

    private static JSONObject user(Account account) throws JSONException {
        return new JSONObject().put("id", account.id).put("name", account.name).put("screen_name", account.name);
    }

    private static String newToken() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    /** Query, form or multipart fields, and the OAuth fields of an Authorization header, into params. */
    private static void readParams(HttpExchange ex, Map<String, String> params, Map<String, byte[]> files)
            throws IOException {
        decodeForm(ex.getRequestURI().getRawQuery(), params);
        String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.ISO_8859_1);
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        if (type.startsWith("application/x-www-form-urlencoded")) {
            decodeForm(body, params);
        } else if (type.startsWith("multipart/form-data")) {
            String boundary = "--" + type.substring(type.indexOf("boundary=") + 9);
            for (String part : body.split(Pattern.quote(boundary))) {
                int split = part.indexOf("\r\n\r\n");
                Matcher name = Pattern.compile("name=\"([^\"]*)\"").matcher(part);
                if (split < 0 || !name.find()) {
                    continue;
                }
                String value = part.substring(split + 4, part.length() - 2);
                if (part.substring(0, split).contains("filename=")) {
                    files.put(name.group(1), value.getBytes(StandardCharsets.ISO_8859_1));
                } else {
                    params.put(name.group(1), new String(value.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
                }
            }
        }
        for (String header : new String[] {"Authorization", "X-Verify-Credentials-Authorization"}) {
            Matcher field = Pattern.compile("(\\w+)=\"([^\"]*)\"")
                    .matcher(String.valueOf(ex.getRequestHeaders().getFirst(header)));
            while (field.find()) {
                params.put(field.group(1), URLDecoder.decode(field.group(2), StandardCharsets.UTF_8));
            }
        }
    }

    private static void decodeForm(String form, Map<String, String> params) {
        if (form == null || form.isEmpty()) {
            return;
        }
        for (String pair : form.split("&")) {
            String[] kv = pair.split("=", 2);
            params.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8),
                    kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
        }
    }

    private static void sendJson(HttpExchange ex, int status, JSONObject json) throws IOException {
        send(ex, status, "application/json", json.toString());
    }

    private static void send(HttpExchange ex, int status, String type, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", type + "; charset=utf-8");
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        OutputStream out = ex.getResponseBody();
        out.write(bytes);
        out.close();
    }

    /** Starts the stand-in with accounts given as name:password and prints the settings to run with. */
    public static void main(String[] args) throws IOException {
        SocialStandIn standIn = start();
        for (String arg : args) {
            String[] account = arg.split(":", 2);
            standIn.register(account[0], account[1]);
        }
        System.out.println("Social stand-in at " + standIn.address() + " with " + args.length + " accounts.");
        StringBuilder flags = new StringBuilder();
        for (Map.Entry<String, String> setting : standIn.settings().entrySet()) {
            flags.append(" -D").append(setting.getKey()).append('=').append(setting.getValue());
        }
        System.out.println("Run the share kit with:" + flags);
        System.out.println("and the manifest's TUMBLR_WRITE_URL set to " + standIn.writeUrl());
    }
}
