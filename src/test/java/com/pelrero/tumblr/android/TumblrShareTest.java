/*
 * Drives TumblrShare through its sign-in screen, photo and status posts and sign-out against the
 * SocialStandIn server. It also checks that backing out of the screen yields no result and that a
 * wrong password makes later posts fail with code 1.
 */
package com.pelrero.tumblr.android;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;

import com.pelrero.StandInSupport;
import com.pelrero.tumblr.android.activity.SHTumblrActivity;
import com.solvalix.lib.sharekit.R;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import standin.SocialStandIn.Post;

@RunWith(RobolectricTestRunner.class)
public class TumblrShareTest extends StandInSupport {

    /**
     * The request behind the last login, kept so signIn can pass its request code back.
     */
    private ShadowActivity.IntentForResult started;

    /** Opens the sign-in screen from login, the way the game's Activity starts it. */
    private SHTumblrActivity loginScreen(TumblrShare share) {
        share.login(game);
        // Robolectric records the started screen rather than showing it, so the test builds
        // SHTumblrActivity itself from the captured intent.
        started = shadowOf(game).getNextStartedActivityForResult();
        return Robolectric.buildActivity(SHTumblrActivity.class, started.intent).setup().get();
    }

    private TumblrShare signIn(String email, String password) {
        TumblrShare share = new TumblrShare(game, this);
        SHTumblrActivity screen = loginScreen(share);
        ((EditText) screen.findViewById(R.id.Tumblr_EditText_username)).setText(email);
        ((EditText) screen.findViewById(R.id.Tumblr_EditTexts_userpwd)).setText(password);
        screen.findViewById(R.id.button_submit).performClick();
        assertTrue(screen.isFinishing());
        // Hands the screen's result back as the game's onActivityResult would.
        share.authorizeCallback(started.requestCode, shadowOf(screen).getResultCode(),
                shadowOf(screen).getResultIntent());
        return share;
    }

    @Test
    public void signsInPostsAndSignsOut() throws Exception {
        SERVER.register("ann@example.com", "pw");
        TumblrShare share = signIn("ann@example.com", "pw");
        // Sign-in is reported inside authorizeCallback, with no waiting.
        assertEquals(Arrays.asList("login 0 TUMBLR"), calls);
        assertEquals("ann@example.com", loginValues.getString("account"));

        File photo = image();
        share.sendPhoto(photo.getPath(), "my castle");
        await("photo 0 TUMBLR ");
        Post post = SERVER.posts.get(0);
        // A photo is posted as kind photo with the caption as text; a status below becomes kind
        // conversation.
        assertEquals("photo my castle", post.kind + " " + post.text);
        // The uploaded bytes equal the file's, so the image is sent unchanged.
        assertArrayEquals(Files.readAllBytes(photo.toPath()), post.image);

        share.uploadStatus(game, "Level 3 cleared");
        await("status 0 TUMBLR ");
        post = SERVER.posts.get(1);
        assertEquals("conversation Level 3 cleared", post.kind + " " + post.text);

        assertTrue(new TumblrShare(game, this).didConfiguration());
        share.logout(game);
        assertTrue(calls.contains("logout 0 TUMBLR"));
        // logout clears the configuration at once, with no waiting.
        assertFalse(share.didConfiguration());
    }

    @Test
    public void backGivesNoResultAndAWrongPasswordFails() throws Exception {
        SHTumblrActivity screen = loginScreen(new TumblrShare(game, this));
        screen.findViewById(R.id.button_back).performClick();
        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(screen).getResultCode());
        // Backing out sets RESULT_CANCELED with no result intent.
        assertNull(shadowOf(screen).getResultIntent());

        SERVER.register("ann@example.com", "pw");
        // The wrong password gets through the sign-in screen; it only surfaces as code 1 on each
        // post that follows.
        TumblrShare share = signIn("ann@example.com", "wrong");
        share.sendPhoto(image().getPath(), "my castle");
        await("photo 1 TUMBLR ");
        share.uploadStatus(game, "Level 3 cleared");
        await("status 1 TUMBLR ");
        assertTrue(SERVER.posts.isEmpty());
    }
}
