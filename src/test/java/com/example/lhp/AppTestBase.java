/*
 * Shared Robolectric harness. It starts one SalonBackend per test class and rewrites the account
 * preferences before each test, so a change made by one test does not leak into the next. Its
 * helpers pump the main looper while background requests complete. launch() builds MainActivity,
 * waits for its loading dialog to close, then settles.
 */
package com.example.lhp;

import android.os.Looper;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.Callable;

import backend.SalonBackend;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app as the start does: the backend stand-in on 127.0.0.1 (port 8083, or -Dbackend.port)
 * reached through the JVM proxy setting, the demo account stored on the device, MainActivity launched by Robolectric.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    private static SalonBackend backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        // Integer.getInteger reads the system property backend.port and falls back to 8083 when it
        // is absent or not a number.
        int port = Integer.getInteger("backend.port", 8083);
        backend = SalonBackend.start(port);
        System.setProperty("http.proxyHost", "127.0.0.1");
        // Tests that repoint http.proxyPort for a while must restore this value afterwards.
        System.setProperty("http.proxyPort", "" + port);
    }

    @AfterClass
    public static void stopBackend() {
        backend.stop();
    }

    @Before
    public void storeAccount() {
        // Runs before every test and undoes any clientId or storeId change a test made.
        RuntimeEnvironment.getApplication().getSharedPreferences("account", 0).edit()
                .putString("clientId", "10001").putString("storeId", "1").putString("token", "demo-token").commit();
    }

    /** Launches the launcher activity and lets the home tab's requests finish. */
    protected MainActivity launch() {
        final MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The loading dialog closing marks that the first requests have returned.
                return !activity.getLoadingDialog().isShowing();
            }
        });
        settle();
        return activity;
    }

    /** Runs the main looper until the condition holds; answers arrive from background threads. */
    protected static void waitFor(Callable<Boolean> condition) {
        // Ten-second cap; each round idles the main looper and then sleeps 20 ms.
        long deadline = System.currentTimeMillis() + 10000;
        try {
            while (!condition.call()) {
                assertTrue("timed out", System.currentTimeMillis() < deadline);
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(20);
            }
        } catch (Exception e) {
            // The timeout's AssertionError is an Error, so it passes this catch untouched; only
            // exceptions thrown by the condition or by the sleep are wrapped.
            throw new AssertionError(e);
        }
    }

    /** Lets requests already sent come back and be handled. */
    protected static void settle() {
        // A fixed 15 rounds of idling plus 20 ms sleeps, about 300 ms, with no condition checked.
        for (int i = 0; i < 15; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
