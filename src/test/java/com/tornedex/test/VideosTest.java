/*
 * Runs the app's video pipeline under Robolectric against a content server loaded from a JSON
 * fixture. Each test resets the shared static network state and download queue, points Device at
 * the server's port and records every file name broadcast as "onDownloadComplete". Tests either
 * open screens and follow the service starts the network state makes, or hand a StateDetector to
 * runDownloader to start VideoDownloaderService directly, then wait on broadcasts, stored files or
 * preferences. Stored videos are found by video key under the app's storage path and compared byte
 * for byte with files under src/main/res/raw. Screen tests seed the app's database, build
 * activities with ActivityController and recreate them in landscape to reach the full-screen
 * player.
 */
package com.tornedex.test;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.net.ConnectivityManager;
import android.os.AsyncTask;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.VideoView;

import com.lorrerio.helper.Constants;
import com.lorrerio.helper.DatabaseHandler;
import com.lorrerio.helper.Utils;
import com.lorrerio.helper.networkstate.StateConstants;
import com.lorrerio.helper.networkstate.state.ConnectedToTheCloud;
import com.lorrerio.helper.networkstate.state.ConnectedToTheLocalServers;
import com.lorrerio.helper.networkstate.state.StateDetector;
import com.lorrerio.helper.videodownloader.VideoDownloaderService;
import com.tornedex.standin.ContentServer;
import com.tornedex.test.activities.AtlanticBattleOverlordActivity;
import com.tornedex.test.activities.HomeActivity;
import com.tornedex.test.activities.MediaRoleVideoPlayerActivity;
import com.tornedex.test.model.ChildrenModel;
import com.tornedex.test.model.HotspotListMainItemModel;
import com.tornedex.test.model.HotspotListSubItemModel;
import com.tornedex.test.model.MediaRoomElementModel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Videos from the stand-in video servers: the server the network state picks, the downloads, and
 * playback in the detail screen and the media room.
 */
@RunWith(RobolectricTestRunner.class)
public class VideosTest {
    /**
     * Relative to the working directory, like the fixture path in setUp, so the tests must run
     * from the module root; assertStored compares stored downloads with the files here.
     */
    private static final String RAW = "src/main/res/raw/";
    /**
     * A new server is loaded in every setUp and stopped in stopServer; tests call play with a host
     * name before the step that should see it.
     */
    private ContentServer server;
    /** The file names VideoDownloaderService announced. */
    private final List<String> announced = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        Device.newProcess();
        // The state a new process starts with.
        StateConstants.SERVER_TYPE_CONST = StateConstants.LOCAL;
        // Static fields can keep their values from one test to the next in the same class loader,
        // so each one the tests depend on is set again here.
        StateConstants.isServiceStillRunningForLocal = false;
        StateConstants.isServiceStillRunningForCloud = false;
        // bundledListIsUsedWhenTheServerDoesNotAnswer asserts the exact content of this static
        // queue, so names left by an earlier test would break it.
        Constants.listDownloadQue.clear();
        server = ContentServer.load(new File("src/test/resources/com/tornedex/test/videos.json"));
        // Set before any screen or service is started, so every step of the test uses this
        // server's port.
        Device.proxyTo(server.port());
        // JUnit makes a new instance of the class for each test method, so announced starts empty
        // in every test; only local broadcasts with this action are recorded.
        LocalBroadcastManager.getInstance(Device.app()).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // getStringExtra gives null when the extra is missing, so a broadcast without
                // "file_name" adds a null that no expected list contains.
                announced.add(intent.getStringExtra("file_name"));
            }
        }, new IntentFilter("onDownloadComplete"));
    }

    @After
    public void stopServer() {
        // @After runs even when the test fails, so the server is always stopped before the next
        // setUp loads a new one.
        server.stop();
    }

    @Test
    public void localServerIsChosenWhenItAnswersTheCloudWhenItDoesNotAndNoneOffline() throws Exception {
        Device.grantPermissions();
        // Opening the launcher is what makes the network state start the first downloader;
        // nextDownloader skips any other services started on the way.
        Device.open(Device.launcher());
        Intent local = nextDownloader();
        assertEquals("http://192.168.20.10/", local.getStringExtra(StateConstants.SERVER));
        assertEquals(StateConstants.LOCAL, local.getStringExtra(StateConstants.SERVER_TYPE));

        server.play("video-cloud.example");
        Device.open(new Intent(Device.app(), MediaRoleVideoPlayerActivity.class));
        Device.app().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        Intent cloud = nextDownloader();
        assertEquals("http://video-cloud.example/", cloud.getStringExtra(StateConstants.SERVER));
        assertEquals(StateConstants.CLOUD, cloud.getStringExtra(StateConstants.SERVER_TYPE));

        Device.setOnline(false);
        Device.app().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // Runs pending main-thread work first, so a service started by the offline broadcast would
        // already be queued when assertNull looks for it.
        Device.idle(0);
        assertNull(shadowOf(Device.app()).getNextStartedService());
    }

    @Test
    public void downloadsLandUnderTheirIdsAndTheBroadcastNamesThem() throws Exception {
        runDownloader(new ConnectedToTheLocalServers());
        Device.waitFor(() -> announced.size() == 2);
        // Compared as sets, so the two downloads may finish in either order.
        assertEquals(new HashSet<>(Arrays.asList("kwm-654-dedication-stone.mp4", "kwm-4001-veterans.mp4")), new HashSet<>(announced));
        // The local server is asked for the name without its _0/_1 suffix.
        assertStored("kwm-654-dedication-stone", "false_sound.wav");
        assertStored("kwm-4001-veterans", "true_sound.wav");
    }

    @Test
    public void bundledListIsUsedWhenTheServerDoesNotAnswer() throws Exception {
        // With the server answering for this host, the local list request is not answered, which
        // is what makes the service fall back to its bundled list.
        server.play("video-cloud.example");
        runDownloader(new ConnectedToTheLocalServers());
        // Waits for the pool first; allDownloadsRun then makes sure the other four tasks have
        // finished before the lists are checked.
        Device.waitFor(() -> announced.contains("kwm-2287-pool.mp4"));
        // The cloud has none of the other four files: once all five downloads have run, only the pool
        // is announced and queued.
        allDownloadsRun();
        // A list compare, unlike the set in the previous test, so a second announcement of the
        // same file would also fail here.
        assertEquals(Arrays.asList("kwm-2287-pool.mp4"), announced);
        assertEquals(Arrays.asList("kwm-2287-pool.mp4"), Constants.listDownloadQue);
        assertStored("kwm-2287-pool", "true_sound.wav");
    }

    @Test
    public void storedVideoIsFetchedAgainWhenItsSizeOnTheServerDiffers() throws Exception {
        // Gives the stored file different bytes, and so a different size, from what the cloud
        // serves; Files.copy without REPLACE fails if the target already exists.
        Files.copy(new File(RAW + "abmc_how_to_video.mp4").toPath(), stored("kwm-4001-veterans").toPath());
        runDownloader(new ConnectedToTheCloud());
        Device.waitFor(() -> announced.contains("kwm-4001-veterans.mp4"));
        // The cloud's name is used as given.
        assertStored("kwm-4001-veterans", "false_sound.wav");
    }

    @Test
    public void storedVideoIsNotFetchedAgainWhenTheLocalServerHasItsSize() throws Exception {
        // What the local server serves under the names without their _0/_1 suffix.
        Files.copy(new File(RAW + "false_sound.wav").toPath(), stored("kwm-654-dedication-stone").toPath());
        Files.copy(new File(RAW + "true_sound.wav").toPath(), stored("kwm-4001-veterans").toPath());
        // The service counts the listed videos once it has the list.
        Utils.getInstance().setIntPreference("videos_count", 0);
        runDownloader(new ConnectedToTheLocalServers());
        // Waiting for the count is not enough on its own: allDownloadsRun lets any download
        // started after it finish, so zero announcements shows neither stored file was fetched
        // again.
        Device.waitFor(() -> Utils.getInstance().getIntPreference("videos_count") == 2);
        allDownloadsRun();
        assertEquals(0, announced.size());
    }

    @Test
    public void detailPlaysTheVideoInFullScreenOnceItsDownloadCompletes() throws Exception {
        // One parent with one child, id 2268, whose sub-item row detailIntent taps to open the
        // detail screen.
        db().addParentDetails(new HotspotListMainItemModel("1", "Memorial", "<p>The memorial.</p>", "", "",
                new ArrayList<>(Arrays.asList(new ChildrenModel("2268", "Dedication Stone", "0"))), "#336699", "kwm-1"));
        db().addChildDetails(new HotspotListSubItemModel("2268", "Dedication Stone", "<p>The stone.</p>", "", "", "#336699",
                "kwm-2268-dedication-stone"));
        // setup() takes the activity through create, start and resume and makes it visible, so its
        // views can be clicked.
        ActivityController<AtlanticBattleOverlordActivity> detail =
                Robolectric.buildActivity(AtlanticBattleOverlordActivity.class, detailIntent()).setup();
        View play = detail.get().findViewById(R.id.video_image_play);
        View overlay = detail.get().findViewById(R.id.rl_downloading);
        assertEquals(View.VISIBLE, play.getVisibility());
        assertEquals(R.drawable.kwm_dedication_stone,
                shadowOf(detail.get().findViewById(R.id.video_player_holder1).getBackground()).getCreatedFromResId());

        // Offline, the tap only shows the network error toast and leaves the downloading overlay
        // hidden; online, the same tap shows the overlay while the video is fetched.
        Device.setOnline(false);
        play.performClick();
        assertEquals(StateConstants.NETWORK_ERROR, ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, overlay.getVisibility());
        Device.setOnline(true);
        play.performClick();
        assertEquals(View.VISIBLE, overlay.getVisibility());

        runDownloader(new ConnectedToTheLocalServers());
        // The overlay hides only once the download run started here has finished.
        Device.waitFor(() -> overlay.getVisibility() == View.GONE);
        VideoView video = turnToLandscape(detail).findViewById(R.id.video_player_view);
        assertEquals(stored("kwm-654-dedication-stone").getPath(), shadowOf(video).getVideoURIString());
        assertTrue(video.isPlaying());
    }

    @Test
    public void mediaRoomShowsThePickedItemAndPlaysIt() throws IOException {
        db().addMediaRoomContentDetails(new MediaRoomElementModel("4001", "Veterans", "<p>Interviews.</p>",
                "kwm_the_statues", "kwm_the_statues", "kwm-4001-veterans"));
        db().addMediaRoomContentDetails(new MediaRoomElementModel("4002", "Wall", "<p>The mural.</p>",
                "kwm_mural_wall_1", "kwm_mural_wall_1", "kwm-4002-wall"));
        // Only the second video has been downloaded.
        Files.copy(new File(RAW + "true_sound.wav").toPath(), stored("kwm-4002-wall").toPath());
        // The extra is passed as "tidmore" as given; the screen still opens on the first item, as
        // the description check shows.
        ActivityController<MediaRoleVideoPlayerActivity> room = Robolectric.buildActivity(MediaRoleVideoPlayerActivity.class,
                new Intent(Device.app(), MediaRoleVideoPlayerActivity.class).putExtra("VideoFileName", "tidmore")).setup();
        ListView list = room.get().findViewById(R.id.videoList);
        // The description comes from the first item's HTML "<p>Interviews.</p>"; text(Activity,
        // int) trims, so any whitespace left by the conversion does not matter.
        assertEquals("Interviews.", text(room.get(), R.id.video_description_text));
        assertEquals("Wall", text(list.getChildAt(1), R.id.media_room_video_element_title_text));

        // Position 1 and id 1 pick the second item, the only one with a stored file.
        list.performItemClick(list.getChildAt(1), 1, 1);
        assertEquals(R.drawable.atlanticbattle_greenbar, shadowOf(list.getChildAt(1).getBackground()).getCreatedFromResId());
        assertEquals(R.drawable.kwm_mural_wall_1,
                shadowOf(room.get().findViewById(R.id.media_room_video_thumbnail_layout).getBackground()).getCreatedFromResId());
        // The checks on the recreated activity show that the picked item survives the orientation
        // change.
        Activity turned = turnToLandscape(room);
        assertEquals("The mural.", text(turned, R.id.video_description_text));
        VideoView video = turned.findViewById(R.id.media_room_video_player);
        assertEquals(stored("kwm-4002-wall").getPath(), shadowOf(video).getVideoURIString());
        assertTrue(video.isPlaying());
    }

    @Test
    public void mediaRoomTurnedWhileScrolledDownHighlightsTheTappedItem() {
        // Twelve items, ids 4001 to 4012, so that selecting the last one scrolls the list.
        for (int n = 1; n <= 12; n++) {
            db().addMediaRoomContentDetails(new MediaRoomElementModel(String.valueOf(4000 + n), "Video " + n, "<p>Video.</p>",
                    "kwm_the_statues", "kwm_the_statues", "kwm-" + (4000 + n)));
        }
        ActivityController<MediaRoleVideoPlayerActivity> room = Robolectric.buildActivity(MediaRoleVideoPlayerActivity.class,
                new Intent(Device.app(), MediaRoleVideoPlayerActivity.class)).setup();
        ((ListView) room.get().findViewById(R.id.videoList)).setSelection(11);
        // Lets the list lay out the selection before the activity is recreated.
        Device.idle(100);
        // "+land" adds landscape to the current qualifiers; visible() then attaches the recreated
        // activity so its list is laid out.
        RuntimeEnvironment.setQualifiers("+land");
        ListView list = room.configurationChange().visible().get().findViewById(R.id.videoList);
        Device.idle(100);
        // The turned list shows the items it was scrolled to, from the first of them.
        int first = list.getFirstVisiblePosition();
        // Above 5 shows the scroll position was kept rather than reset to the top.
        assertTrue(first > 5);
        // Child 0 is the row at the first visible position, so view, position and id all refer to
        // the same item.
        list.performItemClick(list.getChildAt(0), first, first);
        assertEquals(R.drawable.atlanticbattle_greenbar, shadowOf(list.getChildAt(0).getBackground()).getCreatedFromResId());
    }

    private static DatabaseHandler db() {
        return WWIIApplication.getInstance().getDatabaseHandlerObj();
    }

    /**
     * The key is appended to the storage path directly, so getStoragePath must end with a
     * separator; "kwm-4002-wall" gives that path followed by "kwm-4002-wall.mp4".
     */
    private static File stored(String videoKey) {
        return new File(Utils.getInstance().getStoragePath(Device.app()) + videoKey + ".mp4");
    }

    private static void assertStored(String videoKey, String served) throws IOException {
        // A stored file that is missing makes readAll throw NoSuchFileException rather than fail
        // the assertion.
        assertArrayEquals(Files.readAllBytes(new File(RAW + served).toPath()), Files.readAllBytes(stored(videoKey).toPath()));
    }

    /** Lets the state start VideoDownloaderService, as on a connectivity change, and runs it. */
    private static void runDownloader(StateDetector state) {
        // The service is expected to be the next one started; unlike nextDownloader, this takes
        // whatever intent comes first without checking its class.
        state.connectToServer(Device.app());
        // create() and startCommand(flags 0, start id 1) run onCreate and onStartCommand on the
        // test thread; the downloads they queue run afterwards.
        Robolectric.buildService(VideoDownloaderService.class, shadowOf(Device.app()).getNextStartedService())
                .create().startCommand(0, 1);
    }

    /**
     * Waits until the tasks queued on AsyncTask's serial executor have run, and those they queued
     * in turn, then delivers their results.
     */
    private static void allDownloadsRun() throws InterruptedException {
        // The serial executor runs tasks in order, so the marker runs only after every task queued
        // before it; idle(0) then delivers their results, which may queue further tasks, and the
        // second pass waits for those, one level of follow-on tasks only.
        for (int pass = 0; pass < 2; pass++) {
            // An array so the lambda can set the flag, since a captured local must be effectively
            // final.
            final boolean[] ran = {false};
            AsyncTask.SERIAL_EXECUTOR.execute(() -> ran[0] = true);
            Device.waitFor(() -> ran[0]);
            Device.idle(0);
        }
    }

    /** The next start of VideoDownloaderService, waited for. */
    private static Intent nextDownloader() throws InterruptedException {
        final Intent[] started = new Intent[1];
        Device.waitFor(() -> {
            // Each getNextStartedService call removes that intent, so services started before the
            // downloader are used up and dropped; the loop stops once one is found.
            for (Intent service; started[0] == null && (service = shadowOf(Device.app()).getNextStartedService()) != null; ) {
                if (service.getComponent().getClassName().equals(VideoDownloaderService.class.getName())) {
                    started[0] = service;
                }
            }
            // False keeps Device.waitFor polling; started[0] keeps what was found across polls.
            return started[0] != null;
        });
        return started[0];
    }

    /** Home, the hotspot list, its first row, then the first sub-item, whose first tap spreads the list. */
    private static Intent detailIntent() {
        Activity home = Device.open(new Intent(Device.app(), HomeActivity.class));
        home.findViewById(R.id.home_hotspot_text).performClick();
        // Each tap starts the next screen, which is opened from the intent it started.
        RecyclerView rows = Device.open(Device.nextStartedActivity(0)).findViewById(R.id.hotspot_list_main_item_container);
        rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.hotspot_list_title_container).performClick();
        RecyclerView subItems = Device.open(Device.nextStartedActivity(0)).findViewById(R.id.subObjectList);
        subItems.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.subObjectText).performClick();
        // Lets the first tap's effect happen before the second tap, which is the one that starts
        // the detail screen.
        Device.idle(1000);
        subItems.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.subObjectText).performClick();
        return Device.nextStartedActivity(0);
    }

    /** Turns the device as the activity asked, which makes the activity anew. */
    private static <T extends Activity> T turnToLandscape(ActivityController<T> screen) {
        // Checked first, so a screen that did not ask for landscape fails here instead of being
        // turned anyway.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, screen.get().getRequestedOrientation());
        RuntimeEnvironment.setQualifiers("+land");
        // get() gives the new activity, so callers must look up views on the returned one, not on
        // the activity they held before.
        return screen.configurationChange().get();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString().trim();
    }

    private static String text(View view, int id) {
        // Not trimmed, unlike the Activity overload, so row titles such as "Wall" are compared
        // exactly.
        return ((TextView) view.findViewById(id)).getText().toString();
    }


}
