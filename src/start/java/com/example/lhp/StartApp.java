/*
 * A single JUnit test that drives the whole app once under Robolectric's native graphics and
 * leaves a screenshot file. It has no assertions, so it fails only when an exception is thrown.
 */
package com.example.lhp;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

import backend.SalonBackend;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start: Robolectric plays the Android host. It starts the backend stand-in, points the app at it
 * with the JVM proxy setting, stores the stand-in's demo account on the device, launches the launcher
 * activity, lets its requests finish and writes a screenshot to target/start-screenshot.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        SalonBackend backend = SalonBackend.start(8083);
        // Plain HTTP requests that use the JVM's default proxy selection go to the local server on
        // 8083, whatever host they name.
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", "8083");
        // commit() writes synchronously, so the activity finds the account on its first read.
        RuntimeEnvironment.getApplication().getSharedPreferences("account", 0).edit()
                .putString("clientId", "10001").putString("storeId", "1").putString("token", "demo-token").commit();
        try {
            MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
            // Sixty rounds of idling the main looper plus 50 ms sleeps give about three seconds
            // for responses from background threads to be posted and handled.
            for (int i = 0; i < 60; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(50);
            }
            View decor = activity.getWindow().getDecorView();
            Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
            decor.draw(new Canvas(bitmap));
            try (FileOutputStream out = new FileOutputStream("target/start-screenshot.png")) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
        } finally {
            // Stops the server even when launch or drawing throws, which frees port 8083 for later
            // runs.
            backend.stop();
        }
    }
}
