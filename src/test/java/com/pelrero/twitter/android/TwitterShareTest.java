/*
 * Drives TwitterShare through a full OAuth sign-in, with the test itself playing the browser
 * against the SocialStandIn server's authorization page. It then checks status and photo posts,
 * friend listing, restoring a saved session in a new instance, and sign-out. Finally it checks
 * that a forged verifier and revoked tokens each report code 1.
 */
package com.pelrero.twitter.android;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import com.pelrero.StandInSupport;
import com.pelrero.twitter.android.activity.SHTwitterOauthActivity;
import com.solvalix.lib.sharekit.R;

import java.io.File;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.URI;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Scanner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import standin.SocialStandIn.Account;
import standin.SocialStandIn.Post;

@RunWith(RobolectricTestRunner.class)
public class TwitterShareTest extends StandInSupport {

    /** Signs in through the sign-in screen, playing the browser against the stand-in's page. */
    private TwitterShare signIn(String name, String password) throws Exception {
        TwitterShare share = new TwitterShare(game, this);
        assertTrue(share.verifytheNetWork());
        share.login(game);
        ShadowActivity.IntentForResult started = shadowOf(game).getNextStartedActivityForResult();
        // The sign-in screen is started for result under this request code, which
        // authorizeCallback is later given back.
        assertEquals(383736, started.requestCode);
        SHTwitterOauthActivity screen = Robolectric.buildActivity(SHTwitterOauthActivity.class,
                started.intent).setup().get();
        WebView web = (WebView) screen.findViewById(R.id.WebView_twitter);
        String page = started.intent.getStringExtra("url");
        // The screen loads exactly the url extra it was started with.
        assertEquals(page, shadowOf(web).getLastLoadedUrl());

        // Uses the same proxy port StandInSupport put into twitter4j's settings, so the test's
        // requests reach the server the library talks to.
        Proxy proxy = new Proxy(Proxy.Type.HTTP, new InetSocketAddress("127.0.0.1",
                Integer.parseInt(System.getProperty("twitter4j.http.proxyPort"))));
        String html = new Scanner(new URL(page).openConnection(proxy).getInputStream()).useDelimiter("\\A").next();
        assertTrue(html, html.contains("action=\"/oauth/authorize\""));
        // Resolving against the page keeps the server's host and port and replaces only the path
        // and query.
        HttpURLConnection approve = (HttpURLConnection) URI.create(page).resolve("/oauth/authorize").toURL()
                .openConnection(proxy);
        // Redirects are not followed, so the 302 and its Location header can be read and handed to
        // the WebView client.
        approve.setInstanceFollowRedirects(false);
        approve.setDoOutput(true);
        // The body repeats the page's query and adds the credentials; URLEncoder turns "s3cret
        // pass" into "s3cret+pass".
        approve.getOutputStream().write((URI.create(page).getQuery() + "&screen_name=" + name
                + "&password=" + URLEncoder.encode(password, "UTF-8")).getBytes("UTF-8"));
        assertEquals(302, approve.getResponseCode());
        // Returns true only for a URL starting with the TWITTER_CALLBACK_URL meta-data, which also
        // sets RESULT_OK and puts the URL in the URI extra.
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, approve.getHeaderField("Location")));
        ShadowActivity result = shadowOf(screen);
        assertEquals(Activity.RESULT_OK, result.getResultCode());
        share.authorizeCallback(started.requestCode, result.getResultCode(), result.getResultIntent());
        return share;
    }

    @Test
    public void signsInPostsListsFriendsAndSignsOut() throws Exception {
        // A password with a space checks the form encoding in signIn.
        Account ann = SERVER.register("ann", "s3cret pass");
        Account bob = SERVER.register("bob", "b");
        Account cy = SERVER.register("cy", "c");
        Account di = SERVER.register("di", "d");
        TwitterShare share = signIn("ann", "s3cret pass");
        assertEquals(Arrays.asList("login 0 TWITTER"), calls);
        assertEquals(String.valueOf(ann.id), loginValues.getString("account"));
        assertEquals("ann", loginValues.getString("name"));

        share.uploadStatus(game, "Level 3 cleared");
        await("status 0 TWITTER ");
        Post status = SERVER.posts.get(0);
        assertEquals("Level 3 cleared", status.text);
        assertEquals(ann, status.account);

        File photo = image();
        share.sendPhoto(photo.getPath(), "my castle");
        await("photo 0 TWITTER ");
        Post image = SERVER.posts.get(1);
        assertArrayEquals(Files.readAllBytes(photo.toPath()), image.image);
        // A photo makes two posts: the image itself, then a text post of the image address
        // followed by the caption.
        assertEquals(image.address + " my castle", SERVER.posts.get(2).text);

        // Friends come back as id strings of the other accounts, ann excluded, in registration
        // order.
        assertEquals(Arrays.asList("" + bob.id, "" + cy.id, "" + di.id), share.findFriends());
        TwitterShare again = new TwitterShare(game, this);
        assertTrue(again.didConfiguration());
        again.verifytheNetWork();  // keeps the restored session
        again.uploadStatus(game, "Back again");
        // Four calls by now: login, status, photo and this second status.
        await(() -> calls.size() == 4);
        assertEquals("status 0 TWITTER ", calls.get(3));

        share.logout(game);
        assertTrue(calls.contains("logout 0 TWITTER"));
        assertFalse(share.didConfiguration());
        // Sign-out is cleared from storage too, so a fresh instance starts unconfigured.
        assertFalse(new TwitterShare(game, this).didConfiguration());
    }

    @Test
    public void refusalsReachTheCallback() throws Exception {
        SERVER.register("ann", "pw");
        TwitterShare forged = new TwitterShare(game, this);
        forged.verifytheNetWork();
        // A verifier from no real sign-in; the callback gets login 1 at once and the share stays
        // unconfigured.
        forged.authorizeCallback(383736, Activity.RESULT_OK,
                new Intent().putExtra("URI", "shtwitter:///?oauth_token=x&oauth_verifier=forged"));
        assertEquals(Arrays.asList("login 1 TWITTER"), calls);
        assertFalse(forged.didConfiguration());

        TwitterShare share = signIn("ann", "pw");
        // Revoked after a good sign-in, so both posts fail at the server and report code 1 with an
        // empty address.
        SERVER.revokeTokens();
        share.uploadStatus(game, "too late");
        await("status 1 TWITTER ");
        share.sendPhoto(image().getPath(), "too late");
        await("photo 1 TWITTER ");
        assertTrue(SERVER.posts.isEmpty());
    }
}
