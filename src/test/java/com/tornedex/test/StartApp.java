/*
 * Runs the Run test through JUnitCore from a plain main, prints each failure's trace, and exits
 * with 0 on success or 1 otherwise. Run points the app's HTTP at a ContentServer or at nothing,
 * grants permissions, and follows the launcher intent. Each activity it opens gets its video
 * surface created if it has one. A polling loop then drives the started services and the looper
 * until the app starts another activity, which is opened next. The run ends when no activity is
 * started within the window.
 */
package com.tornedex.test;

import android.app.Activity;
import android.content.Intent;
import android.view.SurfaceView;

import com.tornedex.standin.ContentServer;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app under Robolectric: the launcher activity that the manifest declares, then each
 * activity and service the app opens on its own, printing every one (README:
 * "Start the app"). Given a content document in the system property "content", the app's HTTP goes
 * to a stand-in ContentServer that plays it; without one, nothing answers.
 */
public class StartApp {

    public static void main(String[] args) throws Exception {
        Result result = new JUnitCore().run(Run.class);
        for (Failure failure : result.getFailures()) {
            System.err.println(failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @RunWith(RobolectricTestRunner.class)
    public static class Run {
        @Test
        public void start() throws Exception {
            // An absent property defaults to empty, which selects the branch where nothing
            // answers.
            String content = System.getProperty("content", "");
            if (content.isEmpty()) {
                Device.proxyToNothing();
            } else {
                Device.proxyTo(ContentServer.load(new File(content)).port());
            }
            Device.grantPermissions();
            Device.knowRawVideo("abmc_how_to_video");
            Intent intent = Device.launcher();
            while (intent != null) {
                Activity activity = Device.open(intent);
                System.out.println("Opened " + activity.getClass().getName());
                SurfaceView surface = activity.findViewById(R.id.videoSurface);
                if (surface != null) {
                    Device.createSurface(surface);
                }
                // Cleared so the polling loop runs; if it stays null after 300 steps, the outer
                // loop ends.
                intent = null;
                // Up to 30 s of the app's time, while its threads and the services it starts work.
                for (int step = 0; intent == null && step < 300; step++) {
                    for (String service : Device.runStartedServices()) {
                        System.out.println("Started " + service);
                    }
                    // The real sleep gives the app's background threads time to run, while
                    // Device.idle advances the app's clock by 100 ms.
                    Thread.sleep(10);
                    Device.idle(100);
                    // Taking the next started activity consumes it, so each intent is opened only
                    // once.
                    intent = shadowOf(Device.app()).getNextStartedActivity();
                }
            }
        }
    }
}
