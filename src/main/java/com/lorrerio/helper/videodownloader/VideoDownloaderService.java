/*
 * Started service that fetches the video list from the server named in the starting Intent, falls
 * back to a bundled JSON asset when the request fails, and downloads each video not yet stored.
 * onStartCommand reads the server and type, raises the matching still-running flag in
 * StateConstants, then calls callingAPi. Its response flows into getVideoListApi, which decides
 * per entry whether to fetch, using isVideoMissing, the linked-name map in Constants and a size
 * comparison. Each fetch both streams the file with DownloadFileAsync, which then broadcasts
 * "onDownloadComplete", and enqueues it with DownloadManager through downloadFile.
 */
package com.lorrerio.helper.videodownloader;

import android.annotation.SuppressLint;
import android.app.DownloadManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;

import com.tornedex.test.WWIIApplication;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.perf.network.FirebasePerfUrlConnection;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.lorrerio.helper.Constants;
import com.lorrerio.helper.Utils;
import com.lorrerio.helper.networkstate.StateConstants;
import com.jakewharton.retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.Subject;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class VideoDownloaderService extends Service {

    private String baseUrl;
    private String url;
    /**
     * Reused across responses; getVideoListApi clears it before refilling.
     */
    private List<Hotspotlist> listHotspotList = new ArrayList<>();
    /**
     * Holds only the id of the most recent enqueue; each downloadFile call overwrites it.
     */
    private long downloadReference ;
    private String serverType;
    private String storagePath;
    private DownloadManager downloadManager;
    private FirebaseAnalytics mFirebaseAnalytics;

    @Override
    @Nullable
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The state classes put both extras; serverType must be non-null because it is compared
        // with equalsIgnoreCase below.
        baseUrl= (String) intent.getExtras().get(StateConstants.SERVER);
        serverType= (String) intent.getExtras().get("server_type");

        storagePath = Utils.getInstance().getStoragePath(this);
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);

        // These flags keep the state classes from starting the service again for the same server
        // type.
        if(serverType.equalsIgnoreCase(StateConstants.LOCAL)){
            StateConstants.isServiceStillRunningForLocal=true;
        }
        if(serverType.equalsIgnoreCase(StateConstants.CLOUD)){
            StateConstants.isServiceStillRunningForCloud=true;
        }

        IntentFilter filter = new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE);

        callingAPi();
        // START_NOT_STICKY keeps the system from restarting the service with a null Intent after a
        // kill, which the extras reads above could not handle.
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    private void callingAPi() {
        if(serverType.equalsIgnoreCase(StateConstants.LOCAL)){
            url = "api/video_list?";
        }
        else{
            url = "api/video_list?";
        }
        // Retrofit requires baseUrl to end in "/". The relative path given to getVideos is
        // resolved against it, and the list is requested with app_type=korean.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
        VideoDownloaderInterface service = retrofit.create(VideoDownloaderInterface.class);
        service.getVideos(url, "korean")
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subject<VideoDownloaderResponse>() {
                    @Override
                    public boolean hasObservers() {
                        return false;
                    }

                    @Override
                    public boolean hasThrowable() {
                        return false;
                    }

                    @Override
                    public boolean hasComplete() {
                        return false;
                    }

                    @Override
                    public Throwable getThrowable() {
                        return null;
                    }

                    @Override
                    protected void subscribeActual(Observer<? super VideoDownloaderResponse> observer) {

                    }

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(VideoDownloaderResponse videoDownloaderResponse) {
                        getVideoListApi(videoDownloaderResponse);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Fall back to the video list bundled in the assets
                        VideoDownloaderResponse videoDownloaderResponse = convertJsonToDynamicDmResponceModel(Utils.loadJSONFromAsset(WWIIApplication.getInstance(), "hotspotVideoList.json"));
                        // The asset is parsed by convertJsonToDynamicDmResponceModel, which
                        // returns null when parsing fails.
                        getVideoListApi(videoDownloaderResponse);

                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

    /**
     * Merges Hotspotlist, MediaRoom and HotspotChild, in that order, and walks each entry. Missing
     * files are fetched subject to the linked-name rule, and stored ones are fetched again when
     * their size differs from the server's. All three lists must be non-null for addAll.
     */
    private void getVideoListApi(VideoDownloaderResponse videoDownloaderResponse) {
        listHotspotList.clear();
        listHotspotList.addAll(videoDownloaderResponse.getHotspotlist());
        listHotspotList.addAll(videoDownloaderResponse.getMediaRoom());
        listHotspotList.addAll(videoDownloaderResponse.getHotspotChild());

        // videos_count only grows, recording the largest list size seen: a stored 12 and a list of
        // 15 set it to 15, while a list of 10 leaves 12.
        if (Utils.getInstance().getIntPreference("videos_count") < listHotspotList.size()) {
            Utils.getInstance().setIntPreference("videos_count", listHotspotList.size());
        }

        for (Hotspotlist hotspotlist : listHotspotList) {
            // Entries whose unique id would form a path, such as "../x", are skipped before any
            // file access.
            if (!isPlainFileName(hotspotlist.getUniqueId() + ".mp4")) {
                continue;
            }
            if (isVideoMissing(hotspotlist.getUniqueId())) {
                // Constants.videoFileNamesCorrespondingToDifferentNodesForKWM links pairs of ids.
                // An id found as a value is fetched only if its key's file is also missing, and an
                // id found as a key only if its value's file is missing, so one stored copy of a
                // pair is enough.
                if(Constants.videoFileNamesCorrespondingToDifferentNodesForKWM.containsValue(hotspotlist.getUniqueId())){
                    String masterVideo =  getKeyByFirstValue(hotspotlist.getUniqueId());
                    if(isVideoMissing(masterVideo)){
                        new DownloadFileAsync().execute(hotspotlist);
                        downloadFile(hotspotlist);
                    }
                }else{
                    if(Constants.videoFileNamesCorrespondingToDifferentNodesForKWM.containsKey(hotspotlist.getUniqueId())){
                        String slaveVideo = Constants.videoFileNamesCorrespondingToDifferentNodesForKWM.get(hotspotlist.getUniqueId());
                        if(isVideoMissing(slaveVideo)){
                            new DownloadFileAsync().execute(hotspotlist);
                            downloadFile(hotspotlist);
                        }
                    }else{
                        new DownloadFileAsync().execute(hotspotlist);
                        downloadFile(hotspotlist);
                    }
                }
            } else {
                // For a stored file, compares the server's Content-Length in whole KB with the
                // stored size in KB and fetches again on any difference. For example, 5,242,880
                // bytes gives 5120 on both sides, so nothing is fetched. An unknown length of -1
                // divides to 0.
                new AsyncTask<Void, Void, Void>() {

                    @Override
                    @SuppressLint("WrongThread")
                    protected Void doInBackground(Void... voids) {
                        try {
                            URL url = new URL(getDownloadUrl(hotspotlist));
                            URLConnection urlConnection = (URLConnection) FirebasePerfUrlConnection.instrument(url.openConnection());
                            urlConnection.connect();
                            int file_length = urlConnection.getContentLength() / 1024;
                            if (getStoredVideoLengthKb(hotspotlist.getUniqueId()) != file_length) {
                                new DownloadFileAsync().execute(hotspotlist);
                                downloadFile(hotspotlist);
                            }
                        } catch (MalformedURLException e) {
                            e.printStackTrace();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        return null;
                    }
                }.execute();
            }
        }
    }

    /**
     * Parses JSON into the response model; any exception, such as malformed JSON, is swallowed and
     * the method returns null.
     */
    public static VideoDownloaderResponse convertJsonToDynamicDmResponceModel(String response) {
        VideoDownloaderResponse bean = null;
        try {
            Gson gson = new GsonBuilder().create();
            bean = gson.fromJson(response, VideoDownloaderResponse.class);
        } catch (Exception e) {
        }
        return bean;
    }

    /**
     * Streams one entry's video on a background thread into storagePath, named by its unique id
     * plus ".mp4". Afterwards, on the main thread, it records the name in
     * Constants.listDownloadQue and broadcasts completion. Tasks started with execute run one at a
     * time on AsyncTask's serial executor.
     */
    @SuppressLint("StaticFieldLeak")
    class DownloadFileAsync extends AsyncTask<Hotspotlist, String, String> {

        /**
         * Set in doInBackground and read in onPostExecute; AsyncTask makes the value set on the
         * worker thread visible on the main thread.
         */
        String fileName = "";

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(Hotspotlist... hotspotlist) {
            try {
                URL url = new URL(getDownloadUrl(hotspotlist[0]));

                Log.d("file name", "doInBackground: " + url);

                URLConnection urlConnection = (URLConnection) FirebasePerfUrlConnection.instrument(url.openConnection());
                urlConnection.connect();
                int lengthOfFile = urlConnection.getContentLength();

                fileName = hotspotlist[0].getUniqueId() + ".mp4";
                // Throwing skips the write; onPostExecute then gets null and announces nothing.
                if (!isPlainFileName(fileName)) {
                    throw new IOException("Invalid file name: " + fileName);
                }
                InputStream input = urlConnection.getInputStream();
                // 8 * 2560 gives a 20,480-byte size, used both for the buffered stream and for the
                // copy array.
                BufferedInputStream bufferedInputStream = new BufferedInputStream(input, 8 * 2560);

                FileOutputStream fos = new FileOutputStream(storagePath + File.separator + fileName);
                try {
                    byte[] data = new byte[8 * 2560];

                    int numberOfBytesRead = 0;

                    // numberOfBytesRead starts at 0, so the first pass writes nothing; the loop
                    // stops once read returns -1 at the end of the stream.
                    while (numberOfBytesRead != -1) {
                        fos.write(data, 0, numberOfBytesRead);
                        numberOfBytesRead = bufferedInputStream.read(data, 0, 8 * 2560);
                    }
                } finally {
                    // The finally block closes both streams even when the copy throws.
                    fos.close();
                    bufferedInputStream.close();
                }
                return fileName;
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onProgressUpdate(String... values) {
        }

        @Override
        protected void onPostExecute(String s) {
            // A failed download (s is null) is neither queued nor announced.
            if (s == null) {
                return;
            }
            // This check keeps each file name in the queue at most once.
            if (!Constants.listDownloadQue.contains(fileName)) {
                Constants.listDownloadQue.add(fileName);
            }
            // Sent once the file is complete; receivers read the name from the "file_name" extra.
            Intent intent = new Intent("onDownloadComplete");
            intent.putExtra("file_name", fileName);
            LocalBroadcastManager.getInstance(VideoDownloaderService.this).sendBroadcast(intent);

        }
    }

    // Returns true when the video file does not exist yet in the storage path
    private boolean isVideoMissing(String fileName) {
        boolean isExists = false;
        try {
            isExists = (new File(storagePath, fileName +".mp4").exists());
        } catch (Exception e) {
            // An error while checking counts as present, so no download is started for that name.
            return false;
        }
        return !isExists;
    }

    /**
     * Pairs keys and values by position in the map's iteration order to find the first key mapped
     * to the value. Callers must check containsValue first, as getVideoListApi does, because an
     * absent value gives index -1 and indexing the array then throws.
     */
    public String getKeyByFirstValue(String value) {
        List<String> mapKeys = new ArrayList<>(Constants.videoFileNamesCorrespondingToDifferentNodesForKWM.keySet());
        List<Object> mapValues = new ArrayList<>(Constants.videoFileNamesCorrespondingToDifferentNodesForKWM.values());
        int valueIndex = mapValues.indexOf(value);
        return mapKeys.toArray()[valueIndex].toString();
    }

    /**
     * True only for a bare name: "abc.mp4" passes, while "../abc.mp4" or "dir/abc.mp4" reduce to a
     * different getName and fail.
     */
    private static boolean isPlainFileName(String fileName) {
        return new File(fileName).getName().equals(fileName);
    }

    /**
     * Local servers get the URL rewritten by getVideoUrlWithoutSpacialChar; any other type uses
     * the raw URL.
     */
    private String getDownloadUrl(Hotspotlist hotspotlist) {
        if(serverType.equalsIgnoreCase(StateConstants.LOCAL)){
            return hotspotlist.getVideoUrlWithoutSpacialChar();
        }
        return hotspotlist.getVideoUrl();
    }

    /**
     * Enqueues a second copy of the video with the system DownloadManager, over Wi-Fi or mobile
     * data but not while roaming, with no notification, into ".bdkvideos" under the app's external
     * files directory.
     */
    private void downloadFile(Hotspotlist hotspotlist) {
        if (!isPlainFileName(hotspotlist.getUniqueId() + ".mp4")) {
            return;
        }
        String URL = getDownloadUrl(hotspotlist);
        Log.d("downloading", "URL: " + URL);

        downloadManager = (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);

        Uri uri = Uri.parse(URL);
        DownloadManager.Request request = new DownloadManager.Request(uri);
        //Restrict the types of networks over which this download may proceed.
        request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI | DownloadManager.Request.NETWORK_MOBILE);
        //Set whether this download may proceed over a roaming connection.
        request.setAllowedOverRoaming(false);
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_HIDDEN);

        //Set the local destination for the downloaded file to a path within the application's external files directory
        request.setDestinationInExternalFilesDir(VideoDownloaderService.this, "", ".bdkvideos" + File.separator + hotspotlist.getUniqueId() + ".mp4");
        downloadReference = downloadManager.enqueue(request);
    }

    /**
     * Returns the stored file's size in whole KB, for example 20 for 20,480 bytes, and 0 when the
     * file is absent, because File.length then reports 0.
     */
    private int getStoredVideoLengthKb(String fileName) {
        int fileLengthKb = 0;
        try {
            File file = new File(storagePath, fileName +".mp4");
            fileLengthKb = (int) file.length() / 1024;
        } catch (Exception e) {
            return 0;
        }
        return fileLengthKb;
    }
}
