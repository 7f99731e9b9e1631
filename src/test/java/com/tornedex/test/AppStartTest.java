package com.tornedex.test;

import android.app.Activity;
import android.content.Intent;
import android.view.SurfaceView;

import com.lorrerio.helper.SessionManager;
import com.lorrerio.labs.locationar.service.LocationService;
import com.tornedex.test.activities.HomeActivity;
import com.tornedex.test.activities.IntroActivity;
import com.tornedex.test.activities.SplashScreenActivity;
import com.tornedex.test.activities.VideoPlayerActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Start-up: from the launcher through the splash and the intro video to the home screen. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Before
    public void setUp() throws Exception {
        Device.proxyToNothing();
        Device.grantPermissions();
        Device.knowRawVideo("abmc_how_to_video");
    }

    private Activity launch() {
        return Device.open(Device.launcher());
    }

    @Test
    public void launcherShowsTheSplashScreen() {
        Activity splash = launch();
        assertTrue(splash instanceof SplashScreenActivity);
        assertNotNull(splash.findViewById(R.id.splash_screen).getBackground());
    }

    @Test
    public void startUpPlaysTheIntroVideoAndOpensHome() {
        launch();
        List<String> services = new ArrayList<>();
        for (Intent service; (service = shadowOf(Device.app()).getNextStartedService()) != null; ) {
            services.add(service.getComponent().getClassName());
        }
        assertTrue(services.contains(DataUpdateService.class.getName()));
        assertTrue(services.contains(LocationService.class.getName()));
        assertTrue(Device.app().getDatabasePath("BdkDatabaseManagerKorean.sqlite").exists());
        SessionManager session = new SessionManager(Device.app());
        assertEquals("4.34", session.getData("VERSION_NUMBER_HOTSPOTen"));
        assertEquals("4.34", session.getData("VERSION_NUMBER_TRIVIAen"));

        Intent video = Device.nextStartedActivity(5000);
        assertEquals(VideoPlayerActivity.class.getName(), video.getComponent().getClassName());
        Activity player = Device.open(video);
        Device.createSurface((SurfaceView) player.findViewById(R.id.videoSurface));
        assertNull(Device.nextStartedActivity(Device.VIDEO_MILLIS - 500));
        Intent home = Device.nextStartedActivity(Device.VIDEO_MILLIS + 2000);
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        assertNotNull(Device.open(home).findViewById(R.id.home_hotspot_text));
    }

    @Test
    public void secondLaunchSyncsTheStoredCollectionInsteadOfAddingIt() {
        launch();
        Device.idle(1000);
        File stored = new File(Device.app().getFilesDir(), "craftar_collections/5b7acab8df6f48d7.zip");
        assertTrue(stored.exists());
        assertTrue(stored.setLastModified(1000));
        launch();
        Device.idle(1000);
        assertEquals(1000, stored.lastModified());
    }

    @Test
    public void introWatchPlaysTheIntroVideoAndSkipOpensHome() {
        Activity intro = Robolectric.buildActivity(IntroActivity.class).setup().get();
        intro.findViewById(R.id.watch_text).performClick();
        Intent video = shadowOf(Device.app()).getNextStartedActivity();
        assertEquals(VideoPlayerActivity.class.getName(), video.getComponent().getClassName());
        assertEquals("Intro Video", video.getStringExtra("VideoFileName"));
        intro.findViewById(R.id.skip_intro_text).performClick();
        assertEquals(HomeActivity.class.getName(), shadowOf(Device.app()).getNextStartedActivity().getComponent().getClassName());
        assertTrue(intro.isFinishing());
    }
}
