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
 * activity the app opens on its own, printing every one with the root of its layout (README:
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
            String content = System.getProperty("content", "");
            if (content.isEmpty()) {
                Device.proxyToNothing();
            } else {
                Device.proxyTo(ContentServer.load(new File(content)).port());
            }
            Device.grantPermissions();
            Device.knowRawVideo("abmc_how_to_video");
            Intent intent = Device.app().getPackageManager().getLaunchIntentForPackage(Device.app().getPackageName());
            while (intent != null) {
                Activity activity = Device.open(intent);
                int root = shadowOf(activity).getContentView().getId();
                System.out.println("Opened " + activity.getClass().getName() + ", showing "
                        + (root > 0 ? activity.getResources().getResourceEntryName(root) : "its layout"));
                SurfaceView surface = activity.findViewById(R.id.videoSurface);
                if (surface != null) {
                    Device.createSurface(surface);
                }
                intent = Device.nextStartedActivity(30000);
            }
        }
    }
}
