/*
 * Checks the home screen and the screens behind it by writing rows through the app's
 * DatabaseHandler, opening HomeActivity and following the intent each click starts into the next
 * activity. tap clicks a view and takes one intent off the application's queue without idling, and
 * Device.open then builds that screen fresh, so each screen is checked on its own. setUp routes
 * HTTP to a port with no listener; tests that load images replace that with a ContentServer loaded
 * from images.json, which tearDown stops. Rows made by addParent and addChild share one long HTML
 * body and colour, with a key of "kwm-" plus the nid.
 */
package com.tornedex.test;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorrerio.helper.DatabaseHandler;
import com.lorrerio.helper.Info;
import com.lorrerio.helper.SessionManager;
import com.lorrerio.labs.locationar.service.BearingService;
import com.tornedex.standin.ContentServer;
import com.tornedex.test.activities.ABMCDetailsActivity;
import com.tornedex.test.activities.AtlanticBattleOverlordActivity;
import com.tornedex.test.activities.AutoScanActivity;
import com.tornedex.test.activities.HomeActivity;
import com.tornedex.test.activities.HotSpotListActivity;
import com.tornedex.test.activities.HotSpotListObjectOverviewActivity;
import com.tornedex.test.activities.MobileTourActivity;
import com.tornedex.test.activities.TriviaQuestionsActivity;
import com.tornedex.test.activities.VideoPlayerActivity;
import com.tornedex.test.activities.WebViewActivity;
import com.tornedex.test.model.AboutAbmcModel;
import com.tornedex.test.model.ChildrenModel;
import com.tornedex.test.model.HotspotListMainItemModel;
import com.tornedex.test.model.HotspotListSubItemModel;
import com.tornedex.test.model.ParentChildRelationshipModel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The home screen of the Korean War Memorial build and the screens it leads to, on rows written
 * through DatabaseHandler: each screen opened from the intent the app sends when its view is
 * clicked.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeScreensTest {
    /** A 32 x 32 image, which the stand-in server serves at http://images.example/landing.png and /pic.png. */
    private static final String IMAGE = "src/main/res/drawable/pillar_sub_content.png";
    /**
     * Image height in pixels; the image tests wait until a decoded bitmap or span of this height
     * appears.
     */
    private static final int IMAGE_SIZE = 32;

    /**
     * Null unless serveImages ran in this test.
     */
    private ContentServer server;

    @Before
    public void setUp() throws Exception {
        Device.proxyToNothing();
        Device.newProcess();
    }

    @After
    public void tearDown() {
        if (server != null) {
            server.stop();
        }
    }

    @Test
    public void homeButtonsOpenTheirScreensAndPeopleFinderWaitsForAConnection() {
        HomeActivity home = openHome();
        // Each pair is a view and the activity its click must start; the scan entry is the parent
        // of CameraButtonText1, and About Kilroy is found by its text.
        Object[][] buttons = {
                {home.findViewById(R.id.home_hotspot_text), HotSpotListActivity.class},
                {home.findViewById(R.id.home_people_finder_text), WebViewActivity.class},
                {home.findViewById(R.id.home_mobile_tour_text), MobileTourActivity.class},
                {home.findViewById(R.id.CameraButtonText1).getParent(), AutoScanActivity.class},
                {home.findViewById(R.id.home_trivia_text), TriviaQuestionsActivity.class},
                {home.findViewById(R.id.home_about_abmc_text), ABMCDetailsActivity.class},
                {viewWithText(home, "About Kilroy"), HotSpotListObjectOverviewActivity.class},
                {home.findViewById(R.id.home_help), VideoPlayerActivity.class}};
        for (Object[] button : buttons) {
            assertEquals(((Class<?>) button[1]).getName(), tap((View) button[0]).getComponent().getClassName());
        }

        // Offline, the people finder click must start nothing, show the toast and reveal the
        // no-connection image.
        Device.setOnline(false);
        View noConnection = home.findViewById(R.id.people_finder_disable_image);
        assertNull(tap(home.findViewById(R.id.home_people_finder_text)));
        assertEquals("No Data Connection.", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, noConnection.getVisibility());

        // The image opens system settings; coming back online, even with RESULT_CANCELED, must
        // hide it again.
        Intent settings = tap(noConnection);
        assertEquals("android.settings.SETTINGS", settings.getAction());
        Device.setOnline(true);
        shadowOf(home).receiveResult(settings, Activity.RESULT_CANCELED, null);
        assertEquals(View.GONE, noConnection.getVisibility());
    }

    @Test
    public void virtualTourListsParentsAndOpensNestedListOrOverview() {
        // A child of level "0" under parent 1 and one of level "1" under parent 2: level 1 leads
        // to a nested list, level 0 straight to an overview.
        addParent("1", "Statues", "", new ChildrenModel("11", "Column", "0"));
        addParent("2", "Phases", "", new ChildrenModel("21", "Phase One", "1"));
        addChild("11", "Column", "", "");
        addChild("21", "Phase One", "", "");
        // The relationship row makes "Battle" the sub-item of Phase One, shown in the overview
        // opened from the nested list.
        db().addToParentChildRelationshipTable(new ParentChildRelationshipModel("21", "211", "Battle", "0"));

        Activity list = Device.open(tap(openHome().findViewById(R.id.home_hotspot_text)));
        RecyclerView rows = list.findViewById(R.id.hotspot_list_main_item_container);
        assertEquals(2, rows.getAdapter().getItemCount());
        assertEquals("Statues", rowTitle(rows, 0));
        assertEquals("Phases", rowTitle(rows, 1));

        Activity nested = Device.open(tapRow(rows, 1));
        assertEquals("Phases", ((TextView) nested.findViewById(R.id.hotspot_list_header_text)).getText().toString());
        RecyclerView nestedRows = nested.findViewById(R.id.hotspot_list_main_item_container);
        assertEquals("Phase One", rowTitle(nestedRows, 0));
        assertEquals("Battle", subItemTitle(Device.open(tapRow(nestedRows, 0)), 0));

        assertEquals("Column", subItemTitle(Device.open(tapRow(rows, 0)), 0));
    }

    @Test
    public void hotspotListTurnedWhileScrolledDownHighlightsTheTappedRow() {
        // Thirty rows make the list scroll, so position 29 lies well below the first screen.
        for (int n = 1; n <= 30; n++) {
            addParent(String.valueOf(n), "Hotspot " + n, "");
        }
        ActivityController<HotSpotListActivity> list =
                Robolectric.buildActivity(HotSpotListActivity.class, tap(openHome().findViewById(R.id.home_hotspot_text))).setup();
        ((RecyclerView) list.get().findViewById(R.id.hotspot_list_main_item_container)).scrollToPosition(29);
        Device.idle(100);
        // Turning to landscape through the qualifiers, then configurationChange, rebuilds the
        // activity from the same intent.
        RuntimeEnvironment.setQualifiers("+land");
        RecyclerView rows = list.configurationChange().visible().get().findViewById(R.id.hotspot_list_main_item_container);
        Device.idle(100);
        // The turned list shows the rows it was scrolled to, from the first of them.
        int first = rows.getChildAdapterPosition(rows.getChildAt(0));
        // A first visible position above 20 shows the scroll position survived the turn; the
        // tapped row must then show its thumbnail.
        assertTrue(first > 20);
        assertNotNull(tapRow(rows, first));
        assertEquals(View.VISIBLE, row(rows, first).findViewById(R.id.hotspot_element_thumbnail).getVisibility());
    }

    @Test
    public void closedScreenStopsAnimatingItsHeader() {
        HomeActivity home = openHome();
        View header = home.findViewById(R.id.header_tour);
        // Finished before the background is read, then 6 s idled; the background must stay the
        // same object, so the header is no longer being changed.
        home.finish();
        Drawable shown = header.getBackground();
        Device.idle(6000);
        assertSame(shown, header.getBackground());
    }

    @Test
    public void longPressOnSubItemOpensItWithoutSpreadingTheList() {
        addParent("1", "Statues", "", new ChildrenModel("11", "Column", "0"));
        addChild("11", "Column", "", "");
        Activity overview = openFirstOverview();
        View text = row((RecyclerView) overview.findViewById(R.id.subObjectList), 0).findViewById(R.id.subObjectText);
        // Down at point 1,1, a wait of the long-press timeout plus 200 ms, then up at the same
        // point with the same down time, forming one long press.
        long down = SystemClock.uptimeMillis();
        text.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 1, 1, 0));
        Device.idle(ViewConfiguration.getLongPressTimeout() + 200);
        text.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 1, 1, 0));
        // A long press must open the detail at once, and 1 s later the landing image must still be
        // visible, so the sub-item list was not spread.
        assertEquals(AtlanticBattleOverlordActivity.class.getName(), Device.nextStartedActivity(0).getComponent().getClassName());
        Device.idle(1000);
        assertEquals(View.VISIBLE, overview.findViewById(R.id.landingImage).getVisibility());
    }

    @Test
    public void overviewShowsLandingImageTextArrowsAndSubItems() {
        addParent("1", "Statues", "kwm_the_statues", new ChildrenModel("11", "Column", "0"));
        addChild("11", "Column", "", "");

        Activity overview = openFirstOverview();
        // A landing value naming a drawable is shown from resources; resourceOf reads the id the
        // drawable was made from.
        assertEquals(R.drawable.kwm_the_statues, resourceOf(overview.findViewById(R.id.landingImage).getBackground()));
        // The displayed text is the body with its tags stripped by the regex.
        assertEquals(longBody().replaceAll("<[^>]*>", ""), ((TextView) overview.findViewById(R.id.mainText)).getText().toString().trim());
        ImageView up = overview.findViewById(R.id.scrollUp);
        ImageView down = overview.findViewById(R.id.scrollDown);
        // At the top the up arrow is gray and the down arrow white; after the down button scrolls,
        // the up arrow turns white.
        assertEquals(R.drawable.scroll_arrow_up_gray, resourceOf(up.getDrawable()));
        assertEquals(R.drawable.scroll_arrow_down_white, resourceOf(down.getDrawable()));
        overview.findViewById(R.id.scrollDownButton).performClick();
        assertEquals(R.drawable.scroll_arrow_up_white, resourceOf(up.getDrawable()));

        assertEquals("Column", subItemTitle(overview, 0));
        Intent detail = openSubItem(overview);
        assertEquals(AtlanticBattleOverlordActivity.class.getName(), detail.getComponent().getClassName());
        // Opening a sub-item spreads the list over the overview, which leaves the landing image
        // GONE.
        assertEquals(View.GONE, overview.findViewById(R.id.landingImage).getVisibility());
        assertEquals("Column", ((TextView) Device.open(detail).findViewById(R.id.atlantic_overload_header)).getText().toString());
    }

    @Test
    public void overviewLoadsLandingImageFromSavedFileAndFromTheWeb() throws Exception {
        File folder = new File(Device.app().getFilesDir(), "BDK_IMAGE_RESOURCE");
        folder.mkdirs();
        // Saved images live in files/BDK_IMAGE_RESOURCE; parent 1's landing is a full path to a
        // copy of IMAGE, parent 2's a web address served by the ContentServer.
        new SessionManager(Device.app()).putData("IMAGE_FOLDER_PATH", folder.getPath());
        File saved = new File(folder, "saved.png");
        Files.copy(new File(IMAGE).toPath(), saved.toPath());
        addParent("1", "Saved", saved.getPath());
        addParent("2", "Web", "http://images.example/landing.png");
        serveImages();

        Activity list = Device.open(tap(openHome().findViewById(R.id.home_hotspot_text)));
        RecyclerView rows = list.findViewById(R.id.hotspot_list_main_item_container);
        // Each overview is opened in turn, and the test waits until a BitmapDrawable 32 px high is
        // set as the landing background.
        for (int i = 0; i < 2; i++) {
            final View landing = Device.open(tapRow(rows, i)).findViewById(R.id.landingImage);
            Device.waitFor(() -> landing.getBackground() instanceof BitmapDrawable
                    && ((BitmapDrawable) landing.getBackground()).getBitmap().getHeight() == IMAGE_SIZE);
        }
        // After the web load the row's landing value is the absolute path of
        // LANDING_IMAGE2_PARENT_korean.png in the folder, so the download was saved and the row
        // rewritten.
        assertEquals(new File(folder, "LANDING_IMAGE2_PARENT_korean.png").getAbsolutePath(),
                db().getEachParentDetails("2").getItemLandingImageUrl());
    }

    @Test
    public void detailShowsChildTitleImageAndBodyWithItsImages() throws Exception {
        addParent("1", "Statues", "", new ChildrenModel("11", "Column", "0"));
        // The child's body holds an img tag; its ImageSpan must appear and take the image's 32 px
        // height.
        addChild("11", "Column", "<p>Troops</p><img src=\"http://images.example/pic.png\">", "kwm_mural_wall_1");
        serveImages();

        Activity detail = Device.open(openSubItem(openFirstOverview()));
        assertEquals("Column", ((TextView) detail.findViewById(R.id.atlantic_overload_header)).getText().toString());
        assertEquals(R.drawable.kwm_mural_wall_1, resourceOf(detail.findViewById(R.id.video_player_holder1).getBackground()));
        final TextView body = detail.findViewById(R.id.textAtlantic);
        assertTrue(body.getText().toString().startsWith("Troops"));
        Device.waitFor(() -> {
            ImageSpan[] images = ((Spanned) body.getText()).getSpans(0, body.length(), ImageSpan.class);
            return images.length == 1 && images[0].getDrawable().getBounds().height() == IMAGE_SIZE;
        });
    }

    @Test
    public void aboutAbmcShowsImageAndTextAndTapFoldsTheImage() {
        // The bundled database holds the about row; its text comes by update.
        db().updateAboutAbmcDetails(new AboutAbmcModel("1", "ABMC", "<p>The <i>commission</i></p>", "", "kwm-about-abmc"));

        Activity abmc = Device.open(tap(openHome().findViewById(R.id.home_about_abmc_text)));
        // The landing image comes from landing_pic_history_new, while the row's image field is
        // empty.
        assertEquals(R.drawable.landing_pic_history_new,
                resourceOf(((ImageView) abmc.findViewById(R.id.abmc_landing_image_view)).getDrawable()));
        TextView text = abmc.findViewById(R.id.textViewAbmc);
        assertEquals("The commission", text.getText().toString().trim());
        assertTapsFoldAndUnfold(text, abmc.findViewById(R.id.abmc_image_layout));
    }

    /** A tap on the text hides the view, and a second tap shows it again. */
    private static void assertTapsFoldAndUnfold(View text, View folded) {
        // One second of idle after each tap lets delayed work run before the visibility is read.
        text.performClick();
        Device.idle(1000);
        assertEquals(View.GONE, folded.getVisibility());
        text.performClick();
        Device.idle(1000);
        assertEquals(View.VISIBLE, folded.getVisibility());
    }

    @Test
    public void aboutKilroyShowsKilroyTextAndTapExpandsIt() {
        Activity kilroy = Device.open(tap(viewWithText(openHome(), "About Kilroy")));
        // Past the text panel's check 50 ms after opening.
        Device.idle(100);
        TextView text = kilroy.findViewById(R.id.mainText);
        assertEquals(Info.kilroyContent, text.getText().toString());
        // The panel below the scroll area is filled with the kilroy_orange colour.
        assertEquals(kilroy.getResources().getColor(R.color.kilroy_orange),
                ((ColorDrawable) kilroy.findViewById(R.id.container_under_scroll_layout).getBackground()).getColor());
        View media = kilroy.findViewById(R.id.landingImage);
        assertEquals(View.VISIBLE, media.getVisibility());
        assertTapsFoldAndUnfold(text, media);
    }

    @Test
    public void backFoldsTheOpenedKilroyTextAsATapDoes() {
        Activity kilroy = Device.open(tap(viewWithText(openHome(), "About Kilroy")));
        Device.idle(100);
        View text = kilroy.findViewById(R.id.mainText);
        View panel = kilroy.findViewById(R.id.container_under_scroll_layout);
        assertTapsFoldAndUnfold(text, kilroy.findViewById(R.id.landingImage));
        // The panel's weight is read with the image showing, after one fold and unfold; a tap then
        // opens the text again.
        float folded = ((LinearLayout.LayoutParams) panel.getLayoutParams()).weight;
        text.performClick();
        Device.idle(1000);
        // Back must fold the text instead of finishing, bringing back the image and the recorded
        // weight.
        kilroy.onBackPressed();
        Device.idle(1000);
        assertFalse(kilroy.isFinishing());
        assertEquals(View.VISIBLE, kilroy.findViewById(R.id.landingImage).getVisibility());
        assertEquals(folded, ((LinearLayout.LayoutParams) panel.getLayoutParams()).weight, 0);
    }

    @Test
    public void peopleFinderKeepsItsOwnLinksAndClosesOnLoadError() {
        Activity web = Device.open(tap(openHome().findViewById(R.id.home_people_finder_text)));
        WebView view = web.findViewById(R.id.webview);
        assertEquals("http://kwm-uat.example//en/search-me-korean-mobile", shadowOf(view).getLastLoadedUrl());
        WebViewClient client = shadowOf(view).getWebViewClient();
        // A link on the people finder's own host stays in the WebView and starts nothing; a link
        // elsewhere returns true and goes to an ACTION_VIEW intent.
        assertFalse(client.shouldOverrideUrlLoading(view, "http://kwm-uat.example/en/veteran/7"));
        assertNull(Device.nextStartedActivity(0));
        assertTrue(client.shouldOverrideUrlLoading(view, "http://other.example/page"));
        Intent browser = Device.nextStartedActivity(0);
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("http://other.example/page", browser.getDataString());

        // A host lookup error raises the service-unavailable dialog; its positive button, after
        // the looper runs, finishes the activity.
        client.onReceivedError(view, WebViewClient.ERROR_HOST_LOOKUP, "host lookup", "http://kwm-uat.example/");
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(web.getString(R.string.service_unavailable), shadowOf(dialog).getTitle().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Device.idle(0);
        assertTrue(web.isFinishing());
    }

    @Test
    public void peopleFinderLinkThatNoAppOpensKeepsTheScreen() {
        Activity web = Device.open(tap(openHome().findViewById(R.id.home_people_finder_text)));
        WebView view = web.findViewById(R.id.webview);
        // checkActivities(true) makes startActivity throw when no activity handles the intent, as
        // for the mailto link here; the screen must still not finish.
        shadowOf(Device.app()).checkActivities(true);
        assertTrue(shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, "mailto:info@abmc.example"));
        assertFalse(web.isFinishing());
    }

    @Test
    public void mobileTourOpensHotspotListStartTourAndTips() {
        Activity tour = Device.open(tap(openHome().findViewById(R.id.home_mobile_tour_text)));
        Intent list = tap(tour.findViewById(R.id.ImageButtonHotspotList));
        assertEquals(HotSpotListActivity.class.getName(), list.getComponent().getClassName());
        assertEquals("", list.getStringExtra("RedirectionFlag"));
        Intent start = tap(tour.findViewById(R.id.ImageButtonStartToure));
        assertEquals(AutoScanActivity.class.getName(), start.getComponent().getClassName());
        // The start tour screen binds BearingService, as a device would give it.
        Device.bindable(BearingService.class);
        // The scan screen opened from the start tour button must show its scan brackets.
        assertEquals(View.VISIBLE, Device.open(start).findViewById(R.id.iv_scan_brackets).getVisibility());

        tour.findViewById(R.id.ib_tips_tricks).performClick();
        Dialog tips = ShadowDialog.getLatestDialog();
        assertTrue(tips.isShowing());
        assertEquals(tour.getString(R.string.tips_text), ((TextView) tips.findViewById(R.id.tips_details)).getText().toString());
        ((android.support.v7.app.AlertDialog) tips).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Device.idle(0);
        assertFalse(tips.isShowing());
    }

    @Test
    public void everyScreenHasWorkingBackLinkAndHomeIcon() {
        addParent("1", "Statues", "", new ChildrenModel("11", "Column", "0"));
        addChild("11", "Column", "", "");
        HomeActivity home = openHome();
        Intent list = tap(home.findViewById(R.id.home_hotspot_text));
        Intent overview = tapRow((RecyclerView) Device.open(list).findViewById(R.id.hotspot_list_main_item_container), 0);
        Intent detail = openSubItem(Device.open(overview));
        // The intents are gathered first; each screen is then opened twice from its intent, once
        // for the back link and once for the home icon.
        Intent[] screens = {list, overview, detail, tap(home.findViewById(R.id.home_about_abmc_text)),
                tap(viewWithText(home, "About Kilroy")), tap(home.findViewById(R.id.home_people_finder_text)),
                tap(home.findViewById(R.id.home_mobile_tour_text))};

        for (Intent screen : screens) {
            Activity activity = Device.open(screen);
            activity.findViewById(R.id.textView1).performClick();
            assertTrue(screen.getComponent().getClassName(), activity.isFinishing());

            activity = Device.open(screen);
            // The home icon must finish the screen and, except for the people finder, start Home.
            Intent next = tap(activity.findViewById(R.id.imageButton1));
            assertTrue(screen.getComponent().getClassName(), activity.isFinishing());
            // The people finder goes home by closing, as it is opened only from home.
            if (!(activity instanceof WebViewActivity)) {
                assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
            }
        }
    }

    private static DatabaseHandler db() {
        return WWIIApplication.getInstance().getDatabaseHandlerObj();
    }

    /**
     * Long enough for the overview text to scroll, which the arrow check relies on.
     */
    private static String longBody() {
        return "<p>The nineteen statues stand in a field of juniper, among granite strips that stand for the rice"
                + " paddies of Korea. They wear ponchos over their gear and walk towards the flag, a squad on patrol"
                + " drawn from each branch of the services.</p>";
    }

    private static void addParent(String nid, String title, String landing, ChildrenModel... children) {
        // The children are copied into a mutable ArrayList; an empty varargs gives a parent with
        // no children.
        db().addParentDetails(new HotspotListMainItemModel(nid, title, longBody(), landing, "",
                new ArrayList<>(Arrays.asList(children)), "#336699", "kwm-" + nid));
    }

    private static void addChild(String nid, String title, String body, String landing) {
        db().addChildDetails(new HotspotListSubItemModel(nid, title, body, landing, "", "#336699", "kwm-" + nid));
    }

    private static HomeActivity openHome() {
        return Device.open(new Intent(Device.app(), HomeActivity.class));
    }

    private static Activity openFirstOverview() {
        Activity list = Device.open(tap(openHome().findViewById(R.id.home_hotspot_text)));
        return Device.open(tapRow((RecyclerView) list.findViewById(R.id.hotspot_list_main_item_container), 0));
    }

    /** The first tap on a sub-item spreads the sub-item list, the second opens the item. */
    private static Intent openSubItem(Activity overview) {
        RecyclerView subItems = overview.findViewById(R.id.subObjectList);
        row(subItems, 0).findViewById(R.id.subObjectText).performClick();
        // The row is looked up again after the 1 s idle, once the first tap's spreading has run.
        Device.idle(1000);
        return tap(row(subItems, 0).findViewById(R.id.subObjectText));
    }

    /** Clicks the view and returns the intent of the activity the click starts, or null. */
    private static Intent tap(View view) {
        view.performClick();
        // A zero limit checks once without idling, so only a start made during the click itself is
        // returned.
        return Device.nextStartedActivity(0);
    }

    private static Intent tapRow(RecyclerView list, int position) {
        return tap(row(list, position).findViewById(R.id.hotspot_list_title_container));
    }

    private static View row(RecyclerView list, int position) {
        // Only a laid-out position has a view holder; a position scrolled out of view returns
        // null, and reading itemView then throws.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String rowTitle(RecyclerView list, int position) {
        return ((TextView) row(list, position).findViewById(R.id.hostlist_element_title)).getText().toString();
    }

    private static String subItemTitle(Activity overview, int position) {
        RecyclerView subItems = overview.findViewById(R.id.subObjectList);
        return ((TextView) row(subItems, position).findViewById(R.id.subObjectText)).getText().toString();
    }

    private static View viewWithText(Activity activity, String text) {
        ArrayList<View> found = new ArrayList<>();
        // Matches views whose text contains the given text, ignoring case; the first match is
        // used, and no match throws IndexOutOfBoundsException.
        activity.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        return found.get(0);
    }

    private static int resourceOf(Drawable drawable) {
        // The resource id the shadow recorded when the drawable was loaded.
        return shadowOf(drawable).getCreatedFromResId();
    }


    private void serveImages() throws IOException {
        // Replaces the closed-port proxy from setUp with the server's port.
        server = ContentServer.load(new File("src/test/resources/com/tornedex/test/images.json"));
        Device.proxyTo(server.port());
    }

}
