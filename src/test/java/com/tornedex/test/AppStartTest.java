/*
 * Drives the app's start under Robolectric from the launcher intent through the splash activity,
 * the services and database it sets up, the intro video player and the home screen that follows.
 * setUp points HTTP at a port with no listener, grants the splash's permissions and registers a
 * duration for the raw intro video so the shadow media player can prepare it. Device supplies
 * main-looper time, surface creation and the activity and service queues. The tests read those
 * queues in the order the app fills them, and each read removes the intent it returns.
 */
package com.tornedex.test;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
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
import org.robolectric.shadows.ShadowMediaPlayer;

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
        // Gives the raw video a duration of Device.VIDEO_MILLIS, which the timing in
        // startUpPlaysTheIntroVideoAndOpensHome is built on.
        Device.knowRawVideo("abmc_how_to_video");
    }

    private Activity launch() {
        return Device.open(Device.launcher());
    }

    /** The player of the intro video as Intro's watch link opens it, playing; its media player
     * calls out of turn throw, as on a device. */
    private VideoPlayerActivity playIntroVideo(ShadowMediaPlayer[] media) {
        // The create listener is static in ShadowMediaPlayer and runs for every player created
        // after this call, so media[0] holds the shadow of the latest one.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> {
            shadow.setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.EMULATE);
            media[0] = shadow;
        });
        // The extras match what Intro's watch link sends;
        // introWatchPlaysTheIntroVideoAndSkipOpensHome checks the "Intro Video" name.
        VideoPlayerActivity player = Device.open(new Intent(Device.app(), VideoPlayerActivity.class)
                .putExtra("VideoFileName", "Intro Video").putExtra("SourceFlag", "0"));
        // setup leaves the view without a surface, so the surface is created here and 500 ms of
        // looper time pass before isPlaying is read.
        Device.createSurface((SurfaceView) player.findViewById(R.id.videoSurface));
        Device.idle(500);
        assertTrue(player.isPlaying());
        return player;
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
        // Drains the started-service queue; each call removes one intent and the loop ends at
        // null, so the list holds every service the launch started.
        for (Intent service; (service = shadowOf(Device.app()).getNextStartedService()) != null; ) {
            services.add(service.getComponent().getClassName());
        }
        assertTrue(services.contains(DataUpdateService.class.getName()));
        assertTrue(services.contains(LocationService.class.getName()));
        // The database file must exist after one launch, and the session must hold 4.34 for both
        // hotspot and trivia versions, the values ContentUpdateTest expects a failed update to
        // leave.
        assertTrue(Device.app().getDatabasePath("BdkDatabaseManagerKorean.sqlite").exists());
        SessionManager session = new SessionManager(Device.app());
        assertEquals("4.34", session.getData("VERSION_NUMBER_HOTSPOTen"));
        assertEquals("4.34", session.getData("VERSION_NUMBER_TRIVIAen"));

        // Polls in 100 ms steps of looper time, for up to 5 s, until the splash starts the player.
        Intent video = Device.nextStartedActivity(5000);
        assertEquals(VideoPlayerActivity.class.getName(), video.getComponent().getClassName());
        Activity player = Device.open(video);
        Device.createSurface((SurfaceView) player.findViewById(R.id.videoSurface));
        // No activity may start in the first 2500 ms of a 3000 ms video; home then has up to 5000
        // ms more, so it comes only after the video has nearly run out.
        assertNull(Device.nextStartedActivity(Device.VIDEO_MILLIS - 500));
        Intent home = Device.nextStartedActivity(Device.VIDEO_MILLIS + 2000);
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        assertNotNull(Device.open(home).findViewById(R.id.home_hotspot_text));
    }

    @Test
    public void introVideoPlaysOnWhenItsSurfaceIsMadeAgain() {
        VideoPlayerActivity player = playIntroVideo(new ShadowMediaPlayer[1]);
        // Back from the home key, the window makes a new surface.
        Device.createSurface((SurfaceView) player.findViewById(R.id.videoSurface));
        Device.idle(500);
        assertTrue(player.isPlaying());
    }

    @Test
    public void backLinkReleasesTheIntroVideoAndOpensTheIntro() {
        ShadowMediaPlayer[] media = new ShadowMediaPlayer[1];
        VideoPlayerActivity player = playIntroVideo(media);
        // textView1 is the back link; it must start Intro, release the player and finish the
        // activity.
        player.findViewById(R.id.textView1).performClick();
        assertEquals(IntroActivity.class.getName(), shadowOf(player).getNextStartedActivity().getComponent().getClassName());
        // ShadowMediaPlayer reports END once release has been called; with EMULATE set, any later
        // call on that player throws.
        assertEquals(ShadowMediaPlayer.State.END, media[0].getState());
        assertTrue(player.isFinishing());
    }

    @Test
    public void deniedStorageStillGoesOnToTheIntroVideo() {
        // Denied before launch, so the splash sees the permission missing when it checks.
        shadowOf(Device.app()).denyPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        SplashScreenActivity splash = (SplashScreenActivity) launch();
        // The prompt.
        shadowOf(Device.app()).clearNextStartedActivities();
        // Delivers the answer directly, with request code 1 and a denial for the one permission,
        // as the system would after the prompt.
        splash.onRequestPermissionsResult(1, new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE},
                new int[]{PackageManager.PERMISSION_DENIED});
        // Despite the denial the video player must start within 5 s of looper time and the splash
        // must finish.
        Intent video = Device.nextStartedActivity(5000);
        assertEquals(VideoPlayerActivity.class.getName(), video.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void secondLaunchSyncsTheStoredCollectionInsteadOfAddingIt() {
        launch();
        Device.idle(1000);
        // The first launch writes the collection zip under files/craftar_collections; its modified
        // time is then set to 1000 ms after the epoch as a mark.
        File stored = new File(Device.app().getFilesDir(), "craftar_collections/5b7acab8df6f48d7.zip");
        assertTrue(stored.exists());
        assertTrue(stored.setLastModified(1000));
        launch();
        Device.idle(1000);
        // The mark surviving the second launch shows the file was not written again.
        assertEquals(1000, stored.lastModified());
    }

    @Test
    public void introWatchPlaysTheIntroVideoAndSkipOpensHome() {
        // Built directly rather than through launch, so the queue read next holds only Intro's own
        // starts.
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
