/*
 * Shared base for the share-kit tests. It starts one SocialStandIn server per JVM and copies that
 * server's settings into system properties. Before each test it resets the server and builds a
 * bare Activity to act as the game. Every PelreRoCallback call is recorded as a short text entry
 * that tests wait for with await.
 */
package com.pelrero;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Looper;

import com.pelrero.diguo.PelreRoCallback;

import java.io.File;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import standin.SocialStandIn;

/** Runs the share kit against one social stand-in, as a game would: from an Activity, with a callback. */
public abstract class StandInSupport implements PelreRoCallback {

    /** One per run: twitter4j reads its proxy settings once. */
    protected static final SocialStandIn SERVER;

    static {
        try {
            SERVER = SocialStandIn.start();
        } catch (Exception e) {
            // Wrapping the failure makes class loading fail, so every test in the subclass errors
            // instead of running without a server.
            throw new ExceptionInInitializerError(e);
        }
        for (Map.Entry<String, String> setting : SERVER.settings().entrySet()) {
            System.setProperty(setting.getKey(), setting.getValue());
        }
    }

    /**
     * A thread-safe list, since callbacks may arrive on background threads while the test thread
     * reads it.
     */
    protected final List<String> calls = new CopyOnWriteArrayList<String>();
    protected Bundle loginValues;
    protected Activity game;

    @Before
    public void startGame() throws Exception {
        SERVER.reset();
        Context app = RuntimeEnvironment.getApplication();
        // Puts the server's write URL under the meta-data key TUMBLR_WRITE_URL, so
        // FAppUtil.getMetaData reads it as if the manifest held it.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName())
                .applicationInfo.metaData.putString("TUMBLR_WRITE_URL", SERVER.writeUrl());
        game = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** Runs the UI thread until the callback has been called with this entry. */
    protected void await(String call) throws InterruptedException {
        await(() -> calls.contains(call));
    }

    protected void await(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        // Alternates running the main looper's queued tasks with short sleeps that let background
        // work progress, for at most 10 seconds.
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // Checks once more after the deadline, so a late success still passes and a failure lists
        // every call seen.
        assertTrue("timed out; calls: " + calls, done.getAsBoolean());
    }

    /** A real PNG image file. */
    protected static File image() throws Exception {
        File file = File.createTempFile("photo", ".png");
        // An 8 by 6 RGB image with one coloured pixel, written as a real PNG so uploaded bytes can
        // be compared with the file.
        java.awt.image.BufferedImage image = new java.awt.image.BufferedImage(8, 6,
                java.awt.image.BufferedImage.TYPE_INT_RGB);
        image.setRGB(1, 1, 0xff8800);
        javax.imageio.ImageIO.write(image, "png", file);
        return file;
    }

    @Override
    public void onLoginComplete(int code, String shareType, Bundle values) {
        loginValues = values;
        calls.add("login " + code + " " + shareType);
    }

    @Override
    public void onLogoutComplete(int code, String shareType) {
        calls.add("logout " + code + " " + shareType);
    }

    @Override
    public void onUploadComplete(String src, String shareType, int code) {
        // Entries look like "photo 0 TUMBLR " when src is empty; tests await that form, trailing
        // space included.
        calls.add("photo " + code + " " + shareType + " " + src);
    }

    @Override
    public void onUploadStatus(String src, String shareType, int code) {
        calls.add("status " + code + " " + shareType + " " + src);
    }
}
