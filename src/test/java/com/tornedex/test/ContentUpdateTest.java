/*
 * Runs DataUpdateService against a ContentServer loaded from JSON content files, against a closed
 * port or against a small HttpServer, then checks the session versions, database rows and screens
 * the update leaves. startUpdate opens the splash, finds the DataUpdateService intent it queued
 * and builds that service with Robolectric. Because the service's requests finish on other
 * threads, the tests wait through Device.waitFor, which sleeps real time and idles the main
 * looper, until the service stops itself. HTTP reaches the server through the proxy system
 * properties Device sets, and stopServer stops any ContentServer a test started. The session holds
 * version 4.34 before any update succeeds.
 */
package com.tornedex.test;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.sun.net.httpserver.HttpServer;
import com.lorrerio.helper.DatabaseHandler;
import com.lorrerio.helper.SessionManager;
import com.tornedex.standin.ContentServer;
import com.tornedex.test.activities.HomeActivity;
import com.tornedex.test.activities.HotSpotListObjectOverviewActivity;
import com.tornedex.test.model.ChildrenModel;
import com.tornedex.test.model.HotspotListMainItemModel;
import com.tornedex.test.model.MediaRoomElementModel;
import com.tornedex.test.model.TriviaQuestionsModel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Content from the stand-in server: the update the splash starts.
 */
@RunWith(RobolectricTestRunner.class)
public class ContentUpdateTest {
    /**
     * Prefix of the content files; a version and ".json" complete the name, as in CONTENT +
     * "4.35.json".
     */
    private static final String CONTENT = "src/test/resources/com/tornedex/test/content-";
    private ContentServer server;

    @Before
    public void newProcess() {
        Device.newProcess();
    }

    @After
    public void stopServer() {
        // Null when the test started no ContentServer.
        if (server != null) {
            server.stop();
        }
    }

    @Test
    public void updateBringsTheServersChangesIntoTheDatabaseAndTheList() throws Exception {
        // After the first update the session reads 4.35 and parent 2268 has two children.
        server = ContentServer.load(new File(CONTENT + "4.35.json"));
        Device.proxyTo(server.port());
        final DataUpdateService first = startUpdate();
        Device.waitFor(() -> shadowOf(first).isStoppedBySelf());
        DatabaseHandler db = WWIIApplication.getInstance().getDatabaseHandlerObj();
        SessionManager session = new SessionManager(Device.app());
        assertEquals("4.35", session.getData("VERSION_NUMBER_HOTSPOTen"));
        assertEquals(2, db.getEachParentDetails("2268").getChildrenModels().size());

        // The second update runs after 4.36 is added to the same server; afterwards both hotspot
        // and trivia versions read 4.36.
        server.add(new File(CONTENT + "4.36.json"));
        final DataUpdateService second = startUpdate();
        Device.waitFor(() -> shadowOf(second).isStoppedBySelf());
        assertEquals("4.36", session.getData("VERSION_NUMBER_HOTSPOTen"));
        assertEquals("4.36", session.getData("VERSION_NUMBER_TRIVIAen"));
        String folder = session.getData("IMAGE_FOLDER_PATH");
        List<HotspotListMainItemModel> parents = db.getAllParentDetails();
        // Only one parent remains after 4.36, so the update removes rows as well as adding them.
        assertEquals(1, parents.size());
        assertEquals("Dedication Stone and Wall", parents.get(0).getNodeTitle());
        // Stored image paths join IMAGE_FOLDER_PATH with a name from the node id and role: nid
        // 2268 as parent gives folder + "/LANDING_IMAGE2268_PARENT_korean.png", and the file must
        // exist on disk.
        assertEquals(folder + "/LANDING_IMAGE2268_PARENT_korean.png", parents.get(0).getItemLandingImageUrl());
        assertTrue(new File(parents.get(0).getItemLandingImageUrl()).isFile());
        List<String> children = new ArrayList<>();
        for (ChildrenModel child : parents.get(0).getChildrenModels()) {
            children.add(child.getChildrenId() + " " + child.getChildrenName() + " " + child.getChildLevel());
        }
        // Each child is read as "id name level", so both the order and the level 0 of each child
        // are checked.
        assertEquals(Arrays.asList("2301 Inscription 0", "2304 Mural Wall 0"), children);
        assertEquals(folder + "/LANDING_IMAGE2304_CHILD_korean.png", db.getChildDetails("2304").getItemLandingImageUrl());
        // The row for 2302 is still readable but has an empty nid.
        assertEquals("", db.getChildDetails("2302").getNid());
        List<TriviaQuestionsModel> trivia = db.getAllTriviaQuestions();
        assertEquals(1, trivia.size());
        // Trivia text is stored wrapped in a font tag of colour #000000.
        assertEquals("<font color=#000000>In which year was the armistice signed?</font>", trivia.get(0).getQuestionText());
        MediaRoomElementModel media = db.getAllMediaRoomListItems().get(0);
        assertEquals("Veterans remember", media.getNodeTitle());
        // Media thumbnails use THUMB_IMAGE with the node id and CHILD, here 4001.
        assertEquals(folder + "/THUMB_IMAGE4001_CHILD_korean.png", media.getVideoThumbnailImageUrl());
        assertEquals("<p>The commission honors the fallen.</p>", db.getAboutAbmcDetails().getNodeBodyText());

        // The same data through the screens: Home's hotspot button opens the list, which must show
        // the single parent, and its row opens the overview listing both children in order.
        Activity home = Device.open(new Intent(Device.app(), HomeActivity.class));
        home.findViewById(R.id.home_hotspot_text).performClick();
        RecyclerView list = Device.open(Device.nextStartedActivity(0)).findViewById(R.id.hotspot_list_main_item_container);
        assertEquals(Arrays.asList("Dedication Stone and Wall"), texts(list, R.id.hostlist_element_title));
        list.getChildAt(0).findViewById(R.id.hotspot_list_title_container).performClick();
        Intent overview = Device.nextStartedActivity(0);
        assertEquals(HotSpotListObjectOverviewActivity.class.getName(), overview.getComponent().getClassName());
        RecyclerView subItems = Device.open(overview).findViewById(R.id.subObjectList);
        assertEquals(Arrays.asList("Inscription", "Mural Wall"), texts(subItems, R.id.subObjectText));
    }

    @Test
    public void updateWithTheServerNotAnsweringChangesNothing() throws Exception {
        Device.proxyToNothing();
        final boolean[] finished = {false};
        // The one-element array lets the lambda set a flag the test reads; |= keeps it true once
        // any request has finished, which with no listener on the proxy port means it failed.
        WWIIApplication.getInstance().getRequestQueue().addRequestEventListener((request, event) ->
                finished[0] |= event == RequestQueue.RequestEvent.REQUEST_FINISHED);
        startUpdate();
        Device.waitFor(() -> finished[0]);
        SessionManager session = new SessionManager(Device.app());
        assertEquals("4.34", session.getData("VERSION_NUMBER_HOTSPOTen"));
        assertEquals("4.34", session.getData("VERSION_NUMBER_TRIVIAen"));
        DatabaseHandler db = WWIIApplication.getInstance().getDatabaseHandlerObj();
        // With the server silent no parent rows exist and the about text stays empty, as the
        // bundled database holds it.
        assertTrue(db.getAllParentDetails().isEmpty());
        assertEquals("", db.getAboutAbmcDetails().getNodeBodyText());
        // The splash still goes on to the next screen.
        assertNotNull(Device.nextStartedActivity(5000));
    }

    @Test
    public void aSecondHandlerInTheProcessKeepsTheTablesOfTheFirst() {
        DatabaseHandler db = WWIIApplication.getInstance().getDatabaseHandlerObj();
        // Writes a parent through the application's handler before a second handler exists.
        db.addParentDetails(new HotspotListMainItemModel("2268", "Dedication Stone", "<p>The stone.</p>", "", "",
                new ArrayList<ChildrenModel>(), "#336699", "kwm-1"));
        // As a later application in the same process builds its own.
        DatabaseHandler second = new DatabaseHandler(Device.app(), WWIIApplication.getInstance().dbname, "_en");
        assertEquals("Dedication Stone", second.getEachParentDetails("2268").getNodeTitle());
        assertEquals(1, db.getAllParentDetails().size());
    }

    @Test
    public void startedUpdateServiceStaysUntilItsUpdateIsDone() throws Exception {
        server = ContentServer.load(new File(CONTENT + "4.35.json"));
        Device.proxyTo(server.port());
        final DataUpdateService service = startUpdate();
        // A start command with flags 0 and start id 1, delivered by hand since
        // buildService(...).create() runs onCreate only.
        service.onStartCommand(new Intent(Device.app(), DataUpdateService.class), 0, 1);
        // The service's own thread has handled the start; the answer waits for the main looper.
        Thread.sleep(500);
        // Without main-looper idling the answer cannot be handled yet, so the service must still
        // be running; waitFor then idles until it stops with 4.35 stored.
        assertFalse(shadowOf(service).isStoppedBySelf());
        Device.waitFor(() -> shadowOf(service).isStoppedBySelf());
        assertEquals("4.35", new SessionManager(Device.app()).getData("VERSION_NUMBER_HOTSPOTen"));
        // Nothing else in the test destroys the service.
        service.onDestroy();
    }

    @Test
    public void answerWithoutTheDeletedIdsKeepsTheVersionAndStopsTheService() throws Exception {
        // Port 0 on the loopback address picks a free port.
        HttpServer api = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        api.createContext("/", exchange -> {
            byte[] body = ("{\"current_version\": \"4.36\", \"hotspot\": {\"parent\": [], \"child\": []}, \"trivia\": [],"
                    + " \"media_room\": [], \"about_abmc\": []}").getBytes(StandardCharsets.UTF_8);
            // Only requests whose path ends in /get_versions get 200; every other request gets 502
            // with the same body, which names 4.36 but carries no deleted ids.
            exchange.sendResponseHeaders(exchange.getRequestURI().getPath().endsWith("/get_versions") ? 200 : 502, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        api.start();
        try {
            Device.proxyTo(api.getAddress().getPort());
            final DataUpdateService service = startUpdate();
            Device.waitFor(() -> shadowOf(service).isStoppedBySelf());
            SessionManager session = new SessionManager(Device.app());
            // The service must still stop itself while both versions stay at 4.34.
            assertEquals("4.34", session.getData("VERSION_NUMBER_HOTSPOTen"));
            assertEquals("4.34", session.getData("VERSION_NUMBER_TRIVIAen"));
        } finally {
            // stop(0) closes at once without waiting for exchanges to end.
            api.stop(0);
        }
    }

    /** Opens the splash, which starts DataUpdateService when online, and creates that service. */
    private static DataUpdateService startUpdate() {
        Device.grantPermissions();
        Device.open(Device.launcher());
        Intent service;
        // The splash queues other services too; the loop skips them until the DataUpdateService
        // intent, and reads past the end of the queue only if that service was never started.
        do {
            service = shadowOf(Device.app()).getNextStartedService();
        } while (!service.getComponent().getClassName().equals(DataUpdateService.class.getName()));
        // The service is built from the splash's own intent, and only onCreate runs here.
        return Robolectric.buildService(DataUpdateService.class, service).create().get();
    }


    private static List<String> texts(RecyclerView list, int textId) {
        // Idles the main looper so the adapter lays out its rows; only rows attached to the view,
        // as counted by getChildCount, are read.
        shadowOf(Looper.getMainLooper()).idle();
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            texts.add(((TextView) list.getChildAt(i).findViewById(textId)).getText().toString());
        }
        return texts;
    }
}
