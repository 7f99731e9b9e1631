/*
 * Application subclass that serves as a process-wide registry reached through getInstance, which
 * returns null until onCreate has run. onCreate picks a database name from the app-type flag,
 * reads both language keys from resources, sets the AppUtil context and loads the initial
 * hotspots. It also creates the Volley queue and the DatabaseHandler lazily, and holds the current
 * TriviaQuestionsActivity that fragments use as their context.
 */
package com.tornedex.test;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.multidex.MultiDex;
import android.support.multidex.MultiDexApplication;
import android.text.TextUtils;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.tornedex.test.activities.TriviaQuestionsActivity;
import com.lorrerio.helper.AppTypeController;
import com.lorrerio.helper.DatabaseHandler;
import com.lorrerio.labs.locationar.manager.HotSpotManager;
import com.lorrerio.labs.locationar.util.AppUtil;

public class WWIIApplication extends MultiDexApplication {

    public static final String TAG = "WWIIApplication";

    public Context getContext() {
        return context;
    }

    private Context context;
    String dbname;
    private String languageKeyDatabase;
    private String languageKeyApi;
    public String getLanguageKeyApi() {
        return languageKeyApi;
    }

    public void setLanguageKeyApi(String languageKeyApi) {
        this.languageKeyApi = languageKeyApi;
    }

    AppTypeController appTypeController;
    private TriviaQuestionsActivity triviaQuestionsActivity;

    public void setTriviaQuestionsActivity(TriviaQuestionsActivity context)
    {
        triviaQuestionsActivity=context;
    }

    public TriviaQuestionsActivity getTriviaQuestionsActivity()
    {
        return triviaQuestionsActivity;
    }

    private DatabaseHandler databaseHandlerObj = null;

    @SuppressLint("StaticFieldLeak")
    static WWIIApplication mInstance;

    private RequestQueue mRequestQueue;

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Installed in attachBaseContext, before onCreate, so classes in secondary dex files can
        // load.
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // Set first so that getInstance works for anything called later in this method.
        mInstance = this;
        context = getApplicationContext();

        appTypeController = new AppTypeController();

        if (appTypeController.isAppTypeFlag()) {

            dbname = "BdkDatabaseManagerKorean";

        } else {

            dbname = "BdkDatabaseManager";
        }

        // Read once here; the database handler gets this key only when it is first created, and
        // later changes go through DatabaseHandler.setLanguageKey.
        languageKeyDatabase = getResources().getString(R.string.language_type_table_key);
        languageKeyApi = getResources().getString(R.string.language_type_api_key);

        AppUtil.setAppContext(getApplicationContext());

        loadInitialHotSpots();

    }


    private void loadInitialHotSpots() {
        HotSpotManager.getInstance().loadInitialModel();
    }

    public static synchronized WWIIApplication getInstance() {
        return mInstance;
    }

    //Volley
    public RequestQueue getRequestQueue() {
        // Created on first use with the application context, so the queue holds no activity.
        if (mRequestQueue == null)
            mRequestQueue = Volley.newRequestQueue(getApplicationContext());
        return mRequestQueue;
    }

    public <T> void addToRequestQueue(Request<T> req, String tag) {
        // A null or empty tag falls back to TAG, so requests can be cancelled by tag.
        req.setTag(TextUtils.isEmpty(tag) ? TAG : tag);
        // 10000 ms timeout, one retry and a backoff multiplier of 1.0, so the retry also waits 10
        // seconds.
        req.setRetryPolicy(new DefaultRetryPolicy(10000, 1, 1.0f));

        getRequestQueue().add(req);
    }
    //database
    public DatabaseHandler getDatabaseHandlerObj() {
        // Built on first call from the stored context, database name and table key.
        if (databaseHandlerObj == null) {

            databaseHandlerObj = new DatabaseHandler(context, dbname, languageKeyDatabase);
        }
        return databaseHandlerObj;
    }

}
