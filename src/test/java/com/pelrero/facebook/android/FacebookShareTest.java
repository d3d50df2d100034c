/*
 * Drives FacebookShare through sign-in, status and photo posting, friend listing and sign-out
 * against the SocialStandIn server. It then checks that an unreachable token endpoint and revoked
 * tokens each report code 1 through the callback.
 */
package com.pelrero.facebook.android;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import com.facebook.android.FacebookError;
import com.pelrero.StandInSupport;

import java.net.ServerSocket;
import java.util.Arrays;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import standin.SocialStandIn.Account;
import standin.SocialStandIn.Post;

@RunWith(RobolectricTestRunner.class)
public class FacebookShareTest extends StandInSupport {

    @Test
    public void signsInPostsListsFriendsAndSignsOut() throws Exception {
        Account ann = SERVER.register("ann", "pw");
        Account bob = SERVER.register("bob", "pw");
        FacebookShare share = new FacebookShare(game, this);
        assertFalse(share.didConfiguration());
        share.login(game);
        assertTrue(calls.isEmpty());  // "/me" is fetched off the UI thread, which must not block on it
        await("login 0 FACEBOOK");
        // The login values carry the server account id as a string under account, and the
        // registered name under name.
        assertEquals(String.valueOf(ann.id), loginValues.getString("account"));
        assertEquals("ann", loginValues.getString("name"));
        // A fresh instance reports configured too, so the session is kept beyond this object.
        assertTrue(new FacebookShare(game, this).didConfiguration());

        share.uploadStatus(game, "Level 3 cleared");
        await(() -> calls.size() == 2);
        Post status = SERVER.posts.get(0);
        assertEquals("Level 3 cleared", status.text);
        assertEquals("status 0 FACEBOOK ", calls.get(1));  // status.set answers only "true"

        // sendPhoto answers true at once; the post's outcome comes later through onUploadComplete.
        assertTrue(share.sendPhoto(image().getPath(), "my castle"));
        await(() -> calls.size() == 3);
        Post photo = SERVER.posts.get(1);
        assertEquals("my castle", photo.text);
        assertArrayEquals(new byte[] {(byte) 0xff, (byte) 0xd8}, Arrays.copyOf(photo.image, 2));
        assertEquals("photo 0 FACEBOOK " + photo.address, calls.get(2));

        String friend = share.findFriends().get(0);
        assertEquals(String.valueOf(bob.id), new JSONObject(friend).getString("id"));
        // findFriends also shows the list in a dialog formatted as List.toString, so one friend
        // reads as the friend's JSON inside square brackets.
        assertEquals("[" + friend + "]", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());

        share.logout(game);
        // Checked without await: the logout callback comes before logout returns, while clearing
        // the configuration is only awaited below.
        assertTrue(calls.contains("logout 0 FACEBOOK"));
        await(() -> !share.didConfiguration());
        assertFalse(new FacebookShare(game, this).didConfiguration());
    }

    @Test
    public void failuresReportCodeOne() throws Exception {
        SERVER.register("ann", "pw");
        String tokenUrl = System.getProperty("facebook.oauth.url");
        // A port taken from a socket that was just closed, so the token request cannot reach a
        // server there.
        ServerSocket closed = new ServerSocket(0);
        closed.close();
        System.setProperty("facebook.oauth.url", "http://127.0.0.1:" + closed.getLocalPort() + "/");
        try {
            new FacebookShare(game, this).login(game);
        } finally {
            // Restored in finally so later tests still reach the server's token endpoint.
            System.setProperty("facebook.oauth.url", tokenUrl);
        }
        // The failed login reports code 1 before login returns, and nothing else is called.
        assertEquals(Arrays.asList("login 1 FACEBOOK"), calls);

        FacebookShare share = new FacebookShare(game, this);
        share.login(game);
        await("login 0 FACEBOOK");
        SERVER.revokeTokens();
        share.uploadStatus(game, "too late");
        await("status 1 FACEBOOK ");
        share.sendPhoto(image().getPath(), "too late");
        await("photo 1 FACEBOOK ");
        try {
            // findFriends reports failure by throwing FacebookError rather than through the
            // callback.
            share.findFriends();
            fail("friends listed with a revoked token");
        } catch (FacebookError expected) {
        }
        assertTrue(SERVER.posts.isEmpty());
    }
}
