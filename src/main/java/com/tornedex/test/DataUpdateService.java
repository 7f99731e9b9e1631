/*
 * Downloads a content update for the hotspot, media room, about and trivia data, merges it into
 * the local database, and saves the referenced images to device storage. onCreate reads resource
 * keys, then issues one GET request whose Volley listener parses each section, upserts rows
 * through DatabaseHandler, removes the nids listed as deleted and stores the new version number.
 * Each image download is an ImageLoadTask; saveFileToDevice writes its bitmap as a PNG and puts
 * the local path back into the database row. The shared counters count and
 * allImagesToLoadFromServer decide when stopSelf runs, and onDestroy then releases the latch that
 * keeps onHandleIntent waiting.
 */
package com.tornedex.test;

import android.annotation.SuppressLint;
import android.app.IntentService;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.IBinder;
import android.support.annotation.Nullable;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.tornedex.test.model.AboutAbmcModel;
import com.tornedex.test.model.ChildrenModel;
import com.tornedex.test.model.HotspotChildrenModel;
import com.tornedex.test.model.HotspotListMainItemModel;
import com.tornedex.test.model.HotspotListSubItemModel;
import com.tornedex.test.model.MediaRoomElementModel;
import com.tornedex.test.model.ParentChildRelationshipModel;
import com.tornedex.test.model.TriviaQuestionsModel;
import com.google.firebase.perf.network.FirebasePerfUrlConnection;
import com.lorrerio.helper.AppTypeController;
import com.lorrerio.helper.DatabaseHandler;
import com.lorrerio.helper.NetworkStateDetector;
import com.lorrerio.helper.SessionManager;
import com.lorrerio.helper.Utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.concurrent.CountDownLatch;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * An IntentService whose worker thread only waits on the latch. The update itself runs in the
 * request and task callbacks on the main thread, started from onCreate.
 */
public class DataUpdateService extends IntentService {

    private SessionManager sessionManager;
    /**
     * Name of the response field that holds the full-size image URL, read from a screen-resolution
     * resource.
     */
    private String hotspotListImageUrlKey;
    private String hotspotListThumbImageUrlKey;
    /**
     * Language resource value, sent as the language query parameter. The version preference keys
     * end in the same value.
     */
    private String languageKey;
    private ArrayList<HotspotListMainItemModel> hotspotListMainItemModels = null;
    private ArrayList<HotspotChildrenModel> hotspotChildrenModels = null;
    private ArrayList<MediaRoomElementModel> mediaRoomElementModels = null;
    private AboutAbmcModel aboutAbmcModel = null;
    private NetworkStateDetector networkStateDetector = null;
    /**
     * Application singleton that supplies the database handler and the Volley request queue.
     */
    private WWIIApplication wwiiApplication = WWIIApplication.getInstance();
    private DatabaseHandler databaseHandler = null;
    private ArrayList<TriviaQuestionsModel> triviaQuestionsModels = null;
    private AppTypeController appTypeController;
    /**
     * Expected number of image downloads: parents plus children plus two per media room entry. It
     * is set before any parser starts a task.
     */
    private int allImagesToLoadFromServer = 0;
    /**
     * Finished image tasks, successful or not. It is raised only in onPostExecute or
     * saveFileToDevice, which both run on the main thread.
     */
    private int count = 0;
    /**
     * Either korean or ww2. It is sent as app_type and is part of every saved image file name.
     */
    private String appType;
    /**
     * Counted down when the service is destroyed. Until then onHandleIntent waits, so the
     * IntentService does not stop itself while the update is still running.
     */
    private final CountDownLatch finished = new CountDownLatch(1);

    /**
     * A constructor is required, and must call the super IntentService(String)
     * constructor with a name for the worker thread.
     */
    public DataUpdateService() {
        super("DataUpdateService");
    }

    /**
     * Lets a caller choose the worker thread name.
     */
    public DataUpdateService(String name) {
        super(name);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        appTypeController = new AppTypeController();
        // The flag picks the app_type sent to the server and the suffix used in image file names.
        if (appTypeController.isAppTypeFlag()) {
            appType = "korean";
        } else {
            appType = "ww2";
        }
        networkStateDetector = new NetworkStateDetector(getApplicationContext());
        databaseHandler = wwiiApplication.getDatabaseHandlerObj();
        sessionManager = new SessionManager(getApplicationContext());
        // Must run before the request, because the URL uses languageKey and the parsers read the
        // image URL keys.
        setHotspotListImageUrlKey();
        // The last stored hotspot version is sent as version_from, together with the app type and
        // the language.
        versionApiCall("http://api.example//ws_version/get_versions" +
                "?app_type=" + appType + "&version_from=" + getVersionNumber() + "&language=" + languageKey);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releasing the latch lets onHandleIntent return, so the worker thread ends together with
        // the service.
        finished.countDown();
    }

    @Override
    protected void onHandleIntent(@Nullable Intent intent) {
        try {
            finished.await();
        } catch (InterruptedException e) {
            // An interrupt only logs and ends the wait early, and the method then returns.
            e.printStackTrace();
        }
    }

    /**
     * Api to check weather any update is present on server or not ?
     */
    private void versionApiCall(String url) {
        // Volley delivers both listeners on the main thread. Each path through them either calls
        // stopSelf or leaves stopping to the image tasks.
        JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.GET, url, null, new Response.Listener<JSONObject>() {

            @Override
            public void onResponse(JSONObject response) {

                try {

                    // Example: 3 parents, 5 children and 2 media room entries give 3 + 5 + 2 * 2 =
                    // 12, one image per parent and child plus a landing image and a thumbnail per
                    // media entry. A missing hotspot or media_room key throws here, before any
                    // table is touched.
                    allImagesToLoadFromServer = response.getJSONObject("hotspot").getJSONArray("parent").length() +
                            response.getJSONObject("hotspot").getJSONArray("child").length() +
                            (response.getJSONArray("media_room").length() * 2);
                    // Each section is parsed and written in turn. A missing section key throws out
                    // of this sequence, which skips the later sections and the version update and
                    // stops the service.
                    parseUpdatedParentDetails(response.getJSONObject("hotspot").getJSONArray("parent"));
                    parseUpdatedChildDetails(response.getJSONObject("hotspot").getJSONArray("child"));
                    parseUpdatedTriviaQuestions(response.getJSONArray("trivia"));
                    parseUpdatedMediaRoomDetails(response.getJSONArray("media_room"));
                    parseUpdatedAboutAbmcDetails(response.getJSONArray("about_abmc"));
                    // Deletions run after the upserts, so a nid that is listed both as changed and
                    // as deleted ends up removed.
                    deleteSavedDataFromDB(response.getJSONArray("deleted"));
                    // The same current_version is stored under both the hotspot and the trivia
                    // key, only once every part of the response has been read.
                    setHotspotVersionNumber(response.getString("current_version"));
                    setTriviaVersionNumber(response.getString("current_version"));

                    // When nothing is to be downloaded, no task will ever call
                    // destroyServiceOnCompletion, so the service stops here.
                    if (allImagesToLoadFromServer == 0) {
                        stopSelf();
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    stopSelf();
                }
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                error.printStackTrace();
                Utils.getInstance().showLog("Volley Error : " + error.getLocalizedMessage());
                stopSelf();
            }
        });

        wwiiApplication.addToRequestQueue(jsonObjReq, "json_obj_req");
    }

    /**
     * This will parse the Json response of end point and construct the HotspotListMain Object and
     * store in an ArrayList.
     */
    private void parseUpdatedParentDetails(JSONArray listOfMainItem) {
        // Each entry becomes a model with its list of child ids and titles. A JSONException on one
        // entry skips only that entry. While the device is online an image task is started for
        // each parent; the task later rewrites that row with the local file path.
        this.hotspotListMainItemModels = new ArrayList<>();
        for (int eachMainItem = 0; eachMainItem < listOfMainItem.length(); eachMainItem++) {
            ArrayList<ChildrenModel> childrenModels = new ArrayList<>();
            try {
                JSONObject jsonObject = listOfMainItem.getJSONObject(eachMainItem);
                // For the title matched here the Children array is not read, so that parent keeps
                // an empty child list.
                if (!jsonObject.getString("node_title").equals("Kilroy")) {
                    JSONArray jsonArray = jsonObject.getJSONArray("Children");
                    for (int eachChildren = 0; eachChildren < jsonArray.length(); eachChildren++) {
                        JSONObject childObject = jsonArray.getJSONObject(eachChildren);
                        // Only the child id and title are taken here; the third field is an empty
                        // string.
                        childrenModels.add(new ChildrenModel(childObject.getString("children_id"),
                                childObject.getString("children_title"), ""));
                    }
                }

                HotspotListMainItemModel hotspotListMainItemModel = new HotspotListMainItemModel(jsonObject.getString("nid"),
                        jsonObject.getString("node_title"), jsonObject.getString("Body"),
                        jsonObject.getString(hotspotListImageUrlKey), jsonObject.getString(hotspotListThumbImageUrlKey),
                        childrenModels, jsonObject.getString("Background Color"), jsonObject.getString("unique_id"));
                if (networkStateDetector.isConnectedToInternet()) {
                    // itemForMainScreen true marks a parent image. It is saved with the "_PARENT_" suffix and
                    // written back to the parent table.
                    new ImageLoadTask(hotspotListMainItemModel.getItemLandingImageUrl(), hotspotListMainItemModel, true, "").execute();
                }
                this.hotspotListMainItemModels.add(hotspotListMainItemModel);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // An empty or entirely unparsable array leaves the database untouched.
        if (this.hotspotListMainItemModels.size() > 0) {
            insertOrUpdateParentDetailsInDB();
        }
    }

    /**
     * This will parse the Json response of end point and construct the MediaRoomElement Objects and
     * store them in an ArrayList.
     */
    private void parseUpdatedMediaRoomDetails(JSONArray listOfMainItem) {
        // Follows the same pattern as the parent parser, but each entry starts two image tasks,
        // one per sub-part, matching the two images counted for each media entry.
        this.mediaRoomElementModels = new ArrayList<>();
        for (int eachMainItem = 0; eachMainItem < listOfMainItem.length(); eachMainItem++) {
            try {
                JSONObject jsonObject = listOfMainItem.getJSONObject(eachMainItem);

                MediaRoomElementModel mediaRoomElementModel = new MediaRoomElementModel(jsonObject.getString("nid"),
                        jsonObject.getString("node_title"), jsonObject.getString("Body"),
                        jsonObject.getString(hotspotListImageUrlKey), jsonObject.getString(hotspotListThumbImageUrlKey),
                        jsonObject.getString("unique_id"));
                if (networkStateDetector.isConnectedToInternet()) {
                    // The sub-part string selects the landing or thumbnail field and folder in
                    // saveFileToDevice. itemForMainScreen is not consulted once a sub-part is
                    // given.
                    new ImageLoadTask(mediaRoomElementModel.getVideoLandingImageUrl(), mediaRoomElementModel, true, "_PARENT_").execute();
                    new ImageLoadTask(mediaRoomElementModel.getVideoThumbnailImageUrl(), mediaRoomElementModel, true, "_CHILD_").execute();
                }
                this.mediaRoomElementModels.add(mediaRoomElementModel);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        if (this.mediaRoomElementModels.size() > 0) {
            insertOrUpdateMediaRoomDetailsInDB();
        }
    }

    /**
     * This will parse the first entry of the Json array of end point and construct the AboutAbmc Object.
     */
    private void parseUpdatedAboutAbmcDetails(JSONArray aboutAbmcArray) {
        try {
            // Only the first entry is read. An empty array or a parse error leaves aboutAbmcModel
            // null, and then nothing is written. No image task is started here, which matches the
            // image count.
            if (aboutAbmcArray.length() > 0) {
                JSONObject aboutAbmcObject = aboutAbmcArray.getJSONObject(0);
                this.aboutAbmcModel = new AboutAbmcModel(aboutAbmcObject.getString("nid"),
                        aboutAbmcObject.getString("node_title"), aboutAbmcObject.getString("Body"),
                        aboutAbmcObject.getString(hotspotListImageUrlKey), aboutAbmcObject.getString("unique_id"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (this.aboutAbmcModel != null) {
            UpdateAboutAbmcDetailsInDB();
        }
    }

    /**
     * Removes a child node: its relation row first, if one exists, then the child row itself. It
     * is used when a nid is deleted or is added again as a parent.
     */
    private void deleteDataFromHotspotChildTable(String nodeId) {
        if (databaseHandler.checkWheatherParentChildRelationshipPresentOrNot(nodeId)) {
            databaseHandler.deleteRelationTableEntry(nodeId);
        }
        databaseHandler.deleteHotspotChildTableEntry(nodeId);
    }

    /**
     * Upserts by nid. A nid that is new to the parent table but still has a child row is moved:
     * its child and relation rows are removed, so the node lives in one table only.
     */
    private void insertOrUpdateParentDetailsInDB() {
        for (int i = 0; i < hotspotListMainItemModels.size(); i++) {
            HotspotListMainItemModel hotspotListMainItemModel = hotspotListMainItemModels.get(i);
            if (databaseHandler.checkWheatherParentPresentOrNot(hotspotListMainItemModel.getNid())) {

                databaseHandler.updateParentDetails(hotspotListMainItemModel);
            } else {
                databaseHandler.addParentDetails(hotspotListMainItemModel);
                if (databaseHandler.checkWheatherChildPresentOrNot(hotspotListMainItemModel.getNid())) {
                    deleteDataFromHotspotChildTable(hotspotListMainItemModel.getNid());
                }
            }
        }
    }

    /**
     * Upserts media room rows keyed by the video content id.
     */
    private void insertOrUpdateMediaRoomDetailsInDB() {
        for (int i = 0; i < mediaRoomElementModels.size(); i++) {
            MediaRoomElementModel mediaRoomElementModel = mediaRoomElementModels.get(i);
            if (databaseHandler.checkWheatherMediaRoomElementPresentOrNot(mediaRoomElementModel.getVideoContentId())) {
                databaseHandler.updateMediaRoomContentDetails(mediaRoomElementModel);
            } else {
                databaseHandler.addMediaRoomContentDetails(mediaRoomElementModel);
            }
        }
    }

    private void UpdateAboutAbmcDetailsInDB() {
        databaseHandler.updateAboutAbmcDetails(aboutAbmcModel);
    }

    /**
     * Unlike in the parent parser, the try wraps the whole loop. A bad entry therefore drops that
     * entry and every later one, while the entries read before it are still written.
     */
    private void parseUpdatedChildDetails(JSONArray response) {
        this.hotspotChildrenModels = new ArrayList<>();
        try {
            for (int atNode = 0; atNode < response.length(); atNode++) {
                JSONObject jsonObject = response.getJSONObject(atNode);
                this.hotspotChildrenModels.add(new HotspotChildrenModel(jsonObject.getString("nid"),
                        jsonObject.getString("node_title"), jsonObject.getString("Body"), jsonObject.getString("parent_id"),
                        jsonObject.getString(hotspotListImageUrlKey), jsonObject.getString(hotspotListThumbImageUrlKey),
                        jsonObject.getString("Background Color"), jsonObject.getString("has_child"), jsonObject.getString("unique_id")));
                if (networkStateDetector.isConnectedToInternet()) {
                    // The model is read back by index, which is the entry just added because adds
                    // happen in loop order. The value false with an empty sub-part makes the saved
                    // file a _CHILD_ landing image.
                    new ImageLoadTask(hotspotChildrenModels.get(atNode).getItemLandingImageUrl(), hotspotChildrenModels.get(atNode), false, "").execute();
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (this.hotspotChildrenModels.size() > 0) {
            insertOrUpdateChildDetailsInDB();
        }
    }

    /**
     * Each child is stored as a sub-item row plus a relation row that links the child nid, parent
     * id, title and level.
     */
    private void insertOrUpdateChildDetailsInDB() {
        for (int i = 0; i < hotspotChildrenModels.size(); i++) {
            HotspotChildrenModel hotspotChildrenModel = hotspotChildrenModels.get(i);
            HotspotListSubItemModel hotspotListSubItemModel = new HotspotListSubItemModel(hotspotChildrenModel.getNid(), hotspotChildrenModel.getNodeTitle(),
                    hotspotChildrenModel.getItemBodyText(), hotspotChildrenModel.getItemLandingImageUrl(), hotspotChildrenModel.getItemThumbImageUrl()
                    , hotspotChildrenModel.getColorCode(), hotspotChildrenModel.getUniqueId());
            // For an existing child the relation row is refreshed from the response, because
            // title, parent id and level can all change.
            if (databaseHandler.checkWheatherChildPresentOrNot(hotspotListSubItemModel.getNid())) {
                databaseHandler.updateChildDetails(hotspotListSubItemModel);
                ParentChildRelationshipModel parentChildRelationshipModel = databaseHandler.getParentChildRelation(hotspotListSubItemModel.getNid());
                parentChildRelationshipModel.setChildTitle(hotspotListSubItemModel.getNodeTitle());
                parentChildRelationshipModel.setParentId(hotspotChildrenModel.getParentId());
                parentChildRelationshipModel.setChildLevel(hotspotChildrenModel.getChild_level());
                databaseHandler.updateParentChildRelationshipTable(parentChildRelationshipModel);
            } else {
                databaseHandler.addChildDetails(hotspotListSubItemModel);
                // Parent child relationship object. A parent listing this child has already
                // written its relation row, which then takes the level.
                ParentChildRelationshipModel parentChildRelationshipModel = new ParentChildRelationshipModel(hotspotChildrenModel.getParentId(),
                        hotspotChildrenModel.getNid(), hotspotChildrenModel.getNodeTitle(), hotspotChildrenModel.getChild_level());
                if (databaseHandler.checkWheatherParentChildRelationshipPresentOrNot(hotspotChildrenModel.getNid())) {
                    databaseHandler.updateParentChildRelationshipTable(parentChildRelationshipModel);
                } else {
                    databaseHandler.addToParentChildRelationshipTable(parentChildRelationshipModel);
                }
                // A nid that also sits in the parent table becomes a child. The parent row and its
                // children's relation rows are removed, and false keeps those child rows.
                if (databaseHandler.checkWheatherParentPresentOrNot(hotspotListSubItemModel.getNid())) {
                    deleteDataFromHotspotParentTable(hotspotListSubItemModel.getNid(), false);
                }
            }
        }
    }

    /**
     * Builds one model per question, keeping the answers in server order. A JSONException stops
     * the loop but keeps the questions already built.
     */
    private void parseUpdatedTriviaQuestions(JSONArray triviaQuestionList) {
        this.triviaQuestionsModels = new ArrayList<>();
        try {
            for (int atNode = 0; atNode < triviaQuestionList.length(); atNode++) {
                JSONObject jsonObject = triviaQuestionList.getJSONObject(atNode);
                ArrayList<String> answerList = new ArrayList<>();
                JSONArray answerArray = jsonObject.getJSONArray("Answers");
                String questionNo = jsonObject.getString("node_title") + ". ";
                for (int atAnswer = 0; atAnswer < answerArray.length(); atAnswer++) {
                    answerList.add(answerArray.getString(atAnswer));
                }

                // Pad the answers up to four entries
                if (answerArray.length() < 4) {
                    for (int atAnswer = answerArray.length(); atAnswer < 4; atAnswer++) {
                        answerList.add("");
                    }
                }

                String questionToAdd;
                // The question text is wrapped in a black font tag for HTML display under either
                // app type.
                if (appTypeController.isAppTypeFlag()) {
                    questionToAdd =
                            "<font color=#000000>" + jsonObject.getString("Question") + "</font>";
                } else {
                    questionToAdd =
                            "<font color=#000000>" + jsonObject.getString("Question") + "</font>";
                }

                // Create TriviaQuestionModel object and save in a list.
                TriviaQuestionsModel triviaQuestionsModel = new TriviaQuestionsModel(jsonObject.getString("nid"),
                        jsonObject.getString("node_title"), questionToAdd,
                        jsonObject.getString("Correct Answer"), answerList);
                triviaQuestionsModels.add(triviaQuestionsModel);
            }


        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (this.triviaQuestionsModels.size() > 0) {
            insertOrUpdateTriviaQuestionsInDB();
        }
    }

    /**
     * Upserts questions by nid. No question is removed here; deletion happens only through the
     * deleted list.
     */
    private void insertOrUpdateTriviaQuestionsInDB() {
        for (int i = 0; i < triviaQuestionsModels.size(); i++) {
            TriviaQuestionsModel triviaQuestionsModel = triviaQuestionsModels.get(i);
            if (databaseHandler.checkWheatherTriviaQuestionsPresentOrNot(triviaQuestionsModel.getNid())) {
                databaseHandler.updateTriviaQuestion(triviaQuestionsModel);
            } else {
                databaseHandler.addTriviaQuestion(triviaQuestionsModel);
            }
        }
    }

    /**
     * Each listed nid is checked against the parent, child and trivia tables in that order and is
     * removed from the first one that holds it. An unknown nid is ignored, and an unreadable entry
     * skips only itself.
     */
    private void deleteSavedDataFromDB(JSONArray unusedNids) {
        for (int atNode = 0; atNode < unusedNids.length(); atNode++) {
            try {
                String unusedNid = unusedNids.getString(atNode);
                if (databaseHandler.checkWheatherParentPresentOrNot(unusedNid)) {
                    // true also deletes the child rows of this parent's children.
                    deleteDataFromHotspotParentTable(unusedNid, true);
                } else if (databaseHandler.checkWheatherChildPresentOrNot(unusedNid)) {
                    deleteDataFromHotspotChildTable(unusedNid);
                } else if (databaseHandler.checkWheatherTriviaQuestionsPresentOrNot(unusedNid)) {
                    databaseHandler.deleteTriviaTableEntry(unusedNid);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Deletes a parent row, then detaches each child that the relation table lists for it. With
     * checkForChild false the child rows stay, as in the case where a parent nid is added again as
     * a child.
     */
    private void deleteDataFromHotspotParentTable(String nodeId, boolean checkForChild) {
        databaseHandler.deleteHotspotParentTableEntry(nodeId);
        ArrayList<String> childIds = databaseHandler.getAllChildIdsFromRelationTable(nodeId);
        for (int i = 0; i < childIds.size(); i++) {
            if (databaseHandler.checkWheatherParentChildRelationshipPresentOrNot(childIds.get(i))) {
                databaseHandler.deleteRelationTableEntry(childIds.get(i));
            }
            if (checkForChild) {
                if (databaseHandler.checkWheatherChildPresentOrNot(childIds.get(i))) {
                    databaseHandler.deleteHotspotChildTableEntry(childIds.get(i));
                }
            }

        }

    }

    /**
     * Downloads one image off the main thread and passes the bitmap to saveFileToDevice.
     * objectToUpdate is the model whose row receives the file path.
     */
    @SuppressLint("StaticFieldLeak")
    private class ImageLoadTask extends AsyncTask<Void, Void, Bitmap> {

        final String imageURLStr;
        final Object objectToUpdate;
        final boolean itemForMainScreen;
        final String mediaRoomSubPart;


        ImageLoadTask(String imageURLStr, Object objectToUpdate, boolean itemForMainScreen, String mediaRoomSubPart) {
            this.imageURLStr = imageURLStr;
            this.objectToUpdate = objectToUpdate;
            this.itemForMainScreen = itemForMainScreen;
            this.mediaRoomSubPart = mediaRoomSubPart;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Bitmap doInBackground(Void... voids) {
            try {
                URL url = new URL(imageURLStr);
                // The connection is wrapped by Firebase Performance Monitoring so the request is
                // recorded, and the wrapper is cast back to URLConnection.
                URLConnection connection = (URLConnection) FirebasePerfUrlConnection.instrument(url.openConnection());
                InputStream inputStream = connection.getInputStream();
                try {
                    // decodeStream returns null for data it cannot decode. Any exception here also
                    // yields null, which onPostExecute counts as a finished image.
                    return BitmapFactory.decodeStream(inputStream);
                } finally {
                    inputStream.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Bitmap bitmap) {
            super.onPostExecute(bitmap);
            // A failed download still counts toward the total, so one missing image does not keep
            // the service alive.
            if (bitmap != null) {
                saveFileToDevice(bitmap, objectToUpdate, itemForMainScreen, mediaRoomSubPart);
            } else {
                count = count + 1;
                destroyServiceOnCompletion();
            }
        }
    }

    /**
     * Writes the bitmap as PNG and stores its absolute path in the matching table. The casts
     * require objectToUpdate to match itemForMainScreen and the sub-part.
     */
    private void saveFileToDevice(Bitmap bitmap, Object objectToUpdate, boolean itemForMainScreen, String mediaRoomSubPart) {
        FileOutputStream fos = null;

        String fileName = "";

        // The file name is the nid plus _PARENT_ or _CHILD_ for hotspot items, or the content id
        // plus the sub-part for media entries.
        if (mediaRoomSubPart.equals("")) {
            if (itemForMainScreen)
                fileName = ((HotspotListMainItemModel) objectToUpdate).getNid() + "_PARENT_";
            else fileName = ((HotspotChildrenModel) objectToUpdate).getNid() + "_CHILD_";
        } else {
            fileName = ((MediaRoomElementModel) objectToUpdate).getVideoContentId() + mediaRoomSubPart;
        }

        String fileLocationToSave = "";
        // Example: parent nid 42 in the ww2 app gives
        // IMAGE_FOLDER_PATH/LANDING_IMAGE42_PARENT_ww2.png, and the thumbnail for media id 7 gives
        // IMAGE_FOLDER_PATH/THUMB_IMAGE7_CHILD_ww2.png. Hotspot child images also use the
        // LANDING_IMAGE prefix.
        if (mediaRoomSubPart.equals("") || mediaRoomSubPart.equals("_PARENT_")) {
            fileLocationToSave = sessionManager.getData("IMAGE_FOLDER_PATH") + "/LANDING_IMAGE" + fileName + appType + ".png";
        } else {
            fileLocationToSave = sessionManager.getData("IMAGE_FOLDER_PATH") + "/THUMB_IMAGE" + fileName + appType + ".png";
        }

        File filePathObject = new File(fileLocationToSave);

        try {
            fos = new FileOutputStream(filePathObject);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
            // The stored URL is replaced by the absolute local path, and the whole row is
            // rewritten through the same update calls that the upserts use.
            if (mediaRoomSubPart.equals("")) {
                if (itemForMainScreen) {
                    HotspotListMainItemModel hotspotListMainItemModel = (HotspotListMainItemModel) objectToUpdate;
                    hotspotListMainItemModel.setItemLandingImageUrl(filePathObject.getAbsolutePath());
                    databaseHandler.updateParentDetails(hotspotListMainItemModel);
                } else {
                    HotspotChildrenModel hotspotChildrenModel = (HotspotChildrenModel) objectToUpdate;
                    hotspotChildrenModel.setItemLandingImageUrl(filePathObject.getAbsolutePath());
                    // The child table takes a sub-item model, so one is rebuilt from the children
                    // model with the new path.
                    HotspotListSubItemModel hotspotListSubItemModel = new HotspotListSubItemModel(hotspotChildrenModel.getNid(), hotspotChildrenModel.getNodeTitle(), hotspotChildrenModel.getItemBodyText(), hotspotChildrenModel.getItemLandingImageUrl(),
                            hotspotChildrenModel.getItemThumbImageUrl(), hotspotChildrenModel.getColorCode(), hotspotChildrenModel.getUniqueId());
                    databaseHandler.updateChildDetails(hotspotListSubItemModel);
                }
            } else {
                MediaRoomElementModel mediaRoomElementModel = (MediaRoomElementModel) objectToUpdate;
                if (mediaRoomSubPart.equals("_PARENT_")) {
                    mediaRoomElementModel.setVideoLandingImageUrl(filePathObject.getAbsolutePath());
                } else {
                    mediaRoomElementModel.setVideoThumbnailImageUrl(filePathObject.getAbsolutePath());
                }
                databaseHandler.updateMediaRoomContentDetails(mediaRoomElementModel);
            }
            // The image is counted as done once the database row holds the local path. The stream
            // is closed in the finally block.
            count = count + 1;
            destroyServiceOnCompletion();
            fos.flush();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (fos != null) {
                    fos.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Method to set the hotspot list main view items image key url which will help us determine
     * the end point url key according to the device's screen size category.
     * In addition, this method will also set the thumbnail image url key.
     */
    private void setHotspotListImageUrlKey() {
        hotspotListImageUrlKey = this.getResources().getString(R.string.screen_resolution);
        hotspotListThumbImageUrlKey = "THUMB_" + hotspotListImageUrlKey;
        // languageKey goes into the request URL, while the version keys read the same resource
        // directly.
        languageKey = this.getResources().getString(R.string.language_type_api_key);
    }

    /**
     * Method to fetch the version number preference value, set for hotspot end points.
     *
     * @return Version number as string.
     */
    private String getVersionNumber() {
        SessionManager sessionManager = new SessionManager(getApplicationContext());
        // The key joins a fixed prefix with the language resource, so each language keeps its own
        // version number.
        return sessionManager.getData("VERSION_NUMBER_HOTSPOT" + this.getResources().getString(R.string.language_type_api_key));
    }

    /**
     * Method to store the version number recieved from API call into the App Preference repository
     *
     * @param updatedVersionNumber New version number to be stored.
     */
    private void setHotspotVersionNumber(String updatedVersionNumber) {
        SessionManager sessionManager = new SessionManager(getApplicationContext());
        sessionManager.putData("VERSION_NUMBER_HOTSPOT" + this.getResources().getString(R.string.language_type_api_key), updatedVersionNumber);
    }

    /**
     * Method to store the versionNumber for trivia related info.
     *
     * @param triviaVersionNumber Version number to be stored.
     */
    private void setTriviaVersionNumber(String triviaVersionNumber) {
        SessionManager sessionManager = new SessionManager(getApplicationContext());
        // Trivia receives the same version number as the hotspots but is kept under its own key.
        sessionManager.putData("VERSION_NUMBER_TRIVIA" + this.getResources().getString(R.string.language_type_api_key), triviaVersionNumber);
    }

    private void destroyServiceOnCompletion() {
        // Runs after each finished image. stopSelf runs once count reaches the expected total, for
        // example on the twelfth of twelve images.
        if (count >= allImagesToLoadFromServer) {
            stopSelf();
        }
    }

    /**
     * Binding is not supported by this service.
     */
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
